package app.adapter2;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.model.bean.Stores;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;

public final class StoresAdapter extends BaseQuickAdapter<Stores, BaseViewHolder> {
   public StoresAdapter() {
      super(2131558613, null);
   }

   @Override
   protected void convert(@NotNull BaseViewHolder holder, @NotNull Stores item) {
      UiExtensions.loadImage((ImageView)holder.getView(2131362364), this.getContext(), item.getImg());
      // String.valueOf turns a null name, address or phone into the literal text "null" rather
      // than an empty field.
      holder.setText(2131362536, String.valueOf(item.getName()));
      holder.setText(2131362535, String.valueOf(item.getAddress()));
      holder.setText(2131362537, String.valueOf(item.getTel()));
   }
}
