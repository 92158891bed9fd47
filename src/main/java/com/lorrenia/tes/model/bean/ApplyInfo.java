/*
 * Serializable record of one enterprise-membership application, with company and contact details,
 * audit logs, status codes and timestamps. Besides plain accessors it derives display text from
 * its codes: checkStatus combines status and salerAuditStatus, showAuditStatus turns them into a
 * label and color pair, and parseApplyTitle, showCompanyType and showCompanyVip map grade and
 * companyType to fixed Chinese labels. Nothing validates the stored values, so unknown codes fall
 * through to defaults.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApplyInfo implements Serializable {
    @Nullable
    private String address;
    /**
     * Primitive long and int fields read 0 when never set, and the display methods below treat 0
     * as a real code; for example, companyType 0 shows 个体工商户.
     */
    private long applyUserId;
    @Nullable
    private String areaCode;
    /**
     * The list is stored and returned by reference, not copied, so changes made through the
     * getter's result show up here.
     */
    @Nullable
    private List<AuditLog> auditLogs;
    @Nullable
    private String companyCode;
    private int companyMemberType;
    @Nullable
    private String companyName;
    private int companyType;
    @Nullable
    private String contactMobile;
    @Nullable
    private String contactName;
    private long createTime;
    @Nullable
    private String creator;
    private int currentAtSeq;
    @Nullable
    private String duty;
    private long editTime;
    @Nullable
    private String editor;
    @Nullable
    private String extFiles;
    private int fgdw;
    private int fzlb;
    private int grade;
    @Nullable
    private String groupJdCode;
    /**
     * Starts as "" so a freshly constructed instance returns an empty id; setId(null) can still
     * make it null.
     */
    @Nullable
    private String id = "";
    /**
     * These flags are ints, and their getters keep the is prefix while the setters drop it
     * (isCooperate / setCooperate).
     */
    private int isCooperate;
    private int isParentCompany;
    private int isWhite;
    @Nullable
    private String jdCode;
    private int nldw;
    @Nullable
    private String remark;
    /**
     * Together with status, this decides checkStatus and thus the first branch of showAuditStatus.
     */
    private int salerAuditStatus;
    private long salerId;
    @Nullable
    private String salerName;
    private int status;
    /**
     * statusChangeTime, createTime and editTime are raw longs; their unit is not fixed by this
     * class.
     */
    private long statusChangeTime;
    @Nullable
    private String tel;
    private long tenantId;
    @Nullable
    private String yyzz;

    /**
     * True only when both codes are 0: status 0 with salerAuditStatus 1 gives false.
     */
    public final boolean checkStatus() {
        if (status == 0 && salerAuditStatus == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    public final String getAddress() {
        return address;
    }

    public final long getApplyUserId() {
        return applyUserId;
    }

    @Nullable
    public final String getAreaCode() {
        return areaCode;
    }

    @Nullable
    public final List<AuditLog> getAuditLogs() {
        return auditLogs;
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

    public final long getCreateTime() {
        return createTime;
    }

    @Nullable
    public final String getCreator() {
        return creator;
    }

    public final int getCurrentAtSeq() {
        return currentAtSeq;
    }

    @Nullable
    public final String getDuty() {
        return duty;
    }

    public final long getEditTime() {
        return editTime;
    }

    @Nullable
    public final String getEditor() {
        return editor;
    }

    @Nullable
    public final String getExtFiles() {
        return extFiles;
    }

    public final int getFgdw() {
        return fgdw;
    }

    public final int getFzlb() {
        return fzlb;
    }

    public final int getGrade() {
        return grade;
    }

    @Nullable
    public final String getGroupJdCode() {
        return groupJdCode;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    @Nullable
    public final String getJdCode() {
        return jdCode;
    }

    public final int getNldw() {
        return nldw;
    }

    @Nullable
    public final String getRemark() {
        return remark;
    }

    public final int getSalerAuditStatus() {
        return salerAuditStatus;
    }

    public final long getSalerId() {
        return salerId;
    }

    @Nullable
    public final String getSalerName() {
        return salerName;
    }

    public final int getStatus() {
        return status;
    }

    public final long getStatusChangeTime() {
        return statusChangeTime;
    }

    @Nullable
    public final String getTel() {
        return tel;
    }

    public final long getTenantId() {
        return tenantId;
    }

    @Nullable
    public final String getYyzz() {
        return yyzz;
    }

    /**
     * Returns the raw int; no boolean conversion happens here.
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

    @NotNull
    public final String parseApplyTitle() {
        String applyTitle = "";
        // Only grade 2 gets the advanced title; grade 0, 1 or any other value gets 企业会员申请.
        if (grade == 2) {
            applyTitle = "高级企业会员申请";
        } else {
            applyTitle = "企业会员申请";
        }
        return applyTitle;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public final void setAreaCode(@Nullable String areaCode) {
        this.areaCode = areaCode;
    }

    public final void setAuditLogs(@Nullable List<AuditLog> auditLogs) {
        this.auditLogs = auditLogs;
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

    public final void setCooperate(int isCooperate) {
        this.isCooperate = isCooperate;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setCurrentAtSeq(int currentAtSeq) {
        this.currentAtSeq = currentAtSeq;
    }

    public final void setDuty(@Nullable String duty) {
        this.duty = duty;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final void setEditor(@Nullable String editor) {
        this.editor = editor;
    }

    public final void setExtFiles(@Nullable String extFiles) {
        this.extFiles = extFiles;
    }

    public final void setFgdw(int fgdw) {
        this.fgdw = fgdw;
    }

    public final void setFzlb(int fzlb) {
        this.fzlb = fzlb;
    }

    public final void setGrade(int grade) {
        this.grade = grade;
    }

    public final void setGroupJdCode(@Nullable String groupJdCode) {
        this.groupJdCode = groupJdCode;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setJdCode(@Nullable String jdCode) {
        this.jdCode = jdCode;
    }

    public final void setNldw(int nldw) {
        this.nldw = nldw;
    }

    public final void setParentCompany(int isParentCompany) {
        this.isParentCompany = isParentCompany;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public final void setSalerAuditStatus(int salerAuditStatus) {
        this.salerAuditStatus = salerAuditStatus;
    }

    public final void setSalerId(long salerId) {
        this.salerId = salerId;
    }

    public final void setSalerName(@Nullable String salerName) {
        this.salerName = salerName;
    }

    public final void setStatus(int status) {
        // Changing status or salerAuditStatus changes what checkStatus and showAuditStatus return
        // on the next call; nothing is cached.
        this.status = status;
    }

    public final void setStatusChangeTime(long statusChangeTime) {
        this.statusChangeTime = statusChangeTime;
    }

    public final void setTel(@Nullable String tel) {
        this.tel = tel;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setWhite(int isWhite) {
        this.isWhite = isWhite;
    }

    public final void setYyzz(@Nullable String yyzz) {
        this.yyzz = yyzz;
    }

    @NotNull
    public final Pair<String, String> showAuditStatus() {
        // Checked before the switch, so status 0 splits in two: salerAuditStatus 0 gives 待核验 with
        // #405AE3, while salerAuditStatus 1 reaches case 0 and gives 待审核.
        if (checkStatus()) {
            return new Pair("待核验", "#405AE3");
        }
        Pair statePair = null;
        // The second element is a hex color string; only 驳回 (status 2) gets #C02723, and the other
        // known codes share #999999.
        switch (status) {
            case -2:
                statePair = new Pair("已关闭", "#999999");
                break;
            case -1:
                statePair = new Pair("已取消", "#999999");
                break;
            case 0:
                statePair = new Pair("待审核", "#999999");
                break;
            case 1:
                statePair = new Pair("审核通过", "#999999");
                break;
            case 2:
                statePair = new Pair("驳回", "#C02723");
                break;
            // Any other status, such as 3, yields two empty strings rather than null, so callers
            // can use the pair directly.
            default:
                statePair = new Pair<String, String>("", "");
                break;
        }
        return statePair;
    }

    @NotNull
    public final String showCompanyType() {
        // Only companyType 1 is 企业; every other value, including the default 0, shows 个体工商户.
        return companyType == 1 ? "企业" : "个体工商户";
    }

    @NotNull
    public final String showCompanyVip() {
        // Only grade 1 is 企业会员; grade 2 and any other value, including 0, show 高级企业会员.
        return grade == 1 ? "企业会员" : "高级企业会员";
    }
}
