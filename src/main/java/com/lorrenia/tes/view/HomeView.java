package com.lorrenia.tes.view;

import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.HomeBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The home tab (presenter.HomePresenter): home lists, banners by position (1 top, 13 bottom,
 * 10 the ad dialog), the location permission result and a newly chosen address.
 */
public interface HomeView extends MvpView {
    void showHomeData(@Nullable HomeBean data);

    void showBanners(int type, @Nullable List<Banner> banners);

    /** The location permission is granted: start locating. */
    void requestLocation();

    void onLocationPermissionDenied(boolean shouldRequestAgain);

    /** An address was chosen elsewhere (USER_SELECT_ADDRESS): show the stored one. */
    void updateAddressText();
}
