/*
 * Holds one product row as read-only fields, with setters only for id and sourceType, and gives it
 * value equality over all twelve fields. equals and hashCode use the same fields, so two equal
 * beans always hash alike and can serve as keys.
 */
package com.lorrenia.tes.model.bean;

import java.math.BigDecimal;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * One product in the home, search, collect and series lists. sourceType 1 is a cloth (garment),
 * any other value a fabric; openProductDetail picks the detail screen by it. Equal by value, like
 * the Kotlin data classes beside it, so an unchanged page compares equal.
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
    /**
     * Compared with BigDecimal.equals, which also compares scale, so 1.0 and 1.00 make two beans
     * unequal.
     */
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

    /**
     * id takes part in equals and hashCode, so changing it makes the bean unequal to copies made
     * before.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final long getSourceId() {
        return sourceId;
    }

    public final int getSourceType() {
        return sourceType;
    }

    /**
     * Changes equals and hashCode in the same way as setId.
     */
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

    @Override
    public boolean equals(@Nullable Object other) {
        // The same instance skips the field checks.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so null and other types return false here.
        if (!(other instanceof ProductBean)) {
            return false;
        }
        ProductBean that = (ProductBean) other;
        // Primitives compare with ==, nullable objects with Objects.equals, so two null names
        // count as equal.
        return id == that.id && sourceId == that.sourceId && sourceType == that.sourceType
                && Objects.equals(name, that.name) && Objects.equals(productName, that.productName)
                && Objects.equals(miniImg, that.miniImg) && Objects.equals(jdCode, that.jdCode)
                && Objects.equals(price, that.price) && Objects.equals(originalPrice, that.originalPrice)
                && brandLabel == that.brandLabel && isStock == that.isStock && isNewProduct == that.isNewProduct;
    }

    @Override
    public int hashCode() {
        // Objects.hash takes the fields in the same order as equals and accepts nulls, giving the
        // same hash for equal beans.
        return Objects.hash(id, sourceId, sourceType, name, productName, miniImg, jdCode, price, originalPrice,
                brandLabel, isStock, isNewProduct);
    }
}
