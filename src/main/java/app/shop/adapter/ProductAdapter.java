/*
 * Renders product cards in a list that supports load-more. Each card shows a name, a brand badge,
 * the current and original price, a code line and a square image sized from the screen width. The
 * display mode set at construction picks which name field is shown, and the no-argument
 * constructor uses mode 0.
 */
package app.shop.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ProductBean;

import org.jetbrains.annotations.NotNull;

import base.BaseAdapter;
import app.rx.UiExtensions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.common2.AppLog;
import app.common2.DeviceUtils;

public final class ProductAdapter extends BaseAdapter<ProductBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * A value of 1 shows the product name; any other value, including the default 0, shows the
     * plain name.
     */
    private final int displayMode;

    public ProductAdapter(int displayMode) {
        super(R.layout.layout_item_product, null);
        this.displayMode = displayMode;
    }

    public ProductAdapter() {
        this(0);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ProductBean item) {
        holder.setText(R.id.sku_text, displayMode == 1 ? item.getProductName() : item.getName());
        ImageView levelPic = holder.getView(R.id.levelPic);
        // Label 0 hides the badge, labels 1 to 4 each set a badge image, and any other value
        // leaves the view visible without setting an image.
        if(item.getBrandLabel()==0){
            levelPic.setVisibility(View.GONE);
        }else{
            levelPic.setVisibility(View.VISIBLE);
            int levelImg = 0;
            switch (item.getBrandLabel()) {
                case 1:
                    levelImg = R.mipmap.level_2;
                    break;
                case 2:
                    levelImg = R.mipmap.level_1;
                    break;
                case 3:
                    levelImg = R.mipmap.level_8;
                    break;
                case 4:
                    levelImg = R.mipmap.level_4;
                    break;

            }
            if (levelImg != 0) {
                levelPic.setImageResource(levelImg);
            }
        }
        // The price is shown after a yen sign in its default string form.
        holder.setText(R.id.product_price, "¥"+item.getPrice());
        TextView jdCode = holder.getView(R.id.jd_code);
        jdCode.setVisibility(View.VISIBLE);
        jdCode.setText(item.getJdCode());
        TextView oldPrice = holder.getView(R.id.old_price);

        // With no original price the text is emptied; with one, the strike-through flag is added
        // to the existing paint flags.
        if (item.getOriginalPrice() != null) {
            oldPrice.setText("¥"+item.getOriginalPrice());

            oldPrice.setPaintFlags(oldPrice.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            oldPrice.setText("");
        }

        ImageView productPic = holder.getView(R.id.product_pic);

        int screenWidth = productPic.getContext().getResources().getDisplayMetrics().widthPixels;
        int padding = DeviceUtils.INSTANCE.dpToPx(getContext(), 140.0f); // 总内边距
        float hto = 1f;
        // Example: with a 1080 px screen and 420 px of padding, (1080 - 420) / 2 = 330, and an hto
        // of 1 makes the image 330 by 330 px.
        int picWidth = (screenWidth - padding) / 2;
        AppLog.instance.logDebug("T", "picWidth = " + picWidth);

        // 动态设置ImageView的宽度和高度
        ViewGroup.LayoutParams params = productPic.getLayoutParams();
        params.width = picWidth;


        params.height = (int)(picWidth * hto);
        productPic.setLayoutParams(params);
        UiExtensions.loadImage(productPic,getContext(),item.getMiniImg());

    }
}
