/*
 * Draws the banner indicator from the BaseIndicator config as a track whose width is the page
 * count times the selected width. The slot for the current page is then painted over it. With one
 * page or none it takes no space and draws nothing.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A banner indicator drawn as one rounded track, a slot per page, with the current page's slot in
 * the selected colour.
 */
public class RoundLinesIndicator extends BaseIndicator {
    private final RectF rect = new RectF();

    public RoundLinesIndicator(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // config and mPaint come from BaseIndicator; getIndicatorSize is the number of pages.
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // With 4 pages and a selected width of 20, the track is 80 wide and as high as the
        // configured height.
        setMeasuredDimension(count * config.getSelectedWidth(), config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float radius = config.getRadius();
        mPaint.setColor(config.getNormalColor());
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The whole track is drawn first in the normal colour, so the selected slot drawn next
        // covers one part of it.
        canvas.drawRoundRect(rect, radius, radius, mPaint);
        // The slot offset is position times slot width; with a width of 20, page 2 covers 40 to
        // 60.
        float left = config.getCurrentPosition() * config.getSelectedWidth();
        mPaint.setColor(config.getSelectedColor());
        rect.set(left, 0, left + config.getSelectedWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rect, radius, radius, mPaint);
    }
}
