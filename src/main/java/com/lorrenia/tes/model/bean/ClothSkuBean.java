/*
 * Describes one SKU of a cloth as a Serializable bean. It links back to its cloth through clothId
 * and carries colour and fabric text, each paired with an image string, plus counts, sort order,
 * type codes and edit stamps. Every member is a plain getter or setter with no validation or
 * derived values, so callers decide what each integer code means.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Implementing Serializable lets instances be written with Java serialization; every field here is
 * a primitive or a String, so none has to be marked transient.
 */
public final class ClothSkuBean implements Serializable {
    /**
     * A long, while ClothVo.clothId is a String; matching the two needs a conversion.
     */
    private long clothId;
    /**
     * clothNum and fictitiousNum are separate longs; neither setter adjusts the other.
     */
    private long clothNum;
    private int clothSize;
    /**
     * colour and colourImg are set independently, so one may be null while the other is not; the
     * same holds for fabric and fabricImg.
     */
    @Nullable
    private String colour;
    @Nullable
    private String colourImg;
    /**
     * createTime and editTime are raw longs; nothing here updates them when other fields change.
     */
    private long createTime;
    @Nullable
    private String creator;
    private long editTime;
    @Nullable
    private String editor;
    @Nullable
    private String fabric;
    @Nullable
    private String fabricImg;
    private long fictitiousNum;
    private long id;
    @Nullable
    private String img;
    private int skuType;
    private int sort;
    private int sourceType;
    private int status;

    public final long getClothId() {
        return this.clothId;
    }

    public final long getClothNum() {
        return this.clothNum;
    }

    public final int getClothSize() {
        return this.clothSize;
    }

    @Nullable
    public final String getColour() {
        return this.colour;
    }

    @Nullable
    public final String getColourImg() {
        return this.colourImg;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getCreator() {
        return this.creator;
    }

    public final long getEditTime() {
        return this.editTime;
    }

    @Nullable
    public final String getEditor() {
        return this.editor;
    }

    @Nullable
    public final String getFabric() {
        return this.fabric;
    }

    @Nullable
    public final String getFabricImg() {
        return this.fabricImg;
    }

    public final long getFictitiousNum() {
        return this.fictitiousNum;
    }

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getImg() {
        return this.img;
    }

    public final int getSkuType() {
        return this.skuType;
    }

    public final int getSort() {
        return this.sort;
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setClothId(long clothId) {
        this.clothId = clothId;
    }

    public final void setClothNum(long clothNum) {
        this.clothNum = clothNum;
    }

    public final void setClothSize(int clothSize) {
        this.clothSize = clothSize;
    }

    public final void setColour(@Nullable String colour) {
        this.colour = colour;
    }

    public final void setColourImg(@Nullable String colourImg) {
        this.colourImg = colourImg;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final void setEditor(@Nullable String editor) {
        this.editor = editor;
    }

    public final void setFabric(@Nullable String fabric) {
        this.fabric = fabric;
    }

    public final void setFabricImg(@Nullable String fabricImg) {
        this.fabricImg = fabricImg;
    }

    public final void setFictitiousNum(long fictitiousNum) {
        this.fictitiousNum = fictitiousNum;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }

    public final void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
