/*
 * Describes an available app version and compares it with the installed one. needShow reports an
 * update when the installed version code from DeviceUtils is below versionCode. force turns the
 * isForce int into a boolean.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

import app.common2.DeviceUtils;

public final class VersionBean {
    @Nullable
    private String remark;
    private int type;
    @Nullable
    private String url;
    private int versionCode;
    private int isForce;

    /**
     * Reads the installed version code on every call, so needShow reflects the running build
     * rather than a stored copy.
     */
    private int cur() {
        return DeviceUtils.INSTANCE.getVersionCode();
    }

    /**
     * Overwrites remark, url and isForce with fixed sample values and leaves type and versionCode
     * untouched; remark separates its items with <br>.
     */
    public final void Test() {
        remark = "1.TEST1<br>2.TEST2<br>3.TEST1";
        url = "";
        isForce = 0;
    }

    /**
     * True only for isForce == 1; 0, 2 or any other value counts as not forced.
     */
    public final boolean force() {
        return isForce == 1;
    }

    public final @Nullable String getRemark() {
        return remark;
    }

    public final int getType() {
        return type;
    }

    public final @Nullable String getUrl() {
        return url;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final int isForce() {
        return isForce;
    }

    /**
     * Strict comparison: installed 12 against versionCode 13 gives true, while 13 against 13 gives
     * false. An unset versionCode is 0, which gives false for any installed code of 0 or more.
     */
    public final boolean needShow() {
        return cur() < versionCode;
    }

    public final void setForce(int force) {
        isForce = force;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
