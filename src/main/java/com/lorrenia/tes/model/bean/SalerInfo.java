package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * The user's salesperson; the screens only dial the mobile number.
 */
public final class SalerInfo {
    @Nullable
    private String mobile;

    @Nullable
    public final String getMobile() {
        return mobile;
    }
}
