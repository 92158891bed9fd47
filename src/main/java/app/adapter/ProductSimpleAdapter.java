package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ProductBean;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;

import s3.a_2;

/**
 * Shows only the product name and its mini image.
 */
public final class ProductSimpleAdapter extends a_2<ProductBean, BaseViewHolder> {

    public ProductSimpleAdapter() {
        super(R.layout.item_product_simple, null);
    }

    /**
     * Nothing in this row changes with item state, so recycled views need no reset.
     */
    @Override
    protected void k(@NotNull BaseViewHolder holder, @NotNull ProductBean item) {
        holder.setText(R.id.tvTitle, item.getName());

        ImageView productPic = holder.getView(R.id.imgPic);
        UiExtensions.loadImage(productPic, r(), item.getMiniImg());
    }
}
