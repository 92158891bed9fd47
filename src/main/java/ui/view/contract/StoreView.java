/*
 * Store screen callbacks that receive a list of banners and a list of Stores. Either list may be
 * null.
 */
package ui.view.contract;

import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.Stores;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

public interface StoreView extends MvpView {
  void showBanners(@Nullable List<Banner> banners);

  void showStores(@Nullable List<Stores> data);
}
