package app.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.model.bean.UserAddress;

import org.jetbrains.annotations.NotNull;

public final class UserAddressAdapter extends BaseQuickAdapter<UserAddress, BaseViewHolder> {
   public UserAddressAdapter() {
      super(2131558595, null);
   }

   @Override
   protected void convert(@NotNull BaseViewHolder holder, @NotNull UserAddress item) {
      holder.setText(2131362519, item.getLocationAddress());
      // The default badge is hidden only when isDefault is exactly 0. Any other value shows it.
      holder.setGone(2131362224, item.isDefault() == 0);
      holder.setText(2131362518, item.getAddress());
      holder.setText(2131362600, item.showName());
   }
}
