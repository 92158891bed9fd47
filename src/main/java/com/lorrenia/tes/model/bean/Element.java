/*
 * Pairs an int cfMarkId with an int percent and renders the two as one string.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * 成分
 */
public final class Element implements Serializable {
    private int cfMarkId;
    private int percent;

    public final int getCfMarkId() {
        return cfMarkId;
    }

    public final int getPercent() {
        return percent;
    }

    public final void setCfMarkId(int cfMarkId) {
        this.cfMarkId = cfMarkId;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    /**
     * Joins percent and then cfMarkId with no separator, so percent 60 and cfMarkId 3 give "603".
     */
    @NotNull
    public final String showData() {
        return percent + "" + cfMarkId;
    }
}
