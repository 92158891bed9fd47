package ui.view.contract;

import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.UserBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Account callbacks. onError takes a non-null error and a nullable method. onAddressList takes a
 * non-null searchKey and a result that may be null.
 */
public interface AccountView extends MvpView {

  void onError(@Nullable String method, @NotNull String error);

  void setRefreshing(boolean value);

  void onAddressList(int pi, @NotNull String searchKey, @Nullable List<AddressBean> result);

  void showUserInfo(@Nullable UserBean bean);

  void showMessage4(@Nullable String message);

    /** Camera and storage permissions are granted: open the avatar picker. */
    void showCamera();

}
