/*
 * Serves as the base for Fabric and GoodsInfoVo and holds ten nullable text fields about a goods
 * item, such as clothing type, elasticity, function, style and weaving method, plus several
 * short-named ones. Its getters and setters are final, so subclasses inherit them unchanged and
 * cannot override them. The class is Serializable, so its subclasses are as well.
 */
package com.lorrenia.tes.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Not final, unlike most beans here, because Fabric and GoodsInfoVo extend it.
 */
public class Goods implements Serializable {

    /**
     * Each field starts null and is stored and returned exactly as set; no method here builds or
     * parses the text.
     */
    @Nullable
    private String cfString;
    @Nullable
    private String clothingTypeString;
    @Nullable
    private String fabricElasticityString;
    @Nullable
    private String fabricFunctionString;
    @Nullable
    private String fabricStyleString;
    @Nullable
    private String kzString;
    @Nullable
    private String mdString;
    @Nullable
    private String mfString;
    @Nullable
    private String szString;
    @Nullable
    private String weavingMethodString;

    /**
     * Getters return the stored reference or null, so callers that display these values need a
     * fallback of their own.
     */
    @Nullable
    public final String getCfString() {
        return cfString;
    }

    @Nullable
    public final String getClothingTypeString() {
        return clothingTypeString;
    }

    @Nullable
    public final String getFabricElasticityString() {
        return fabricElasticityString;
    }

    @Nullable
    public final String getFabricFunctionString() {
        return fabricFunctionString;
    }

    @Nullable
    public final String getFabricStyleString() {
        return fabricStyleString;
    }

    @Nullable
    public final String getKzString() {
        return kzString;
    }

    @Nullable
    public final String getMdString() {
        return mdString;
    }

    @Nullable
    public final String getMfString() {
        return mfString;
    }

    @Nullable
    public final String getSzString() {
        return szString;
    }

    @Nullable
    public final String getWeavingMethodString() {
        return weavingMethodString;
    }

    /**
     * Setters accept null and replace the previous value; no field depends on another, so they can
     * be set in any order.
     */
    public final void setCfString(@Nullable String cfString) {
        this.cfString = cfString;
    }

    public final void setClothingTypeString(@Nullable String clothingTypeString) {
        this.clothingTypeString = clothingTypeString;
    }

    public final void setFabricElasticityString(@Nullable String fabricElasticityString) {
        this.fabricElasticityString = fabricElasticityString;
    }

    public final void setFabricFunctionString(@Nullable String fabricFunctionString) {
        this.fabricFunctionString = fabricFunctionString;
    }

    public final void setFabricStyleString(@Nullable String fabricStyleString) {
        this.fabricStyleString = fabricStyleString;
    }

    public final void setKzString(@Nullable String kzString) {
        this.kzString = kzString;
    }

    public final void setMdString(@Nullable String mdString) {
        this.mdString = mdString;
    }

    public final void setMfString(@Nullable String mfString) {
        this.mfString = mfString;
    }

    public final void setSzString(@Nullable String szString) {
        this.szString = szString;
    }

    public final void setWeavingMethodString(@Nullable String weavingMethodString) {
        this.weavingMethodString = weavingMethodString;
    }
}
