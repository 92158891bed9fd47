package com.lorrenia.tes.model.bean;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

/**
 * One product in the home, search, collect and series lists. sourceType 1 is a cloth (garment),
 * any other value a fabric; openProductDetail picks the detail screen by it.
 */
public final class ProductBean {
    private long id;
    private long sourceId;
    private int sourceType;
    @Nullable
    private String name;
    @Nullable
    private String productName;
    @Nullable
    private String miniImg;
    @Nullable
    private String jdCode;
    @Nullable
    private BigDecimal price;
    @Nullable
    private BigDecimal originalPrice;
    private int brandLabel;
    private boolean isStock;
    private boolean isNewProduct;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getSourceId() {
        return sourceId;
    }

    public final int getSourceType() {
        return sourceType;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getProductName() {
        return productName;
    }

    @Nullable
    public final String getMiniImg() {
        return miniImg;
    }

    @Nullable
    public final String getJdCode() {
        return jdCode;
    }

    @Nullable
    public final BigDecimal getPrice() {
        return price;
    }

    @Nullable
    public final BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public final int getBrandLabel() {
        return brandLabel;
    }

    public final boolean isStock() {
        return isStock;
    }

    public final boolean isNewProduct() {
        return isNewProduct;
    }
}
