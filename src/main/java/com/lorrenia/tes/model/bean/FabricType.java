/*
 * Describes one fabric category record with audit fields (creator, editor and their times),
 * display data (name, English name, image and rgb text) and numeric flags such as isShow, sort,
 * status and tenantId. Only id and name have setters, so every other field keeps its default of 0
 * or null unless something writes fields directly.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class FabricType implements Serializable {

    /**
     * Both times are stored as longs, and this class fixes no unit for them.
     */
    private long createTime;
    @Nullable
    private String creator;
    private long editTime;
    @Nullable
    private String editor;
    @Nullable
    private String enName;
    private long id;
    @Nullable
    private String img;
    private int isShow;
    @Nullable
    private String name;
    @Nullable
    private String remarks;
    @Nullable
    private String rgb;
    private int sort;
    private int status;
    private int tenantId;

    public final long getCreateTime() {
        return createTime;
    }

    @Nullable
    public final String getCreator() {
        return creator;
    }

    public final long getEditTime() {
        return editTime;
    }

    @Nullable
    public final String getEditor() {
        return editor;
    }

    @Nullable
    public final String getEnName() {
        return enName;
    }

    public final long getId() {
        return id;
    }

    @Nullable
    public final String getImg() {
        return img;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getRemarks() {
        return remarks;
    }

    @Nullable
    public final String getRgb() {
        return rgb;
    }

    public final int getSort() {
        return sort;
    }

    public final int getStatus() {
        return status;
    }

    public final int getTenantId() {
        return tenantId;
    }

    /**
     * Returns the raw int flag rather than a boolean, so callers must compare the number
     * themselves.
     */
    public final int isShow() {
        return isShow;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }
}
