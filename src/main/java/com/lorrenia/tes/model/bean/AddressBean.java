/*
 * Serializable region record (code, name, level, parent code and name, pinyin) that also serves as
 * a picker item. Picker widgets get its label from getPickerViewText, which maps a null name to an
 * empty string, and getLetters derives a one-character index letter from the pinyin. All other
 * members are plain accessors with no validation.
 */
package com.lorrenia.tes.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.contrarywind.interfaces.IPickerViewData;

public final class AddressBean implements Serializable, IPickerViewData {
    /**
     * Primitive, so an unset level reads 0.
     */
    private int level;

    @Nullable
    private String cityPinyin;
    @Nullable
    private String code;
    @Nullable
    private String name;
    @Nullable
    private String parentCode;
    @Nullable
    private String parentName;

    /**
     * @return 城市拼音
     */
    @Nullable
    public final String getCityPinyin() {
        return cityPinyin;
    }

    /**
     * @return 区域编码
     */
    @Nullable
    public final String getCode() {
        return code;
    }

    /**
     * @return 城市拼音首字母
     */
    @NotNull
    public final String getLetters() {
        String letter = "";
        if (!TextUtils.isEmpty(cityPinyin)) {

            // Takes only the first UTF-16 char with no case change: "Beijing" gives "B", "beijing"
            // gives "b"; a null or empty pinyin leaves "".
            letter = cityPinyin.substring(0, 1);
        }
        return letter;
    }

    /**
     * @return 区域等级
     */
    public final int getLevel() {
        return level;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    /**
     * @return 上级区域的区域编码
     */
    @Nullable
    public final String getParentCode() {
        return parentCode;
    }

    /**
     * @return 上级区域名称
     */
    @Nullable
    public final String getParentName() {
        return parentName;
    }

    @Override
    @NotNull
    public String getPickerViewText() {
        // A null name gives "" so the picker never receives null.
        return name == null ? "" : name;
    }

    /**
     * 设置城市拼音
     */
    public final void setCityPinyin(@Nullable String cityPinyin) {
        // Changing the pinyin also changes what getLetters returns on the next call.
        this.cityPinyin = cityPinyin;
    }

    /**
     * 设置区域code
     */
    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    /**
     * 设置地区等级
     */
    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * 设置地区名称
     */
    public final void setName(@Nullable String name) {
        this.name = name;
    }

    /**
     * 设置父级code
     */
    public final void setParentCode(@Nullable String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * 设置父级名称
     */
    public final void setParentName(@Nullable String parentName) {
        this.parentName = parentName;
    }

}
