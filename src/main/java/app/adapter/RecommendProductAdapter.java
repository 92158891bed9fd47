/*
 * Binds recommended ProductBean items into the two-column product grid with load-more paging. It
 * fills the same fields as the main product list: name, stock badge, brand tag, price,
 * struck-through original price and new marker. Every picture is sized to a 2:3 portrait box at
 * half the screen width before the mini image loads.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ProductBean;

import org.jetbrains.annotations.NotNull;

import app.common2.AppLog;
import app.common2.DeviceUtils;

import app.rx.UiExtensions;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

public final class RecommendProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> implements LoadMoreModule {

    public RecommendProductAdapter(){
        super(R.layout.recycler_product_item, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ProductBean item) {
        // Always shows name, never productName.
        holder.setText(R.id.tvTitle, item.getName());

        ImageView imgIsStock = holder.getView(R.id.img_is_stock);
        if (item.isStock()) {
            imgIsStock.setVisibility(View.VISIBLE);
        } else {
            imgIsStock.setVisibility(View.GONE);
        }

        ImageView imgBrand = holder.getView(R.id.img_brand);
        // Labels 1 to 4 select icon_tag_1 to icon_tag_4, and 0 hides the tag.
        switch (item.getBrandLabel()) {
            case 0:
                imgBrand.setVisibility(View.GONE);
                break;
            case 1:
                imgBrand.setVisibility(View.VISIBLE);
                imgBrand.setImageResource(R.drawable.icon_tag_1);
                break;
            case 2:
                imgBrand.setVisibility(View.VISIBLE);
                imgBrand.setImageResource(R.drawable.icon_tag_2);
                break;
            case 3:
                imgBrand.setVisibility(View.VISIBLE);
                imgBrand.setImageResource(R.drawable.icon_tag_3);
                break;
            case 4:
                imgBrand.setVisibility(View.VISIBLE);
                imgBrand.setImageResource(R.drawable.icon_tag_4);
                break;
            default:
                // Other values show the view without setting an image, so it keeps its current
                // drawable.
                imgBrand.setVisibility(View.VISIBLE);
                break;
        }

        // A null price prints as "¥null".
        holder.setText(R.id.tvPrice, "¥" + item.getPrice());

        TextView tvJdCode = holder.getView(R.id.tvJdCode);
        tvJdCode.setVisibility(View.VISIBLE);
        // The view is forced visible on each bind.
        tvJdCode.setText(item.getJdCode());

        TextView tvOldPrice = holder.getView(R.id.tvOldPrice);
        if (item.getOriginalPrice() != null) {
            tvOldPrice.setText("¥" + item.getOriginalPrice());
            // The strike-through flag is OR-ed into the existing paint flags.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // A flag set for an earlier item stays on the recycled view, but empty text draws
            // nothing.
            tvOldPrice.setText("");
        }

        if (item.isNewProduct()) {
            holder.setGone(R.id.tvNew, false);
        } else {
            // setGone true removes the new marker from layout.
            holder.setGone(R.id.tvNew, true);
        }

        ImageView productPic = holder.getView(R.id.imgPic);
        Context context = productPic.getContext();
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Two columns: the screen width minus 42dp, halved. If dpToPx(42) returns 126 on a 1080px
        // screen, the width is 477.
        int width = (displayWidth - DeviceUtils.INSTANCE.dpToPx(getContext(), 42f)) / 2;

        AppLog.instance.logDebug("T", "GoodsRecommendAdapter picWidth = " + width);

        // The height is always width times 1.5, truncated; 477 gives 715.
        int height = (int) (width * 3d / 2d);
        ViewGroup.LayoutParams layoutParams = productPic.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // Reapplying the params makes the new size take effect before the image loads.
        productPic.setLayoutParams(layoutParams);

        UiExtensions.loadImage(productPic, getContext(), item.getMiniImg());


    }
}
