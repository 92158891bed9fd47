/*
 * Pair of integer review-status codes for the two membership tiers, held as plain fields with
 * accessors.
 */
package com.lorrenia.tes.model.bean;

public final class ApplyInCheck{
    /**
     * 标准企业会员审核状态
     */
    private int simpleStatus;
    /**
     * 高级企业会员审核状态
     */
    private int highStatus;

    public final int getHighStatus() {
        return highStatus;
    }

    public final int getSimpleStatus() {
        return simpleStatus;
    }

    /**
     * Primitive ints, so both statuses read 0 until set; no range is enforced.
     */
    public final void setHighStatus(int highStatus) {
        this.highStatus = highStatus;
    }

    public final void setSimpleStatus(int simpleStatus) {
        this.simpleStatus = simpleStatus;
    }
}
