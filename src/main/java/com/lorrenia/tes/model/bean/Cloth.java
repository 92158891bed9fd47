/*
 * Extends Goods with the detail data of one cloth product: id and names, price and sales figures,
 * a nullable image list, linked ClothVo entries, Element entries and a nested GoodsInfoVo. Nearly
 * everything is a plain mutable field with accessors. The one derived value is showName, which
 * puts jdCode inside 【】 before name. The two flags differ in type: isLike is an int read through
 * isLike(), and isStock is a boolean read through isStock().
 */
package com.lorrenia.tes.model.bean;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Cloth extends Goods {
    /**
     * Holds ClothVo records, whose ids are Strings, while this class keeps its own id as a long,
     * so comparing them needs a conversion.
     */
    @Nullable
    private List<ClothVo> bindGoodsVoList;
    @Nullable
    private List<String> carouselImgsArray;
    /**
     * Despite its name, this holds Element objects rather than raw JSON text; any conversion from
     * text happens outside this class.
     */
    @Nullable
    private List<Element> cfJson;
    @Nullable
    private String detail;
    @Nullable
    private GoodsInfoVo goodsInfoVo;
    private long id;
    private int isLike;
    private boolean isStock;
    @Nullable
    private String jdCode;
    /**
     * Stored as given; no method in this class checks a quantity against it.
     */
    private int limitNumber;
    private long margin;
    @Nullable
    private String miniImg;
    @Nullable
    private String name;
    @Nullable
    private BigDecimal price;
    /**
     * sales (long) and salesCount (int) are independent fields; neither setter updates the other.
     */
    private long sales;
    private int salesCount;
    @Nullable
    private String serviceNote;
    private int sourceType;

    @Nullable
    public final List<ClothVo> getBindGoodsVoList() {
        return this.bindGoodsVoList;
    }

    @Nullable
    public final List<String> getCarouselImgsArray() {
        return this.carouselImgsArray;
    }

    @Nullable
    public final List<Element> getCfJson() {
        return this.cfJson;
    }

    @Nullable
    public final String getDetail() {
        return this.detail;
    }

    @Nullable
    public final GoodsInfoVo getGoodsInfoVo() {
        return this.goodsInfoVo;
    }

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getJdCode() {
        return this.jdCode;
    }

    public final int getLimitNumber() {
        return this.limitNumber;
    }

    public final long getMargin() {
        return this.margin;
    }

    @Nullable
    public final String getMiniImg() {
        return this.miniImg;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final BigDecimal getPrice() {
        return this.price;
    }

    public final long getSales() {
        return this.sales;
    }

    public final int getSalesCount() {
        return this.salesCount;
    }

    @Nullable
    public final String getServiceNote() {
        return this.serviceNote;
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    public final int isLike() {
        return this.isLike;
    }

    public final boolean isStock() {
        return this.isStock;
    }

    public final void setBindGoodsVoList(@Nullable List<ClothVo> bindGoodsVoList) {
        this.bindGoodsVoList = bindGoodsVoList;
    }

    public final void setCarouselImgsArray(@Nullable List<String> carouselImgsArray) {
        this.carouselImgsArray = carouselImgsArray;
    }

    public final void setCfJson(@Nullable List<Element> cfJson) {
        this.cfJson = cfJson;
    }

    public final void setDetail(@Nullable String detail) {
        this.detail = detail;
    }

    public final void setGoodsInfoVo(@Nullable GoodsInfoVo goodsInfoVo) {
        this.goodsInfoVo = goodsInfoVo;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setJdCode(@Nullable String jdCode) {
        this.jdCode = jdCode;
    }

    /**
     * Takes an int to match isLike(); it sets the value given and does not toggle it.
     */
    public final void setLike(int isLike) {
        this.isLike = isLike;
    }

    public final void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public final void setMargin(long margin) {
        this.margin = margin;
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

    public final void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public final void setServiceNote(@Nullable String serviceNote) {
        this.serviceNote = serviceNote;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public final void setStock(boolean isStock) {
        this.isStock = isStock;
    }

    /**
     * Same format as Carts.showName: jdCode "B7" and name "Twill" give "【B7】Twill", and a null
     * part prints as null.
     */
    @NotNull
    public final String showName() {
        return "【" + this.jdCode + "】" + this.name;
    }
}
