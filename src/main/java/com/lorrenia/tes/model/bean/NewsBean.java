/*
 * Holds one news item: its identity and type, text fields (title, description, source and url),
 * media references (img and vedio), audit fields for the creator and editor with their times, and
 * counters and flags such as status, views, tenantId and isVip. Every field has a plain getter and
 * setter, so the bean is a mutable carrier with no derived values and no validation.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * Does not implement Serializable, unlike several beans here, so it cannot be written with Java
 * serialization.
 */
public final class NewsBean {

    private long id;
    private int type;
    @Nullable
    private String title;
    @Nullable
    private String img;
    @Nullable
    private String source;
    @Nullable
    private String description;
    @Nullable
    private String creator;
    /**
     * Create and edit times are longs with no unit fixed by this class, and both stay 0 until set.
     */
    private long createTime;
    @Nullable
    private String editor;
    private long editTime;
    private int status;
    /**
     * Here tenantId is a long, while FabricType keeps its tenantId as an int, so moving a value
     * from here to there needs a cast that keeps only the low 32 bits.
     */
    private long tenantId;
    /**
     * The views counter is an int, and its setter does no bound check.
     */
    private int views;
    @Nullable
    private String url;

    /**
     * The VIP marker is kept as an int, and isVip returns the number itself, not a boolean.
     */
    private int isVip;
    @Nullable
    private String vedio;

    public final long getCreateTime() {
        return createTime;
    }

    @Nullable
    public final String getCreator() {
        return creator;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }

    public final long getEditTime() {
        return editTime;
    }

    @Nullable
    public final String getEditor() {
        return editor;
    }

    public final long getId() {
        return id;
    }

    @Nullable
    public final String getImg() {
        return img;
    }

    @Nullable
    public final String getSource() {
        return source;
    }

    public final int getStatus() {
        return status;
    }

    public final long getTenantId() {
        return tenantId;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    @Nullable
    public final String getVedio() {
        return vedio;
    }

    public final int getViews() {
        return views;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final void setEditor(@Nullable String editor) {
        this.editor = editor;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public final void setVedio(@Nullable String vedio) {
        this.vedio = vedio;
    }

    public final void setViews(int views) {
        this.views = views;
    }

    public final int isVip() {
        return isVip;
    }

    /**
     * Writes the isVip field; the setter name drops the is prefix, the same way isVip() keeps it.
     */
    public final void setVip(int vip) {
        isVip = vip;
    }

}
