/*
 * Groups an app id, two separate open ids, a session key, a tenant id, a terminal type, a token
 * and a UserBean profile, all read and written through plain accessors with no checks. It
 * implements Serializable, and the nested UserBean is Serializable too, so an instance can be
 * written whole with Java serialization.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class WxLoginData implements Serializable {
    @Nullable
    private String appId;
    /**
     * Kept apart from openId; the class never copies one into the other, so each must be set on
     * its own.
     */
    @Nullable
    private String appWxOpenId;
    /**
     * Stores the given UserBean reference as passed; null means no profile was set.
     */
    @Nullable
    private UserBean mobileUser;
    @Nullable
    private String openId;
    @Nullable
    private String sessionKey;
    @Nullable
    private String tenantId;
    /**
     * An int, so an unset terminal type reads 0; this class defines no meanings for its values.
     */
    private int terminalType;
    @Nullable
    private String token;

    public final @Nullable String getAppId() {
        return appId;
    }

    public final @Nullable String getAppWxOpenId() {
        return appWxOpenId;
    }

    public final @Nullable UserBean getMobileUser() {
        return mobileUser;
    }

    public final @Nullable String getOpenId() {
        return openId;
    }

    public final @Nullable String getSessionKey() {
        return sessionKey;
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

    public final void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public final void setAppWxOpenId(@Nullable String appWxOpenId) {
        this.appWxOpenId = appWxOpenId;
    }

    public final void setMobileUser(@Nullable UserBean mobileUser) {
        this.mobileUser = mobileUser;
    }

    public final void setOpenId(@Nullable String openId) {
        this.openId = openId;
    }

    public final void setSessionKey(@Nullable String sessionKey) {
        this.sessionKey = sessionKey;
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
}
