/*
 * Binds ProductBean items to item_product_simple rows showing only the name and the mini image.
 */
package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ProductBean;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ProductSimpleAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public ProductSimpleAdapter() {
        super(R.layout.item_product_simple, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ProductBean item) {
        // Uses name, not productName.
        holder.setText(R.id.tvTitle, item.getName());

        ImageView productPic = holder.getView(R.id.imgPic);
        // The image view keeps its layout size; nothing is measured here.
        UiExtensions.loadImage(productPic, getContext(), item.getMiniImg());
    }
}
