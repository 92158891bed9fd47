// Stand-in for com.youth.banner.indicator.Indicator (youth Banner AAR not on Maven's class path): what Banner drives an indicator through.
package com.youth.banner.indicator;

import android.view.View;

import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

public interface Indicator extends OnPageChangeListener {
    View getIndicatorView();

    IndicatorConfig getIndicatorConfig();

    /** The page count or the current page changed because the banner's data changed. */
    void onPageChanged(int count, int currentPosition);
}
