/*
 * Renders each saved user address with its location, its detail line and the name text that the
 * item builds itself.
 */
package app.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.model.bean.UserAddress;
import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;

public final class UserAddressAdapter extends BaseQuickAdapter<UserAddress, BaseViewHolder> {
   public UserAddressAdapter() {
      super(R.layout.item_user_address, null);
   }

   @Override
   protected void convert(@NotNull BaseViewHolder holder, @NotNull UserAddress item) {
      holder.setText(R.id.mTvAddressName, item.getLocationAddress());
      // The default marker is hidden only when isDefault is 0; any other value shows it.
      holder.setGone(R.id.mBtnDefault, item.isDefault() == 0);
      holder.setText(R.id.mTvAddressDetail, item.getAddress());
      holder.setText(R.id.mTvName, item.showName());
   }
}
