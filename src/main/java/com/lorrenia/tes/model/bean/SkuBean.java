package com.lorrenia.tes.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

/**
 * One SKU of a fabric. Serializable: the list is passed to SkuActivity in an Intent.
 * isCard 0 is a colour SKU, any other value the cloth (版布) SKU; isConvert 1 sells by kilogram.
 */
public final class SkuBean implements Serializable {
    @Nullable
    private String id;
    @Nullable
    private String no;
    @Nullable
    private String img;
    /**
     * Price per metre below 10 metres.
     */
    @Nullable
    private BigDecimal versionPrice;
    /**
     * Price per metre above 10 metres.
     */
    @Nullable
    private BigDecimal bigCargoPrice;
    private int isConvert;
    private int isCard;

    @Nullable
    public final String getId() {
        return id;
    }

    @Nullable
    public final String getNo() {
        return no;
    }

    @Nullable
    public final String getImg() {
        return img;
    }

    @Nullable
    public final BigDecimal getVersionPrice() {
        return versionPrice;
    }

    @Nullable
    public final BigDecimal getBigCargoPrice() {
        return bigCargoPrice;
    }

    public final int isConvert() {
        return isConvert;
    }

    public final int isCard() {
        return isCard;
    }
}
