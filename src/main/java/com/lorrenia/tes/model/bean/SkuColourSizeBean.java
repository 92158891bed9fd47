package com.lorrenia.tes.model.bean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The fabric, colour and size choices of a cloth. Serializable: passed to ClothOrderActivity in
 * an Intent.
 */
public final class SkuColourSizeBean implements Serializable {
    @Nullable
    private List<ClothSkuBean> fabricList;
    @Nullable
    private List<ClothSkuBean> clothSkuDtoList;
    @Nullable
    private List<ClothSize> clothSizeList;

    @Nullable
    public final List<ClothSkuBean> getFabricList() {
        return fabricList;
    }

    @Nullable
    public final List<ClothSkuBean> getClothSkuDtoList() {
        return clothSkuDtoList;
    }

    @Nullable
    public final List<ClothSize> getClothSizeList() {
        return clothSizeList;
    }
}
