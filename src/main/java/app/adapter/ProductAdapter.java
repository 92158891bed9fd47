/*
 * Binds ProductBean items into a two-column product grid with load-more paging. convert fills
 * title, stock badge, brand tag, price, struck-through original price and new marker. It then
 * sizes the picture to half the screen width before loading the mini image. The constructor's type
 * picks which name field is shown.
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

public final class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Only the value 1 changes behaviour: it shows productName instead of name.
     */
    private int type = 0;
    public ProductAdapter(int type){
        super(R.layout.recycler_product_item, null);
        this.type = type;
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ProductBean item) {
        // type 1 shows productName; any other type shows name.
        holder.setText(R.id.tvTitle, type == 1 ? item.getProductName() : item.getName());

        ImageView imgIsStock = holder.getView(R.id.img_is_stock);
        if (item.isStock()) {
            imgIsStock.setVisibility(View.VISIBLE);
        } else {
            imgIsStock.setVisibility(View.GONE);
        }

        ImageView imgBrand = holder.getView(R.id.img_brand);
        // Labels 1 to 4 map to icon_tag_1 to icon_tag_4, and 0 hides the tag.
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
            // Values outside 0 to 4 show the view without setting an image, so it keeps whatever
            // drawable it already has.
            default:
                imgBrand.setVisibility(View.VISIBLE);
                break;
        }

        // String concatenation prints a null price as "¥null".
        holder.setText(R.id.tvPrice, "¥" + item.getPrice());

        TextView tvJdCode = holder.getView(R.id.tvJdCode);
        tvJdCode.setVisibility(View.VISIBLE);
        tvJdCode.setText(item.getJdCode());

        TextView tvOldPrice = holder.getView(R.id.tvOldPrice);
        // The strike-through flag is OR-ed into the existing paint flags.
        if (item.getOriginalPrice() != null) {
            tvOldPrice.setText("¥" + item.getOriginalPrice());
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The flag set for an earlier item stays on a recycled view, but empty text draws
            // nothing.
            tvOldPrice.setText("");
        }

        if (item.isNewProduct()) {
            // setGone false shows the marker; true removes it from layout.
            holder.setGone(R.id.tvNew, false);
        } else {
            holder.setGone(R.id.tvNew, true);
        }

        ImageView productPic = holder.getView(R.id.imgPic);
        Context context = productPic.getContext();
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Half of the screen width minus 42dp of spacing. For example, if dpToPx(42) returns 126
        // on a 1080px screen, the result is (1080 - 126) / 2 = 477.
        int width = (displayWidth - DeviceUtils.INSTANCE.dpToPx(getContext(), 42f)) / 2;

        AppLog.instance.logDebug("T", "picWidth = " + width);

        // sourceType 1 gets a 2:3 portrait box and anything else a square. With a width of 477,
        // height is 715, because 715.5 is truncated.
        int height =  item.getSourceType() == 1 ? (int) (width * 3d / 2d) : width;

        // Width and height are written to the existing params and reapplied so the size takes
        // effect before loadImage.
        ViewGroup.LayoutParams layoutParams = productPic.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        productPic.setLayoutParams(layoutParams);

        UiExtensions.loadImage(productPic, getContext(), item.getMiniImg());

    }
}
