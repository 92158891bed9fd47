/*
 * Home screen callbacks that toggle a loading state and receive SalerInfo, banners, the user's
 * info and a message. Each payload may be null.
 */
package ui.view.contract;

import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.UserBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

public interface HomeView extends MvpView {


  void setLoading(boolean isLoading);

  void showSalerInfo(@Nullable SalerInfo bean);

  void showBanners(@Nullable List<Banner> banners);

  void showUserInfo(@Nullable UserBean userBean);

  void showMessage(@Nullable String message);
}
