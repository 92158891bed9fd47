/*
 * Binds one goods' cart items to item_mall_cart rows. convert only sets pictures and texts and
 * attaches no click handling, so the rows are display-only.
 */
package adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.CartItem;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;

/**
 * Read-only rows of one goods' cart items (sample card, sample cloth, bulk): picture, name with
 * unit, kind, unit price and count.
 */
public final class MallCartAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {

    public MallCartAdapter() {
        super(R.layout.item_mall_cart, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull CartItem item) {
        UiExtensions.loadImage(holder.getView(R.id.mIvInnerPic), getContext(), item.getGoodsSkuImg());
        // The unit text follows the name directly, with no separator.
        holder.setText(R.id.mTvInnerName, item.getGoodsSkuName() + item.getUnitDisplay());
        holder.setText(R.id.mTvInnerType, item.getTypeName());
        BigDecimal price = item.getUnitPrice();
        // A missing unit price leaves the price text empty, not "¥null". toPlainString keeps a
        // price such as 12.5 as "¥12.5", never in exponent form.
        holder.setText(R.id.mTvInnerPrice, price == null ? "" : "¥" + price.toPlainString());
        // toPlainString undoes the exponent form that stripTrailingZeros can produce, so a count
        // of 100 shows "x100", not "x1E+2".
        holder.setText(R.id.mTvInnerCount, "x" + BigDecimal.valueOf(item.getCount()).stripTrailingZeros().toPlainString());
    }
}
