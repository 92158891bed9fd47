/*
 * Holds a session snapshot: app and tenant identifiers, the current system user id, session key
 * and token strings, plus an embedded UserBean for the user's profile. All fields are set and read
 * through plain accessors with no validation. Unlike UserBean and WxLoginData, it does not
 * implement Serializable, so Java serialization can't write an instance.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

public final class UserInfoBean {
    @Nullable
    private String appId;
    @Nullable
    private String currentSysUserId;
    /**
     * Holds the exact UserBean reference passed to setMobileUser. Later changes made through that
     * UserBean are visible here, and null means no profile is attached.
     */
    @Nullable
    private UserBean mobileUser;
    @Nullable
    private String openId;
    /**
     * Kept as a single String; the class does no parsing of it.
     */
    @Nullable
    private String resources;
    @Nullable
    private String sessionKey;
    /**
     * A String kept separately from currentSysUserId; neither field is derived from the other.
     */
    @Nullable
    private String sysUser;
    @Nullable
    private String tenantId;
    /**
     * A plain int that reads 0 until set; this class defines no meanings for its values.
     */
    private int terminalType;
    @Nullable
    private String token;
    @Nullable
    private String userIdentity;

    public final @Nullable String getAppId() {
        return appId;
    }

    public final @Nullable String getCurrentSysUserId() {
        return currentSysUserId;
    }

    public final @Nullable UserBean getMobileUser() {
        return mobileUser;
    }

    public final @Nullable String getOpenId() {
        return openId;
    }

    public final @Nullable String getResources() {
        return resources;
    }

    public final @Nullable String getSessionKey() {
        return sessionKey;
    }

    public final @Nullable String getSysUser() {
        return sysUser;
    }

    public final @Nullable String getTenantId() {
        return tenantId;
    }

    public final int getTerminalType() {
        return terminalType;
    }

    public final @Nullable String getToken() {
        return token;
    }

    public final @Nullable String getUserIdentity() {
        return userIdentity;
    }

    public final void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public final void setCurrentSysUserId(@Nullable String currentSysUserId) {
        this.currentSysUserId = currentSysUserId;
    }

    public final void setMobileUser(@Nullable UserBean mobileUser) {
        this.mobileUser = mobileUser;
    }

    public final void setOpenId(@Nullable String openId) {
        this.openId = openId;
    }

    public final void setResources(@Nullable String resources) {
        this.resources = resources;
    }

    public final void setSessionKey(@Nullable String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public final void setSysUser(@Nullable String sysUser) {
        this.sysUser = sysUser;
    }

    public final void setTenantId(@Nullable String tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    public final void setUserIdentity(@Nullable String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
