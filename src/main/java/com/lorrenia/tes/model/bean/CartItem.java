/*
 * Represents one item inside a Carts group as a Serializable bean, with the quantity as a double,
 * the price as a nullable BigDecimal, and a selection flag that Carts reads. Two display helpers
 * turn integer codes into text: getTypeName maps type to a label, and getUnitDisplay maps unitType
 * to a suffix that begins with " | ". The other members are plain accessors without validation.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CartItem implements Serializable {
    private long addTime;
    private int category;
    /**
     * A double, so fractional quantities can be stored; nothing here rounds or bounds it.
     */
    private double count;
    private long editTime;
    private boolean enable;
    private long goodsId;
    @Nullable
    private String goodsSkuImg;
    @Nullable
    private String goodsSkuName;
    @Nullable
    private String goodsSkuNo;
    /**
     * Read by Carts.existItemNoSelect; its accessors are isSelected() and setSelected() rather
     * than a get/set pair.
     */
    private boolean isSelected;
    private long sourceId;
    @Nullable
    private String spuJdCode;
    private int type;
    @Nullable
    private BigDecimal unitPrice;
    private int unitType;

    public final long getAddTime() {
        return this.addTime;
    }

    public final int getCategory() {
        return this.category;
    }

    public final double getCount() {
        return this.count;
    }

    public final long getEditTime() {
        return this.editTime;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final long getGoodsId() {
        return this.goodsId;
    }

    @Nullable
    public final String getGoodsSkuImg() {
        return this.goodsSkuImg;
    }

    @Nullable
    public final String getGoodsSkuName() {
        return this.goodsSkuName;
    }

    @Nullable
    public final String getGoodsSkuNo() {
        return this.goodsSkuNo;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    @Nullable
    public final String getSpuJdCode() {
        return this.spuJdCode;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Maps type 1, 2 and 3 to the labels 色卡, 版布 and 大货 through nested inequality tests. Any other
     * value, including 0 and negatives, yields an empty string, so the result is never null.
     */
    @NotNull
    public final String getTypeName() {
        int type = this.type;
        if (type != 1) {
            if (type != 2) {
                return type != 3 ? "" : "大货";
            }
            return "版布";
        }
        return "色卡";
    }

    /**
     * 0 gives " | 张", 1 gives " | 米", and every other value falls through to the last label, so an
     * unknown code such as 5 still shows " | 千克". The leading " | " lets callers append the result
     * directly after other text.
     */
    @NotNull
    public final String getUnitDisplay() {
        int unitType = this.unitType;
        return unitType != 0 ? unitType != 1 ? " | 千克" : " | 米" : " | 张";
    }

    @Nullable
    public final BigDecimal getUnitPrice() {
        return this.unitPrice;
    }

    public final int getUnitType() {
        return this.unitType;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final void setCount(double count) {
        this.count = count;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsSkuImg(@Nullable String goodsSkuImg) {
        this.goodsSkuImg = goodsSkuImg;
    }

    public final void setGoodsSkuName(@Nullable String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public final void setGoodsSkuNo(@Nullable String goodsSkuNo) {
        this.goodsSkuNo = goodsSkuNo;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public final void setSpuJdCode(@Nullable String spuJdCode) {
        this.spuJdCode = spuJdCode;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnitPrice(@Nullable BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
