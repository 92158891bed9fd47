/*
 * Links a cloth to a goods record by id, with an image, as a Serializable bean whose four fields
 * are all nullable Strings. Unlike Cloth and ClothSkuBean, its ids are text, so callers comparing
 * them with long ids must convert, and any of them may be null.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class ClothVo implements Serializable {
    @Nullable
    private String clothId;
    @Nullable
    private String goodsId;
    @Nullable
    private String id;
    @Nullable
    private String img;

    @Nullable
    public final String getClothId() {
        return this.clothId;
    }

    @Nullable
    public final String getGoodsId() {
        return this.goodsId;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getImg() {
        return this.img;
    }

    public final void setClothId(@Nullable String clothId) {
        this.clothId = clothId;
    }

    public final void setGoodsId(@Nullable String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }
}
