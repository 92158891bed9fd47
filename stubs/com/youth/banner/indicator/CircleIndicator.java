// Stand-in for com.youth.banner.indicator.CircleIndicator (youth Banner AAR not on Maven's class path): a row of dots, the current one in the selected colour and width.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CircleIndicator extends BaseIndicator {
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            // One page or none measures 0 × 0 here; the library's indicator keeps its default
            // measured size and only skips drawing.
            setMeasuredDimension(0, 0);
            return;
        }
        int width = (count - 1) * (config.getNormalWidth() + config.getIndicatorSpace()) + config.getSelectedWidth();
        setMeasuredDimension(width, Math.max(config.getNormalWidth(), config.getSelectedWidth()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float centerY = getMeasuredHeight() / 2f;
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            int diameter = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            canvas.drawCircle(left + diameter / 2f, centerY, diameter / 2f, mPaint);
            left += diameter + config.getIndicatorSpace();
        }
    }
}
