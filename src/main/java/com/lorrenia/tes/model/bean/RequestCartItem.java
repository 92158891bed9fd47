package com.lorrenia.tes.model.bean;

import org.jetbrains.annotations.Nullable;

/**
 * One cart entry to delete, sent as the JSON body of shopCarDelCart.
 */
public final class RequestCartItem {
    @Nullable
    private String skuId;
    private int unitType;

    public final void setSkuId(@Nullable String skuId) {
        this.skuId = skuId;
    }

    public final void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
