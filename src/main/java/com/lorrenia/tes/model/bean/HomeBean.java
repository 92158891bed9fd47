/*
 * Groups three nullable ProductBean lists named hot, new and show, each stored and returned by
 * reference with no copying.
 */
package com.lorrenia.tes.model.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Does not implement Serializable, so Java serialization of a HomeBean fails even when its lists
 * could be serialized.
 */
public final class HomeBean {

    /**
     * All three lists start null, so a caller should check each one before iterating over it.
     */
    @Nullable
    private List<ProductBean> hotInfoList;
    @Nullable
    private List<ProductBean> newInfoList;
    @Nullable
    private List<ProductBean> showInfoList;

    @Nullable
    public final List<ProductBean> getHotInfoList() {
        return hotInfoList;
    }

    @Nullable
    public final List<ProductBean> getNewInfoList() {
        return newInfoList;
    }

    @Nullable
    public final List<ProductBean> getShowInfoList() {
        return showInfoList;
    }

    public final void setHotInfoList(@Nullable List<ProductBean> hotInfoList) {
        this.hotInfoList = hotInfoList;
    }

    public final void setNewInfoList(@Nullable List<ProductBean> newInfoList) {
        this.newInfoList = newInfoList;
    }

    public final void setShowInfoList(@Nullable List<ProductBean> showInfoList) {
        this.showInfoList = showInfoList;
    }
}
