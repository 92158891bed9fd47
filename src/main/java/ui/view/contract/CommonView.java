package ui.view.contract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Shared callbacks. onError takes a non-null error and a nullable method.
 */
public interface CommonView extends MvpView {

  void setRefreshing(boolean value);

  void onError(@Nullable String method, @NotNull String error);

  void onStatus(int statusCode);

  void hideLoading();
}
