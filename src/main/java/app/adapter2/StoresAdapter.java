/*
 * Fills each store row with its picture, loaded through the shared image helper using the
 * adapter's context, and with its name, address and phone text.
 */
package app.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.model.bean.Stores;
import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;

public final class StoresAdapter extends BaseQuickAdapter<Stores, BaseViewHolder> {
   public StoresAdapter() {
      super(R.layout.item_stores, null);
   }

   @Override
   protected void convert(@NotNull BaseViewHolder holder, @NotNull Stores item) {
      UiExtensions.loadImage(holder.getView(R.id.mIvPic), this.getContext(), item.getImg());
      // String.valueOf turns a null field into the text null instead of throwing.
      holder.setText(R.id.mTvCompanyName, String.valueOf(item.getName()));
      holder.setText(R.id.mTvCompanyAddress, String.valueOf(item.getAddress()));
      holder.setText(R.id.mTvCompanyPhone, String.valueOf(item.getTel()));
   }
}
