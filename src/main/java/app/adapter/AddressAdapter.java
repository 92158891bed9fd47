/*
 * Binds each AddressBean to a row inflated from item_address and shows only the bean's name in
 * tvAddress.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter(){
        // Only the row layout is given; no initial items are passed in.
        super(R.layout.item_address, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull AddressBean item) {
        holder.setText(R.id.tvAddress, item.getName());

    }
}
