// Stand-in for com.youth.banner.listener.OnPageChangeListener (youth Banner AAR not on Maven's class path).
package com.youth.banner.listener;

public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
