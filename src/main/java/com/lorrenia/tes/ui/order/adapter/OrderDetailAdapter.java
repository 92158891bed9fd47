/*
 * Binds the sub-orders of one order on its detail screen. Each row shows the type name, an
 * external order number and a status string, with the sub-order's carts listed beneath through
 * ConfirmAdapter. The status text depends on the value given to setOrderStatus, which is read at
 * bind time.
 */
package com.lorrenia.tes.ui.order.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.OrderSubDto;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 订单详情
 */
public final class OrderDetailAdapter extends BaseQuickAdapter<OrderSubDto, BaseViewHolder> {

    /**
     * It is 0 until setOrderStatus is called. Setting it does not refresh rows already shown.
     */
    private int orderStatus;

    public OrderDetailAdapter() {
        super(R.layout.item_order_detail_layout, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull OrderSubDto item) {
        holder.setText(R.id.order_shop_type, item.showTypeName());

        holder.setText(R.id.tv_jd_order_no, item.getJdOrderNo());

        holder.setText(R.id.order_shop_status, item.showOrderStatusStr(orderStatus));

        RecyclerView rlOrderConfirmItem = holder.getView(R.id.rl_order_confirm_item);
        rlOrderConfirmItem.setFocusableInTouchMode(false);
        rlOrderConfirmItem.setFocusable(false);
        Collection carts = item.getCartSpuVos();
        // A null or empty cart list hides the nested list, so the row shows only its header text.
        if (carts == null || carts.isEmpty()) {
            rlOrderConfirmItem.setVisibility(View.GONE);
        } else {
            rlOrderConfirmItem.setVisibility(View.VISIBLE);
            rlOrderConfirmItem.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // Passing false hides the after-sale and service-note sections in each cart row. A new
            // adapter and list copy are made per bind because the row may be recycled.
            ConfirmAdapter adapter = new ConfirmAdapter(false);
            rlOrderConfirmItem.setAdapter(adapter);
            adapter.setNewInstance(CollectionsKt.toMutableList(carts));
        }
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
