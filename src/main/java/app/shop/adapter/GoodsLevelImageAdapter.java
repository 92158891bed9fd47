/*
 * Shows goods levels as rows of an image and a name, loaded from the level's image field, with no
 * selection state and the load-more module for paging.
 */
package app.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.GoodsLevelBean;

import org.jetbrains.annotations.NotNull;

import base.BaseAdapter;
import app.rx.UiExtensions;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class GoodsLevelImageAdapter extends BaseAdapter<GoodsLevelBean, BaseViewHolder> implements LoadMoreModule {
    public GoodsLevelImageAdapter() {
        super(R.layout.layout_item_goods_level_image, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull GoodsLevelBean item) {
        ImageView levelImg = holder.getView(R.id.product_pic);
        // The image keeps whatever size the layout gives it, because nothing here resizes it as
        // the grid variant does.
        UiExtensions.loadImage(levelImg,getContext(),item.getImg());
        TextView levelName = holder.getView(R.id.sku_text);
        levelName.setText(item.getName());

    }
}
