package contract;

import com.lorrenia.tes.model.bean.UserBean;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The daily sign screen (ProfilePresenter): the user, the sign card image and the storage
 * permission granted to save it.
 */
public interface ProfileView extends MvpView {
    void showUserInfo(@Nullable UserBean user);

    void showSignCardImg(@Nullable String url);

    void onStoragePermissionGranted();
}
