/*
 * Address screen callbacks: confirmations after an address is deleted or saved, the user's saved
 * addresses, and address search results with the pi value and the non-null search key they answer.
 * Either list may be null.
 */
package ui.view.contract;

import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.UserAddress;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

public interface AddressView extends MvpView {
  void onAddressDeleted();

  void showUserAddresses(@Nullable List<UserAddress> beans);

  void onAddressSaved();

  void onAddressList(int pi, @NotNull String searchKey, @Nullable List<AddressBean> result);
}
