/*
 * Serializable holder for three nullable result strings, memo, result and resultStatus, with no
 * parsing or logic; resultStatus stays a string, so comparisons must be string comparisons.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class AliResult implements Serializable {
    @Nullable
    private String memo;
    @Nullable
    private String result;
    /**
     * Null when never set; check before comparing.
     */
    @Nullable
    private String resultStatus;

    @Nullable
    public final String getMemo() {
        return memo;
    }

    @Nullable
    public final String getResult() {
        return result;
    }

    @Nullable
    public final String getResultStatus() {
        return resultStatus;
    }

    public final void setMemo(@Nullable String memo) {
        this.memo = memo;
    }

    public final void setResult(@Nullable String result) {
        this.result = result;
    }

    public final void setResultStatus(@Nullable String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
