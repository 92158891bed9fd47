// Stand-in for com.youth.banner.config.IndicatorConfig (youth Banner AAR not on Maven's class path): what an indicator draws from.
package com.youth.banner.config;

import com.youth.banner.util.BannerUtils;

public class IndicatorConfig {
    private int indicatorSize;
    private int currentPosition;
    /**
     * Space, normal width and radius have no setters in this stub, so they keep these defaults;
     * the library's config lets each be set.
     */
    private int indicatorSpace = (int) BannerUtils.dp2px(5);
    private int normalWidth = (int) BannerUtils.dp2px(5);
    private int selectedWidth = (int) BannerUtils.dp2px(7);
    private int height = (int) BannerUtils.dp2px(3);
    private int radius = (int) BannerUtils.dp2px(3);
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0x88000000;

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public IndicatorConfig setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public IndicatorConfig setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public int getIndicatorSpace() {
        return indicatorSpace;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public IndicatorConfig setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public IndicatorConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public IndicatorConfig setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }
}
