/*
 * Holds jump targets as nullable strings for three platforms plus a params string, and parses
 * params as JSON into JumpParams on demand.
 */
package com.lorrenia.tes.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.jetbrains.annotations.Nullable;

/**
 * 跳转路径
 */
public final class JumpPath {

    @Nullable
    private String androidUrl;
    @Nullable
    private String iosUrl;
    @Nullable
    private String params;
    @Nullable
    private String wxMiniUrl;

    @Nullable
    public final String getAndroidUrl() {
        return androidUrl;
    }

    @Nullable
    public final String getIosUrl() {
        return iosUrl;
    }

    @Nullable
    public final String getParams() {
        return params;
    }

    @Nullable
    public final String getWxMiniUrl() {
        return wxMiniUrl;
    }

    public final void setAndroidUrl(@Nullable String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public final void setIosUrl(@Nullable String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public final void setParams(@Nullable String params) {
        this.params = params;
    }

    public final void setWxMiniUrl(@Nullable String wxMiniUrl) {
        this.wxMiniUrl = wxMiniUrl;
    }

    /**
     * TextUtils.isEmpty treats null and zero-length params alike and returns null without calling
     * Gson; otherwise a new Gson instance maps the JSON, so {"id":5,"title":"A"} gives id 5 and
     * title A, and malformed JSON makes Gson throw instead of returning null.
     */
    @Nullable
    public final JumpParams parseParams(){
        return TextUtils.isEmpty(params)? null : new Gson().fromJson(params, JumpParams.class);
    }
}
