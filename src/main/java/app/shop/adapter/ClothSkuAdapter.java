/*
 * Lists cloth SKUs as either fabric or colour choices, each with a label and an image, and
 * highlights the chosen one. The type string fixed at construction decides which pair of fields
 * every row shows. setSelectedSku stores the choice and redraws all rows so convert can restyle
 * them.
 */
package app.shop.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ClothSkuBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseAdapter;
import app.rx.UiExtensions;

public final class ClothSkuAdapter extends BaseAdapter<ClothSkuBean, BaseViewHolder> {

    @Nullable
    private ClothSkuBean selectedSku;

    /**
     * Mode string: exactly "Fabric" selects the fabric name and image, and any other value,
     * including a different letter case, falls back to colour.
     */
    @NotNull
    private String type;

    public ClothSkuAdapter(@NotNull String type) {
        super(R.layout.layout_item_goods_sku, null);
        this.type = type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ClothSkuBean item) {
        TextView skuText = holder.getView(R.id.sku_text);
        TextView skuCount = holder.getView(R.id.sku_count);
        // The count badge in the shared SKU layout is always hidden here.
        skuCount.setVisibility(View.GONE);
        ImageView skuImg = holder.getView(R.id.product_pic);
        if (type.equals("Fabric")) {
            skuText.setText(item.getFabric());
            UiExtensions.loadImage(skuImg, getContext(), item.getFabricImg());
        }else{
            skuText.setText(item.getColour());
            UiExtensions.loadImage(skuImg, getContext(), item.getColourImg());
        }


        // Highlight selected SKU
        boolean selected = false;
        // Rows match the selection by id, so a different object with the same id is still
        // highlighted.
        if (selectedSku != null && selectedSku.getId() == item.getId()) {
            selected = true;
        }
        skuText.setBackgroundResource(selected ? R.drawable.tab_selected_bg : R.drawable.border_shape);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectedSku(@Nullable ClothSkuBean sku) {
        selectedSku = sku;
        notifyDataSetChanged();
    }
}
