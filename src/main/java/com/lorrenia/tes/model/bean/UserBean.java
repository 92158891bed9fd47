/*
 * Holds one user's profile as a mutable, serializable record: identity and contact strings,
 * company and saler links, numeric balances and points, and int flags. Each field is read and
 * written through a plain getter and setter with no checks. Only three methods derive anything.
 * showSignName joins nickName and mobile into a two-line label, showSignQr picks the stored QR
 * code or a fixed default image address depending on isSaler, and showVipName maps grade to a
 * membership label. Nothing is cached, so each result reflects whatever values the caller last
 * stored.
 */
package com.lorrenia.tes.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serializable so an instance can be written with standard Java serialization together with its
 * fields. WxLoginData, itself Serializable, holds a UserBean field, so serializing that object
 * serializes this one too.
 */
public final class UserBean implements Serializable {
    @Nullable
    private String areaCode;
    /**
     * Amounts are split across types. cash, discountAmount, integral, mobileUserIntegral and
     * versionAmount are doubles that default to 0.0. cashOut, cashOutIng, fdbl and money are
     * BigDecimal and stay null until set, so callers must handle null before arithmetic on them.
     */
    private double cash;
    @Nullable
    private BigDecimal cashOut;
    @Nullable
    private BigDecimal cashOutIng;
    @Nullable
    private String companyId;
    @Nullable
    private String companyName;
    @Nullable
    private String createTime;
    @Nullable
    private String creator;
    private double discountAmount;
    @Nullable
    private String duty;
    @Nullable
    private String editTime;
    @Nullable
    private String editor;
    /**
     * An int, unlike the double-typed integral and mobileUserIntegral, so fractional values can't
     * be stored here.
     */
    private int exchangeIntegral;
    @Nullable
    private BigDecimal fdbl;
    /**
     * Integer rather than int, so an unset gender stays null instead of reading as 0; callers that
     * unbox it must check for null first.
     */
    @Nullable
    private Integer gender;
    /**
     * Read by showVipName, where 0, 1 and 2 map to labels and any other value yields null. It
     * defaults to 0, so a fresh bean reports the first label.
     */
    private int grade;
    @Nullable
    private String headImg;
    /**
     * Defaults to 0 until setId runs, so 0 can't be told apart from an unset id.
     */
    private long id;
    private double integral;
    /**
     * These int flags are read through isX() getters that return the int itself, not a boolean.
     * They are written through setX() setters that drop the is prefix, e.g. setSaler writes
     * isSaler. Only isSaler is read inside this class, where showSignQr treats exactly 1 as on, so
     * 2 or -1 count as off there.
     */
    private int isAssetsUse;
    private int isCompanyAdmin;
    private int isSaler;
    private int isUpgrade;
    private int isZlywy;
    private int level;
    /**
     * A long, unlike the String-typed createTime, editTime and rankTime; the class does no
     * conversion between the two forms.
     */
    private long levelExpireTime;
    @Nullable
    private String mobile;
    @Nullable
    private String mobileUserId;
    private double mobileUserIntegral;
    @Nullable
    private BigDecimal money;
    @Nullable
    private String nickName;
    @Nullable
    private String openId;
    /**
     * Two independent parent id strings; setting one leaves the other unchanged.
     */
    @Nullable
    private String parentId;
    @Nullable
    private String parentId2;
    /**
     * Used by showSignQr as the QR source only when isSaler is 1 and this value is non-empty.
     */
    @Nullable
    private String qrCode;
    @Nullable
    private String rankTime;
    @Nullable
    private String remarks;
    @Nullable
    private String salerId;
    @Nullable
    private String salerName;
    @Nullable
    private String salerNo;
    /**
     * Defaults to 0; the class assigns no meaning to its values and accepts any int.
     */
    private int status;
    @Nullable
    private String tenantId;
    @Nullable
    private String userName;
    private int userRank;
    private double versionAmount;
    @Nullable
    private String wxOpenId;

    public final @Nullable String getAreaCode() {
        return areaCode;
    }

    public final double getCash() {
        return cash;
    }

    public final @Nullable BigDecimal getCashOut() {
        return cashOut;
    }

    public final @Nullable BigDecimal getCashOutIng() {
        return cashOutIng;
    }

    public final @Nullable String getCompanyId() {
        return companyId;
    }

    public final @Nullable String getCompanyName() {
        return companyName;
    }

    public final @Nullable String getCreateTime() {
        return createTime;
    }

    public final @Nullable String getCreator() {
        return creator;
    }

    public final double getDiscountAmount() {
        return discountAmount;
    }

    public final @Nullable String getDuty() {
        return duty;
    }

    public final @Nullable String getEditTime() {
        return editTime;
    }

    public final @Nullable String getEditor() {
        return editor;
    }

    public final int getExchangeIntegral() {
        return exchangeIntegral;
    }

    public final @Nullable BigDecimal getFdbl() {
        return fdbl;
    }

    public final @Nullable Integer getGender() {
        return gender;
    }

    public final int getGrade() {
        return grade;
    }

    public final @Nullable String getHeadImg() {
        return headImg;
    }

    public final long getId() {
        return id;
    }

    public final double getIntegral() {
        return integral;
    }

    public final int getLevel() {
        return level;
    }

    public final long getLevelExpireTime() {
        return levelExpireTime;
    }

    public final @Nullable String getMobile() {
        return mobile;
    }

    public final @Nullable String getMobileUserId() {
        return mobileUserId;
    }

    public final double getMobileUserIntegral() {
        return mobileUserIntegral;
    }

    public final @Nullable BigDecimal getMoney() {
        return money;
    }

    public final @Nullable String getNickName() {
        return nickName;
    }

    public final @Nullable String getOpenId() {
        return openId;
    }

    public final @Nullable String getParentId() {
        return parentId;
    }

    public final @Nullable String getParentId2() {
        return parentId2;
    }

    public final @Nullable String getQrCode() {
        return qrCode;
    }

    public final @Nullable String getRankTime() {
        return rankTime;
    }

    public final @Nullable String getRemarks() {
        return remarks;
    }

    public final @Nullable String getSalerId() {
        return salerId;
    }

    public final @Nullable String getSalerName() {
        return salerName;
    }

    public final @Nullable String getSalerNo() {
        return salerNo;
    }

    public final int getStatus() {
        return status;
    }

    public final @Nullable String getTenantId() {
        return tenantId;
    }

    public final @Nullable String getUserName() {
        return userName;
    }

    public final int getUserRank() {
        return userRank;
    }

    public final double getVersionAmount() {
        return versionAmount;
    }

    public final @Nullable String getWxOpenId() {
        return wxOpenId;
    }

    /**
     * Returns the raw flag int. The boolean-style name doesn't change its type, so callers compare
     * the result, e.g. isSaler() == 1.
     */
    public final int isAssetsUse() {
        return isAssetsUse;
    }

    public final int isCompanyAdmin() {
        return isCompanyAdmin;
    }

    public final int isSaler() {
        return isSaler;
    }

    public final int isUpgrade() {
        return isUpgrade;
    }

    public final int isZlywy() {
        return isZlywy;
    }

    public final void setAreaCode(@Nullable String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Writes isAssetsUse. Like the other flag setters, it stores any int without a range check.
     */
    public final void setAssetsUse(int assetsUse) {
        isAssetsUse = assetsUse;
    }

    public final void setCash(double cash) {
        this.cash = cash;
    }

    public final void setCashOut(@Nullable BigDecimal cashOut) {
        this.cashOut = cashOut;
    }

    public final void setCashOutIng(@Nullable BigDecimal cashOutIng) {
        this.cashOutIng = cashOutIng;
    }

    public final void setCompanyAdmin(int companyAdmin) {
        isCompanyAdmin = companyAdmin;
    }

    public final void setCompanyId(@Nullable String companyId) {
        this.companyId = companyId;
    }

    public final void setCompanyName(@Nullable String companyName) {
        this.companyName = companyName;
    }

    public final void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public final void setDuty(@Nullable String duty) {
        this.duty = duty;
    }

    public final void setEditTime(@Nullable String editTime) {
        this.editTime = editTime;
    }

    public final void setEditor(@Nullable String editor) {
        this.editor = editor;
    }

    public final void setExchangeIntegral(int exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    public final void setFdbl(@Nullable BigDecimal fdbl) {
        this.fdbl = fdbl;
    }

    public final void setGender(@Nullable Integer gender) {
        this.gender = gender;
    }

    public final void setGrade(int grade) {
        this.grade = grade;
    }

    public final void setHeadImg(@Nullable String headImg) {
        this.headImg = headImg;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIntegral(double integral) {
        this.integral = integral;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLevelExpireTime(long levelExpireTime) {
        this.levelExpireTime = levelExpireTime;
    }

    public final void setMobile(@Nullable String mobile) {
        this.mobile = mobile;
    }

    public final void setMobileUserId(@Nullable String mobileUserId) {
        this.mobileUserId = mobileUserId;
    }

    public final void setMobileUserIntegral(double mobileUserIntegral) {
        this.mobileUserIntegral = mobileUserIntegral;
    }

    public final void setMoney(@Nullable BigDecimal money) {
        this.money = money;
    }

    public final void setNickName(@Nullable String nickName) {
        this.nickName = nickName;
    }

    public final void setOpenId(@Nullable String openId) {
        this.openId = openId;
    }

    public final void setParentId(@Nullable String parentId) {
        this.parentId = parentId;
    }

    public final void setParentId2(@Nullable String parentId2) {
        this.parentId2 = parentId2;
    }

    public final void setQrCode(@Nullable String qrCode) {
        this.qrCode = qrCode;
    }

    public final void setRankTime(@Nullable String rankTime) {
        this.rankTime = rankTime;
    }

    public final void setRemarks(@Nullable String remarks) {
        this.remarks = remarks;
    }

    public final void setSaler(int saler) {
        isSaler = saler;
    }

    public final void setSalerId(@Nullable String salerId) {
        this.salerId = salerId;
    }

    public final void setSalerName(@Nullable String salerName) {
        this.salerName = salerName;
    }

    public final void setSalerNo(@Nullable String salerNo) {
        this.salerNo = salerNo;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTenantId(@Nullable String tenantId) {
        this.tenantId = tenantId;
    }

    public final void setUpgrade(int upgrade) {
        isUpgrade = upgrade;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    public final void setUserRank(int userRank) {
        this.userRank = userRank;
    }

    public final void setVersionAmount(double versionAmount) {
        this.versionAmount = versionAmount;
    }

    public final void setWxOpenId(@Nullable String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public final void setZlywy(int zlywy) {
        isZlywy = zlywy;
    }

    /**
     * Builds a two-line label from the fixed prefix, nickName, a newline, then mobile. String
     * concatenation writes a null field as the text null. With nickName x and mobile unset, the
     * result is SUFC-x, then a second line reading null. The result is never null itself.
     */
    public final @NotNull String showSignName() {
        return "SUFC-" + nickName + "\n" + mobile;
    }

    /**
     * Returns qrCode only when isSaler is exactly 1 and TextUtils.isEmpty finds qrCode neither
     * null nor empty. Otherwise it returns a fixed default image address: for example, isSaler 0
     * with a stored code, or isSaler 1 with qrCode "". The return value is never null.
     */
    public final @NotNull String showSignQr() {
        String s;
        if (isSaler == 1 && !TextUtils.isEmpty(qrCode)) {
            if (qrCode != null) {
                s = qrCode;
            }
            else {
                s = "";
            }
            return s;
        }
        return "https://qr.example/mini/miniQrcode.jpg";
    }

    /**
     * Maps grade to a Chinese membership label: 0 gives personal member, 1 enterprise member, 2
     * senior enterprise member. Any other grade, e.g. 3 or -1, falls to the default branch and
     * leaves s null. Callers must handle a null return.
     */
    public final @Nullable String showVipName() {
        String s;
        switch (grade) {
            case 0:
                s = "个人会员";
                break;
            case 1:
                s = "企业会员";
                break;
            case 2:
                s = "高级企业会员";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }
}
