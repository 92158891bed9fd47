/*
 * Describes a single fabric product. It adds to the Goods text fields an id, names, images, a
 * price, sales and source values, a like flag, color cards, composition entries, carousel images
 * and bound ClothVo items. Each field has a plain getter and setter that store and return values
 * by reference. Two display helpers build text from the stored fields: showElement renders the
 * first composition entry through Element.showData, and showName joins jdCode and name in corner
 * brackets.
 */
package com.lorrenia.tes.model.bean;

import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Fabric extends Goods {

    private long id;
    @Nullable
    private String miniImg;
    @Nullable
    private String detail;
    @Nullable
    private String name;
    private int brandLabel;
    @Nullable
    private List<EColor> virtualColorCards;
    @Nullable
    private String jdCode;
    /**
     * The price is a BigDecimal, so decimal amounts keep their exact digits; it is null when no
     * price has been set.
     */
    @Nullable
    private BigDecimal price;
    private int sourceType;
    /**
     * Sales is a long counter that starts at 0 when never set.
     */
    private long sales;

    @Nullable
    private String zjbg;

    /**
     * Holds the composition entries, and showElement reads only the first of them.
     */
    @Nullable
    private List<Element> cfJson;

    @Nullable
    private String img3d;

    @Nullable
    private String serviceNote;

    /**
     * Stored as an int and read through isLike, which returns the number rather than a boolean; it
     * starts at 0.
     */
    private int isLike;

    @Nullable
    private List<String> carouselImgs;

    @Nullable
    private List<ClothVo> goodsBindClothVoList;

    public final int getBrandLabel() {
        return brandLabel;
    }

    @Nullable
    public final List<String> getCarouselImgs() {
        return carouselImgs;
    }

    @Nullable
    public final List<Element> getCfJson() {
        return cfJson;
    }

    @Nullable
    public final String getDetail() {
        return detail;
    }

    @Nullable
    public final List<ClothVo> getGoodsBindClothVoList() {
        return goodsBindClothVoList;
    }

    public final long getId() {
        return id;
    }

    @Nullable
    public final String getImg3d() {
        return img3d;
    }

    @Nullable
    public final String getJdCode() {
        return jdCode;
    }

    public final int isLike() {
        return isLike;
    }

    @Nullable
    public final String getMiniImg() {
        return miniImg;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final BigDecimal getPrice() {
        return price;
    }

    public final long getSales() {
        return sales;
    }

    @Nullable
    public final String getServiceNote() {
        return serviceNote;
    }

    public final int getSourceType() {
        return sourceType;
    }

    @Nullable
    public final List<EColor> getVirtualColorCards() {
        return virtualColorCards;
    }

    @Nullable
    public final String getZjbg() {
        return zjbg;
    }

    public final void setBrandLabel(int brandLabel) {
        this.brandLabel = brandLabel;
    }

    public final void setCarouselImgs(@Nullable List<String> carouselImgs) {
        this.carouselImgs = carouselImgs;
    }

    public final void setCfJson(@Nullable List<Element> cfJson) {
        this.cfJson = cfJson;
    }

    public final void setDetail(@Nullable String detail) {
        this.detail = detail;
    }

    public final void setGoodsBindClothVoList(@Nullable List<ClothVo> goodsBindClothVoList) {
        this.goodsBindClothVoList = goodsBindClothVoList;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImg3d(@Nullable String img3d) {
        this.img3d = img3d;
    }

    public final void setJdCode(@Nullable String jdCode) {
        this.jdCode = jdCode;
    }

    /**
     * Writes the isLike field; the setter name drops the is prefix.
     */
    public final void setLike(int like) {
        isLike = like;
    }

    public final void setMiniImg(@Nullable String miniImg) {
        this.miniImg = miniImg;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPrice(@Nullable BigDecimal price) {
        this.price = price;
    }

    public final void setSales(long sales) {
        this.sales = sales;
    }

    public final void setServiceNote(@Nullable String serviceNote) {
        this.serviceNote = serviceNote;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public final void setVirtualColorCards(@Nullable List<EColor> virtualColorCards) {
        this.virtualColorCards = virtualColorCards;
    }

    public final void setZjbg(@Nullable String zjbg) {
        this.zjbg = zjbg;
    }


    /**
     * 获取成分
     */
    @NotNull
    public final String showElement() {
        // Copies the field to a local so the null check and the read below work on the same list.
        List<Element> cfJson = this.cfJson;
        String result = "";
        if (cfJson != null) {
            // firstOrNull returns null for an empty list instead of throwing, so an empty cfJson
            // also gives the empty result.
            Element element = CollectionsKt.firstOrNull(cfJson);
            // For example, a first entry with percent 60 and cfMarkId 3 makes the result "603",
            // and any later entries are ignored.
            if (element != null) {
                String data = element.showData();
                if (data != null) {
                    result = data;
                }
            }
        }
        return result;
    }

    @NotNull
    public final String showName() {
        // String concatenation turns a null jdCode or name into the text null, so jdCode A12 with
        // a null name gives 【A12】null.
        return "【" + jdCode + "】" + name;
    }
}
