/*
 * Holds one comment on a goods item: its text, the goods it refers to, the commenting user's id,
 * name and URL, and a display state. All members are plain accessors with no checks. Time appears
 * in two forms, createTime as a long and showTime as a nullable String, and nothing here converts
 * one into the other.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

public final class CommentBean {
    @Nullable
    private String commentText;
    private long createTime;
    @Nullable
    private String creator;
    /**
     * goodsCode, goodsId and goodsName are each set separately; this class does not keep them
     * consistent with each other or with any goods record.
     */
    @Nullable
    private String goodsCode;
    private long goodsId;
    @Nullable
    private String goodsName;
    /**
     * An int code stored as given; unlike CartItem.getTypeName, no label mapping happens here.
     */
    private int goodsType;
    private long id;
    /**
     * Defaults to 0 when unset, so a 0 here cannot be told apart from a missing user id.
     */
    private long mobileUserId;
    @Nullable
    private String mobileUserName;
    @Nullable
    private String mobileUserUrl;
    /**
     * Set and read as a bare int; nothing here ties it to showTime.
     */
    private int showStatus;
    @Nullable
    private String showTime;

    @Nullable
    public final String getCommentText() {
        return this.commentText;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getCreator() {
        return this.creator;
    }

    @Nullable
    public final String getGoodsCode() {
        return this.goodsCode;
    }

    public final long getGoodsId() {
        return this.goodsId;
    }

    @Nullable
    public final String getGoodsName() {
        return this.goodsName;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final long getId() {
        return this.id;
    }

    public final long getMobileUserId() {
        return this.mobileUserId;
    }

    @Nullable
    public final String getMobileUserName() {
        return this.mobileUserName;
    }

    @Nullable
    public final String getMobileUserUrl() {
        return this.mobileUserUrl;
    }

    public final int getShowStatus() {
        return this.showStatus;
    }

    @Nullable
    public final String getShowTime() {
        return this.showTime;
    }

    public final void setCommentText(@Nullable String commentText) {
        this.commentText = commentText;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setGoodsCode(@Nullable String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public final void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsName(@Nullable String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMobileUserId(long mobileUserId) {
        this.mobileUserId = mobileUserId;
    }

    public final void setMobileUserName(@Nullable String mobileUserName) {
        this.mobileUserName = mobileUserName;
    }

    public final void setMobileUserUrl(@Nullable String mobileUserUrl) {
        this.mobileUserUrl = mobileUserUrl;
    }

    public final void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public final void setShowTime(@Nullable String showTime) {
        this.showTime = showTime;
    }
}
