/*
 * Holds an access-token response as a mutable, serializable record. Its field names keep their
 * snake_case form, and the accessors follow them, e.g. getAccess_token and setExpires_in. No value
 * is checked or derived: expires_in is a plain long that reads 0 until set, and no expiry moment
 * is computed from it.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serializable, and its fields are only Strings and a long, so an instance can be written whole
 * with standard Java serialization.
 */
public final class WxAccessToken implements Serializable {
    @Nullable
    private String access_token;
    private long expires_in;
    @Nullable
    private String openid;
    @Nullable
    private String refresh_token;
    @Nullable
    private String scope;
    @Nullable
    private String unionid;

    public final @Nullable String getAccess_token() {
        return access_token;
    }

    public final long getExpires_in() {
        return expires_in;
    }

    public final @Nullable String getOpenid() {
        return openid;
    }

    public final @Nullable String getRefresh_token() {
        return refresh_token;
    }

    public final @Nullable String getScope() {
        return scope;
    }

    public final @Nullable String getUnionid() {
        return unionid;
    }

    public final void setAccess_token(@Nullable String access_token) {
        this.access_token = access_token;
    }

    public final void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public final void setOpenid(@Nullable String openid) {
        this.openid = openid;
    }

    public final void setRefresh_token(@Nullable String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public final void setScope(@Nullable String scope) {
        this.scope = scope;
    }

    public final void setUnionid(@Nullable String unionid) {
        this.unionid = unionid;
    }

    @Override
    public @NotNull String toString() {
        // Lists all six fields in a fixed order that differs from declaration order, with
        // refresh_token before openid. Null fields print as null.
        return "WxAccessToken(access_token=" + this.access_token + ", expires_in=" + this.expires_in + ", refresh_token=" + this.refresh_token + ", openid=" + this.openid + ", scope=" + this.scope + ", unionid=" + this.unionid + ")";
    }
}
