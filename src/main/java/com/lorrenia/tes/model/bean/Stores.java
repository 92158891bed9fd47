/*
 * Carries one shop's picture, name, address and phone number as nullable fields with getters only;
 * the class sets, checks and formats none of them, so a caller gets each value as stored.
 */
package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * One shop of the company, as listed on the stores screen.
 */
public final class Stores {
    @Nullable
    private String img;
    @Nullable
    private String name;
    @Nullable
    private String address;
    @Nullable
    private String tel;

    @Nullable
    public final String getImg() {
        return img;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getAddress() {
        return address;
    }

    @Nullable
    public final String getTel() {
        return tel;
    }
}
