// Stand-in for com.youth.banner.indicator.BaseIndicator (youth Banner AAR not on Maven's class path): an indicator View that keeps its config in step with the banner.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.youth.banner.config.IndicatorConfig;

public class BaseIndicator extends View implements Indicator {
    protected IndicatorConfig config = new IndicatorConfig();
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        requestLayout();
        invalidate();
    }

    /**
     * Ignored in this stub; the library's indicator stores the scroll offset and redraws.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
