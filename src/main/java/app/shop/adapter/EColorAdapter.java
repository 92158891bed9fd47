/*
 * Binds colour-style items to rows that show a small image and the item's name after a fixed text
 * prefix, and keeps no selection state.
 */
package app.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.EColor;

import org.jetbrains.annotations.NotNull;

import base.BaseAdapter;
import app.rx.UiExtensions;

/**
 * 颜色样式列表
 */
public final class EColorAdapter extends BaseAdapter<EColor, BaseViewHolder> {

    public EColorAdapter() {
        super(R.layout.layout_item_e_color, null);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull EColor item) {
        ImageView productPic = holder.getView(R.id.product_pic);
        UiExtensions.loadImage(productPic,getContext(),item.getMiniImg());
        // The name is joined after the fixed label and a space, so a name of "12" shows as that
        // label, a space, then "12".
        holder.setText(R.id.sku_text, "色号 "+item.getName());
    }
}
