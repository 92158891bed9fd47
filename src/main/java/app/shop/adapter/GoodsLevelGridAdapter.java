/*
 * Lays out goods levels in a grid of named images. Each image is sized from the screen width so
 * that two columns fit after a fixed padding, with a 2:3 width-to-height shape. The adapter also
 * takes the load-more module for paging.
 */
package app.shop.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.GoodsLevelBean;

import org.jetbrains.annotations.NotNull;

import base.BaseAdapter;
import app.rx.UiExtensions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.common2.AppLog;
import app.common2.DeviceUtils;

public final class GoodsLevelGridAdapter extends BaseAdapter<GoodsLevelBean, BaseViewHolder> implements LoadMoreModule {

    public GoodsLevelGridAdapter() {
        super(R.layout.layout_item_goods_level_grid, null);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull GoodsLevelBean item) {
        TextView levelName = holder.getView(R.id.sku_text);
        levelName.setText(item.getName());
        ImageView productPic = holder.getView(R.id.product_pic);

        int screenWidth = productPic.getContext().getResources().getDisplayMetrics().widthPixels;
        int padding = DeviceUtils.INSTANCE.dpToPx(getContext(), 140.0f); // 总内边距
        float hto = 3f / 2f;
        // Example: a 1080 px wide screen and a padding of 420 px give (1080 - 420) / 2 = 330 px
        // wide, and below, 330 * 1.5 = 495 px tall.
        int picWidth = (screenWidth - padding) / 2;
        AppLog.instance.logDebug("T", "picWidth = " + picWidth);

        // 动态设置ImageView的宽度和高度
        ViewGroup.LayoutParams params = productPic.getLayoutParams();
        params.width = picWidth;


        // The cast truncates, so fractional pixels are dropped.
        params.height = (int)(picWidth * hto);
        productPic.setLayoutParams(params);
        UiExtensions.loadImage(productPic,getContext(),item.getImg());

    }
}
