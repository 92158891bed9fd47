/*
 * Binds each CartItem to a cart row: product image, title with unit, type name, a blue or gray
 * check icon for selection, the formatted unit price and an editable count. Tapping the count
 * field toggles the soft keyboard. When the field loses focus, the typed text is parsed, written
 * back into the item and passed to countChangeListener with the row's adapter position. The
 * listener is the only state that outlives a single bind, so it must be set through
 * setCountChangeListener before edits happen or they only update the item.
 */
package cart.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.CartItem;

import kotlin.text.StringsKt;

import java.math.BigDecimal;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.PriceFormatter;
import app.rx.PriceSpans;
import app.rx.UiExtensions;

import app.common2.KeyboardUtils;

import kotlin.jvm.functions.Function3;

/**
 * Cart list adapter for vip_cart_listview_item rows. convert fills one row from a CartItem.
 */
public final class CartAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter<CartItem, BaseViewHolder> {
    /**
     * Receives the count field, the row's adapter position and the updated item after a count edit
     * commits. It stays null until setCountChangeListener is called.
     */
    private @Nullable Function3<? super View, ? super Integer, ? super CartItem, Unit> countChangeListener;

    public CartAdapter2() {
        // Every row uses the same layout, and no initial data list is given.
        super(R.layout.vip_cart_listview_item,null);
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder holder, @NotNull final CartItem item) {
        UiExtensions.loadImage(holder.getView(R.id.cart_item_img),
                getContext(),
                item.getGoodsSkuImg()
        );
        holder.setText(R.id.cart_item_title,
                item.getGoodsSkuName() + item.getUnitDisplay());
        holder.setText(R.id.cart_item_info,
                item.getTypeName());
        holder.setImageResource(R.id.cart_icon,
                item.isSelected() ? R.mipmap.vip_ic_check_blue : R.mipmap.vip_ic_check_gray);

        TextView priceView = holder.getView(R.id.cart_item_price);
        BigDecimal unitPrice = item.getUnitPrice();
        // A null price, or a formatter result of null, clears the text so a recycled row never
        // shows a previous item's price.
        if (unitPrice != null) {
            String strOrigin = PriceFormatter.format(unitPrice);
            priceView.setText(strOrigin == null ? null : PriceSpans.formatPrice(strOrigin, 12));
        } else {
            priceView.setText((CharSequence) null);
        }

        final EditText mEtCount = holder.getView(R.id.mTvCount);
        mEtCount.setText(String.valueOf(item.getCount()));
        // Both listeners are replaced on every bind so that a recycled field captures this row's
        // item and holder rather than an earlier one's.
        mEtCount.setOnClickListener(view-> onCountClick(CartAdapter2.this, mEtCount, view));
        mEtCount.setOnFocusChangeListener((view, hasFocus) -> onCountFocusLost(item,mEtCount,CartAdapter2.this,holder,view,hasFocus));

    }

    public final void setCountChangeListener(@Nullable Function3<? super View, ? super Integer, ? super CartItem, Unit> listener) {
        countChangeListener = listener;
    }

    /**
     * If the keyboard is showing, this hides it. Otherwise it makes the view focusable, requests
     * focus and then shows the keyboard, so a later loss of focus can reach onCountFocusLost.
     */
    private static final void onCountClick(CartAdapter2 adapter, EditText countField, View view) {
        KeyboardUtils kb = KeyboardUtils.INSTANCE;
        if (kb.isVisible()) {
            kb.hideKeyboard(adapter.getContext(), countField);
        } else {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            kb.showKeyboard(countField, adapter.getContext());
        }
    }

    private static final void onCountFocusLost(CartItem item, EditText countField, CartAdapter2 adapter, BaseViewHolder holder, View view, boolean hasFocus) {
        // Commit the typed count once the field loses focus
        if (!hasFocus) {
            // The text "3.5" parses to 3.5, while empty or non-numeric text gives null and is
            // stored as 0.0.
            Double count = StringsKt.toDoubleOrNull(countField.getText().toString());
            item.setCount(count == null ? 0.0 : count.doubleValue());
            Function3<? super View, ? super Integer, ? super CartItem, Unit> listener = adapter.countChangeListener;
            if (listener != null) {
                // The position is read from the holder at commit time, not captured when the row
                // was bound.
                listener.invoke(countField, Integer.valueOf(holder.getAdapterPosition()), item);
            }

        }
    }
}
