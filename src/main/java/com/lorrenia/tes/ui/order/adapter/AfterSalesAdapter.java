/*
 * Binds each sub-order into a row with its type, a status string, a count of cart entries, a
 * refund button and a nested, non-scrolling list of its carts drawn by ConfirmAdapter. The
 * button's look and click handling depend on the sub-order's pay status. Taps on an active button
 * go to the listener set with setItemClickListener. The order-wide status from setOrderStatus is
 * read on each bind, so it should be set before rows are bound.
 */
package com.lorrenia.tes.ui.order.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Carts;
import com.lorrenia.tes.model.bean.OrderSubDto;
import com.lorrenia.tes.ui.view.effect.EffectColorButton;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.functions.Function2;

/**
 * 售后列表
 */
public final class AfterSalesAdapter extends BaseQuickAdapter<OrderSubDto, BaseViewHolder> {

    /**
     * Passed to showOrderStatusStr for every row; it is 0 until setOrderStatus is called, and
     * setting it does not rebind rows already shown.
     */
    private int orderStatus;
    private final boolean readOnly;
    /**
     * Called with action code 1 and the sub-order. It is read at click time, so a listener set
     * after binding still gets clicks.
     */
    @Nullable
    private Function2<? super Integer, ? super OrderSubDto, Unit> itemClickListener;

    public AfterSalesAdapter(boolean readOnly) {
        super(R.layout.item_order_confirm_layout, null);
        this.readOnly = readOnly;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull OrderSubDto item) {
        holder.setText(R.id.order_shop_type, item.showTypeName());
        holder.setText(R.id.order_shop_status, item.showOrderStatusStr(orderStatus));
        // A null cart list counts as zero, so a sub-order with 2 carts shows "共2种" and one with
        // none shows "共0种".
        holder.setText(R.id.order_shop_num, "共" + (item.getCartSpuVos() == null ? 0 : item.getCartSpuVos().size()) + "种");

        EffectColorButton refundButton = holder.getView(R.id.order_shop_btn);

        // A pay status below 3 gives an active "refund/after-sales" button. Status 3 shows
        // "refunding" and anything higher shows "refund complete", both in grey.
        if (item.getPayStatus() < 3) {
            refundButton.setText("退款/售后");
            refundButton.setBgColor(new int[]{Color.parseColor("#405AE3"), Color.parseColor("#99405AE3")});
            refundButton.setTextColor(Color.parseColor("#405AE3"));
            refundButton.setHighlighted(true);
            refundButton.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.invoke(1, item);
                }
            });
        } else {
            if (item.getPayStatus() == 3) {
                refundButton.setText("退款中");
                refundButton.setBgColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#99999999")});
            } else {
                refundButton.setText("退款完成");
                refundButton.setBgColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#99999999")});
            }
            refundButton.setTextColor(Color.parseColor("#999999"));
            refundButton.setHighlighted(true);
            // Row views are recycled, so clearing the listener stops a grey button from keeping
            // the click handler of a row bound earlier.
            refundButton.setOnClickListener(null);
        }

        RecyclerView recyclerView = holder.getView(R.id.rl_order_confirm_item);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);

        List<Carts> carts = item.getCartSpuVos();
        if (carts == null || carts.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // Turning off vertical scrolling lets the nested list lay out in full inside the outer
            // row instead of scrolling on its own.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // A new child adapter and a copy of the cart list are made on each bind, so nothing
            // carries over from a recycled row.
            ConfirmAdapter adapter = new ConfirmAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.setNewInstance(CollectionsKt.toMutableList(carts));
        }

        if (readOnly) {
            holder.setVisible(R.id.order_shop_status, false);
            holder.setVisible(R.id.order_shop_btn, false);
        } else {
            holder.setVisible(R.id.order_shop_status, true);
            holder.setVisible(R.id.order_shop_btn, true);
        }
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setItemClickListener(@Nullable Function2<? super Integer, ? super OrderSubDto, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
