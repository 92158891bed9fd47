/*
 * Plain data holder for an audit or application submission: company identity, contact details,
 * membership type, several integer flags and codes, plus recordId and status. It repeats most of
 * ApplyInfo's company fields but carries none of its timestamps, audit logs or display logic, and
 * it does not implement Serializable. Every member is a getter or setter that stores or returns
 * the value unchanged.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

public final class AuditApplyBean {
    @Nullable
    private String address;
    @Nullable
    private String areaCode;
    @Nullable
    private String companyCode;
    /**
     * Primitive ints (companyMemberType, companyType, the is flags and the codes) read 0 when
     * never set, so an unset value cannot be told apart from an explicit 0.
     */
    private int companyMemberType;
    @Nullable
    private String companyName;
    private int companyType;
    @Nullable
    private String contactMobile;
    @Nullable
    private String contactName;
    @Nullable
    private String duty;
    private int fgdw;
    private int fzlb;
    /**
     * Kept as ints, not booleans; the getters below keep the is prefix while the setters drop it.
     */
    private int isCooperate;
    private int isParentCompany;
    private int isWhite;
    @Nullable
    private String jdCode;
    private int nldw;
    /**
     * recordId is an int here, while ApplyInfo.id is a String, so moving a value between them
     * needs explicit conversion.
     */
    private int recordId;
    /**
     * Raw status code; unlike ApplyInfo.showAuditStatus, no mapping to labels happens in this
     * class.
     */
    private int status;
    @Nullable
    private String tel;
    /**
     * Nullable like the other strings; null means the value was never set.
     */
    @Nullable
    private String yyzz;

    @Nullable
    public final String getAddress() {
        return address;
    }

    @Nullable
    public final String getAreaCode() {
        return areaCode;
    }

    @Nullable
    public final String getCompanyCode() {
        return companyCode;
    }

    public final int getCompanyMemberType() {
        return companyMemberType;
    }

    @Nullable
    public final String getCompanyName() {
        return companyName;
    }

    public final int getCompanyType() {
        return companyType;
    }

    @Nullable
    public final String getContactMobile() {
        return contactMobile;
    }

    @Nullable
    public final String getContactName() {
        return contactName;
    }

    @Nullable
    public final String getDuty() {
        return duty;
    }

    public final int getFgdw() {
        return fgdw;
    }

    public final int getFzlb() {
        return fzlb;
    }

    @Nullable
    public final String getJdCode() {
        return jdCode;
    }

    public final int getNldw() {
        return nldw;
    }

    public final int getRecordId() {
        return recordId;
    }

    public final int getStatus() {
        return status;
    }

    @Nullable
    public final String getTel() {
        return tel;
    }

    @Nullable
    public final String getYyzz() {
        return yyzz;
    }

    /**
     * Returns the raw int, so callers compare against numbers rather than true or false.
     */
    public final int isCooperate() {
        return isCooperate;
    }

    public final int isParentCompany() {
        return isParentCompany;
    }

    public final int isWhite() {
        return isWhite;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setAreaCode(@Nullable String areaCode) {
        this.areaCode = areaCode;
    }

    public final void setCompanyCode(@Nullable String companyCode) {
        this.companyCode = companyCode;
    }

    public final void setCompanyMemberType(int companyMemberType) {
        this.companyMemberType = companyMemberType;
    }

    public final void setCompanyName(@Nullable String companyName) {
        this.companyName = companyName;
    }

    public final void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public final void setContactMobile(@Nullable String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public final void setContactName(@Nullable String contactName) {
        this.contactName = contactName;
    }

    /**
     * Named without the is prefix, unlike the field and getter; code that looks up accessors by
     * name must use setCooperate.
     */
    public final void setCooperate(int isCooperate) {
        this.isCooperate = isCooperate;
    }

    public final void setDuty(@Nullable String duty) {
        this.duty = duty;
    }

    public final void setFgdw(int fgdw) {
        this.fgdw = fgdw;
    }

    public final void setFzlb(int fzlb) {
        this.fzlb = fzlb;
    }

    public final void setJdCode(@Nullable String jdCode) {
        this.jdCode = jdCode;
    }

    public final void setNldw(int nldw) {
        this.nldw = nldw;
    }

    /**
     * Same naming pattern as setCooperate: the getter is isParentCompany, the setter
     * setParentCompany.
     */
    public final void setParentCompany(int isParentCompany) {
        this.isParentCompany = isParentCompany;
    }

    /**
     * No check for negative or zero ids; any int is accepted.
     */
    public final void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Stored as given; the class never changes status on its own.
     */
    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTel(@Nullable String tel) {
        this.tel = tel;
    }

    public final void setWhite(int isWhite) {
        this.isWhite = isWhite;
    }

    /**
     * Like the other setters, this overwrites without validation, and null clears the field.
     */
    public final void setYyzz(@Nullable String yyzz) {
        this.yyzz = yyzz;
    }
}
