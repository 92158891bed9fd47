/*
 * Describes one banner entry as a mutable bean read and written through plain accessors. Its one
 * piece of logic, parseJumpPath, turns the jumpPath string, held as JSON text, into a JumpPath
 * object with Gson on demand. setJumpPath stores the text as given and parseJumpPath parses it
 * again on each call, so a changed string shows up on the next parse.
 */
package com.lorrenia.tes.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.jetbrains.annotations.Nullable;

public final class Banner {
    private long createTime;
    @Nullable
    private String creator;
    private long editTime;
    @Nullable
    private String editor;
    private long goodId;
    private long id;
    @Nullable
    private String img;
    @Nullable
    private String jumpPath;
    /**
     * Stored as a bare int with no range check; no value is interpreted in this class.
     */
    private int jumpType;
    private long menuId;
    @Nullable
    private String name;
    private long paramId;
    private int position;
    @Nullable
    private String remarks;
    private int sort;
    private int status;
    private long tenantId;
    /**
     * Held as a single String; nothing in this class splits or parses it.
     */
    @Nullable
    private String terminalArr;
    @Nullable
    private String url;

    public final long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getCreator() {
        return this.creator;
    }

    public final long getEditTime() {
        return this.editTime;
    }

    @Nullable
    public final String getEditor() {
        return this.editor;
    }

    public final long getGoodId() {
        return this.goodId;
    }

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getImg() {
        return this.img;
    }

    @Nullable
    public final String getJumpPath() {
        return this.jumpPath;
    }

    public final int getJumpType() {
        return this.jumpType;
    }

    public final long getMenuId() {
        return this.menuId;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final long getParamId() {
        return this.paramId;
    }

    public final int getPosition() {
        return this.position;
    }

    @Nullable
    public final String getRemarks() {
        return this.remarks;
    }

    public final int getSort() {
        return this.sort;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTenantId() {
        return this.tenantId;
    }

    @Nullable
    public final String getTerminalArr() {
        return this.terminalArr;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    /**
     * Returns null when jumpPath is null or empty, since TextUtils.isEmpty covers both; otherwise
     * Gson maps the JSON object's fields onto JumpPath by name. A fresh Gson is built on every
     * call and nothing is cached, so each call returns a new object. Text that is not valid JSON
     * makes Gson throw JsonSyntaxException rather than return null.
     */
    @Nullable
    public final JumpPath parseJumpPath() {
        // For "" or null this returns before Gson is touched; a string such as "{}" passes the
        // check and parses to a JumpPath with no fields taken from the JSON.
        if (TextUtils.isEmpty(this.jumpPath)) {
            return null;
        }
        return new Gson().fromJson(this.jumpPath, JumpPath.class);
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final void setEditor(@Nullable String editor) {
        this.editor = editor;
    }

    public final void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }

    /**
     * Stores raw text only; bad JSON is not caught here and surfaces only when parseJumpPath runs.
     */
    public final void setJumpPath(@Nullable String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public final void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public final void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setParamId(long paramId) {
        this.paramId = paramId;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setRemarks(@Nullable String remarks) {
        this.remarks = remarks;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTerminalArr(@Nullable String terminalArr) {
        this.terminalArr = terminalArr;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }
}
