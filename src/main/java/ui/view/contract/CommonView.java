package ui.view.contract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Shared callbacks. onImageUploaded takes an uploaded image's URL, which may be null, and the
 * local path it came from.
 */
public interface CommonView extends MvpView {

  void onPermissionDenied(boolean neverAskAgain);

  void onImageUploaded(@Nullable String url, @NotNull String path);

  void onStatus(int statusCode);

  void hideLoading();
}
