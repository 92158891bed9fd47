/*
 * Holds one virtual color card as five nullable strings: a full and a reduced image reference, a
 * name, a number and a sort key, each read and written through a plain getter and setter.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 虚拟色卡
 */
public final class EColor implements Serializable{
    @Nullable
    private String img;
    @Nullable
    private String miniImg;
    @Nullable
    private String name;
    @Nullable
    private String no;
    /**
     * The sort key is kept as a String, so if it is compared as text, "10" sorts before "9" unless
     * callers turn it into a number first.
     */
    @Nullable
    private String sort;

    @Nullable
    public final String getImg() {
        return img;
    }

    @Nullable
    public final String getMiniImg() {
        return miniImg;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getNo() {
        return no;
    }

    @Nullable
    public final String getSort() {
        return sort;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }

    public final void setMiniImg(@Nullable String miniImg) {
        this.miniImg = miniImg;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setNo(@Nullable String no) {
        this.no = no;
    }

    public final void setSort(@Nullable String sort) {
        this.sort = sort;
    }
}
