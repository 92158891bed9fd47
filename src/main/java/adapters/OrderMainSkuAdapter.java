/*
 * Binds each Carts entry of a fabric order to an item_order_main_sku row. Each call to convert
 * fills one row from that entry alone, and the adapter keeps no state between rows.
 */
package adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Carts;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;

/**
 * The goods of a fabric order in the order list: picture, coded name and service note.
 */
public final class OrderMainSkuAdapter extends BaseQuickAdapter<Carts, BaseViewHolder> {

    public OrderMainSkuAdapter() {
        super(R.layout.item_order_main_sku, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Carts item) {
        UiExtensions.loadImage(holder.getView(R.id.mIvProductImg), getContext(), item.getGoodsMiniImg());
        // The displayed name comes from the bean's showName, not from a raw field.
        holder.setText(R.id.mTvProductName, item.showName());
        holder.setText(R.id.mTvDesc, item.getServiceNote());
    }
}
