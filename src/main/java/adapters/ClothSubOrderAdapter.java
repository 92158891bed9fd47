/*
 * Binds each garment of a garment order to one item_cloth_sub_order row. BaseQuickAdapter inflates
 * that layout for every row and calls convert with the row's item, so each row is filled from its
 * own item alone.
 */
package adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ClothSubOrderDto;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;

/**
 * The garments of a garment order in the order list: picture, coded name, fabric, colour, size,
 * count and price.
 */
public final class ClothSubOrderAdapter extends BaseQuickAdapter<ClothSubOrderDto, BaseViewHolder> {

    public ClothSubOrderAdapter() {
        // With null data the adapter starts empty, and the list is handed over later.
        super(R.layout.item_cloth_sub_order, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ClothSubOrderDto item) {
        UiExtensions.loadImage(holder.getView(R.id.mIvProductImg), getContext(), item.getOrderImg());
        holder.setText(R.id.mTvItemName, item.showName());
        holder.setText(R.id.mTvItemCloth, item.getFabric());
        holder.setText(R.id.mTvItemColor, item.getColour());
        holder.setText(R.id.mTvItemSize, item.getClothSizeName());
        // Count and price are joined to their signs as given, so a count of 3 shows "x3", and the
        // price keeps whatever decimals getPrice returns.
        holder.setText(R.id.mTvCount, "x" + item.getCount());
        holder.setText(R.id.mTvPrice, "¥" + item.getPrice());
    }
}
