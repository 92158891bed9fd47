package ui.view.contract;

import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.UserBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Account callbacks. onImageUploaded takes an uploaded image's URL and its local path.
 * onAddressList takes a non-null searchKey and a result that may be null.
 */
public interface AccountView extends MvpView {

  void onImageUploaded(@Nullable String url, @NotNull String path);

  void onPermissionDenied(boolean neverAskAgain);

  void onAddressList(int pi, @NotNull String searchKey, @Nullable List<AddressBean> result);

  void showUserInfo(@Nullable UserBean bean);

  void showMessage4(@Nullable String message);

    /** Camera and storage permissions are granted: open the avatar picker. */
    void showCamera();

}
