// Stand-in for com.youth.banner.listener.OnBannerListener (youth Banner AAR not on Maven's class path).
package com.youth.banner.listener;

public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
