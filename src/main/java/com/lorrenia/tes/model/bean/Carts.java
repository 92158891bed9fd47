/*
 * Groups CartItem entries under one goods record, together with that goods' name, code, image and
 * note. allPrice and existItemNoSelect both walk mallCartVos and treat a null list like an empty
 * one. showName builds a bracketed display title from spuJdCode and goodsName.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Carts implements Serializable {
    private long goodsId;
    @Nullable
    private String goodsMiniImg;
    @Nullable
    private String goodsName;
    /**
     * An int flag exposed through isConvert() and setConvert(); no values are interpreted here.
     */
    private int isConvert;
    @Nullable
    private List<CartItem> mallCartVos;
    @Nullable
    private String serviceNote;
    @Nullable
    private String spuJdCode;

    /**
     * Starts from BigDecimal.ZERO and adds each item's getUnitPrice() in list order, then returns
     * the sum through BigDecimal.toString, so a null or empty list gives "0". Example: unit prices
     * 1.50 and 2.25 sum to 3.75, and BigDecimal keeps the larger scale, so 1.5 plus 2.25 also
     * prints as "3.75" with no double rounding.
     */
    @NotNull
    public final String allPrice() {
        BigDecimal total = BigDecimal.ZERO;
        if (this.mallCartVos != null) {
            List<CartItem> items = this.mallCartVos;
            for (CartItem cartItem : items) {
               BigDecimal price = cartItem.getUnitPrice();
               total = total.add(price);
            }
        }
        return total.toString();
    }

    /**
     * Returns true once it finds an item whose isSelected() is false, leaving the loop at that
     * item. It returns false when every item is selected or the list is null or empty. Example:
     * flags true, false, true stop at the second item and give true.
     */
    public final boolean existItemNoSelect() {
        List<CartItem> list = this.mallCartVos;
        Object unselected = null;
        if (list != null) {
            for (Object item : list) {
                if (!((CartItem) item).isSelected()) {
                    unselected = item;
                    break;
                }
            }
        }
        return unselected != null;
    }

    public final long getGoodsId() {
        return this.goodsId;
    }

    @Nullable
    public final String getGoodsMiniImg() {
        return this.goodsMiniImg;
    }

    @Nullable
    public final String getGoodsName() {
        return this.goodsName;
    }

    @Nullable
    public final List<CartItem> getMallCartVos() {
        return this.mallCartVos;
    }

    @Nullable
    public final String getServiceNote() {
        return this.serviceNote;
    }

    @Nullable
    public final String getSpuJdCode() {
        return this.spuJdCode;
    }

    public final int isConvert() {
        return this.isConvert;
    }

    public final void setConvert(int isConvert) {
        this.isConvert = isConvert;
    }

    public final void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsMiniImg(@Nullable String goodsMiniImg) {
        this.goodsMiniImg = goodsMiniImg;
    }

    public final void setGoodsName(@Nullable String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setMallCartVos(@Nullable List<CartItem> mallCartVos) {
        this.mallCartVos = mallCartVos;
    }

    public final void setServiceNote(@Nullable String serviceNote) {
        this.serviceNote = serviceNote;
    }

    public final void setSpuJdCode(@Nullable String spuJdCode) {
        this.spuJdCode = spuJdCode;
    }

    /**
     * Puts spuJdCode inside 【】 before goodsName, so "A1" and "Linen" give "【A1】Linen"; string
     * concatenation turns a null field into the text null.
     */
    @NotNull
    public final String showName() {
        return "【" + this.spuJdCode + "】" + this.goodsName;
    }
}
