/*
 * Lists SKUs with a code, an image and, on the chosen one, a quantity badge. setSelection sets
 * both the chosen SKU and its count, and setSelectedCount changes only the count. Each of them
 * redraws every row so convert can restyle it.
 */
package app.shop.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.SkuBean;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseAdapter;
import app.rx.UiExtensions;

public final class SkuAdapter extends BaseAdapter<SkuBean, BaseViewHolder> {

    @Nullable
    private SkuBean selectedSku;

    /**
     * Quantity shown on the selected row; a value of zero or below hides the badge.
     */
    private double selectedCount;

    public SkuAdapter() {
        super(R.layout.layout_item_goods_sku, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull SkuBean item) {
        TextView skuText = holder.getView(R.id.sku_text);
        TextView skuCount = holder.getView(R.id.sku_count);
        skuText.setText(item.getNo());

        // Highlight selected SKU
        if (Objects.equals(selectedSku == null ? null : selectedSku.getId(), item.getId())) {
            skuText.setBackgroundResource(R.drawable.tab_selected_bg);
            if (selectedCount > 0) {
                skuCount.setVisibility(View.VISIBLE);
                // String concatenation prints the double in decimal form, so a count of 2 shows as
                // "x2.0".
                skuCount.setText("x" + selectedCount);
            } else {
                skuCount.setVisibility(View.GONE);
            }
        } else {
            skuCount.setVisibility(View.GONE);
            skuText.setBackgroundResource(R.drawable.border_shape);
        }

        // Load image
        ImageView skuImg = holder.getView(R.id.product_pic);
        UiExtensions.loadImage(skuImg, getContext(), item.getImg());
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSelection(@Nullable SkuBean sku, double count) {
        this.selectedSku = sku;
        this.selectedCount = count;
        notifyDataSetChanged();
    }



    /**
     * Keeps the current SKU and changes only its count.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectedCount(double count) {
        this.selectedCount = count;
        notifyDataSetChanged();
    }
}
