/*
 * Binds orders into paged list rows; LoadMoreModule adds the library's load-more support. Each row
 * shows the order number, an item-kind count, a price label, optional freight, a status and a
 * nested list whose content depends on the order type. OrderButtonBinder sets up the action
 * buttons from the order and the adapter's mode, and button taps go to the pay listener. Taps on
 * nested items go to the order listener. A non-empty search keyword hides the buttons and clears
 * the status text.
 */
package com.lorrenia.tes.ui.order.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ClothSubOrderAdapter;
import adapters.OrderMainSkuAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ClothSubOrderDto;
import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.ui.view.effect.EffectColorButton;

import app.common2.OrderButtonBinder;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 订单列表
 */
public final class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> implements LoadMoreModule {

    /**
     * Handed unchanged to OrderButtonBinder, which uses it together with the order to set up the
     * buttons.
     */
    private final int mode;
    /**
     * Fixed at construction, so an empty or non-empty keyword applies to every row alike.
     */
    @Nullable
    private final String keyword;
    /**
     * Receives the button index reported by OrderButtonBinder together with the row's order.
     */
    @Nullable
    private Function2<? super Integer, ? super Order, Unit> payClickListener;
    /**
     * Receives the row's order when any item in its nested list is tapped.
     */
    @Nullable
    private Function1<? super Order, Unit> orderClickListener;

    public OrderListAdapter(int mode, @Nullable String keyword) {
        super(R.layout.item_order_list_layout, null);
        this.mode = mode;
        this.keyword = keyword;
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Order order) {
        holder.setText(R.id.tv_order_no, "订单编号：" + order.getOrderNo());
        // Order type 2 counts its cloth sub-orders, with null treated as 0, so three sub-orders
        // show "共3种". Other types use getProductSize.
        holder.setText(R.id.tv_order_num, order.getOrderType() == 2 ? ("共" + (order.getClothSubOrderDtoList() == null ? 0 : order.getClothSubOrderDtoList().size()) + "种") : ("共" + order.getProductSize() + "种"));
        // Pay status 1 labels the amount as awaiting payment. Every other status labels it as
        // paid.
        holder.setText(R.id.tv_order_price, order.getPayStatus() == 1 ? ("待付款：¥" + order.getOrderAmount()) : ("实付款：¥" + order.getOrderAmount()));

        // A postage amount of 0 hides the freight line. Any other value shows it with the amount.
        if (!(order.getPostageAmount() == 0)) {
            holder.setText(R.id.tv_order_freight, "含运费 ¥" + order.getPostageAmount());
            holder.setVisible(R.id.tv_order_freight, true);
        } else {
            holder.setVisible(R.id.tv_order_freight, false);
        }

        final EffectColorButton btnOrderToPay = holder.getView(R.id.btn_order_to_pay);
        final EffectColorButton btnOrderDetail = holder.getView(R.id.btn_order_detail);
        final EffectColorButton btnRecvGoods = holder.getView(R.id.btn_recv_goods);
        final View coordinate = holder.getView(R.id.coordinate);

        if (TextUtils.isEmpty(this.keyword)) { // 搜索不显示操作按钮
            // The callback's text argument is ignored and only the index is forwarded. It returns
            // Unit.INSTANCE because the Kotlin function type needs a value.
            OrderButtonBinder.instance.bindOrderButtons(order, btnOrderToPay, btnOrderDetail, btnRecvGoods, this.mode, (index, text) -> {
                if (payClickListener != null) {
                    payClickListener.invoke(index, order);
                }
                return Unit.INSTANCE;
            });
            coordinate.setVisibility(View.VISIBLE);
        } else {
            btnOrderToPay.setVisibility(View.GONE);
            btnOrderDetail.setVisibility(View.GONE);
            btnRecvGoods.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps this view's space in the layout while the buttons
            // disappear.
            coordinate.setVisibility(View.INVISIBLE);
        }
        // packingUpText is called once per field. Its first part fills the item-count view and its
        // second part fills the name view.
        holder.setText(R.id.tv_order_item_num, order.packingUpText().getFirst());
        holder.setText(R.id.tv_der_item_name, order.packingUpText().getSecond());

        TextView tvStatus = holder.getView(R.id.order_shop_type);
        if (TextUtils.isEmpty(keyword)) {
            tvStatus.setText(order.showStatusDisplay());
            // Grey is used when the order awaits payment (pay status 1) but its status is not 1.
            // Otherwise the second colour is used.
            tvStatus.setTextColor(Color.parseColor(order.getPayStatus() == 1 && order.getStatus() != 1 ? "#999999" : "#EA3839"));
        } else {
            tvStatus.setText("");
        }

        RecyclerView recyclerView = holder.getView(R.id.rl_parts);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        // Cloth orders (type 2) list their sub-orders with ClothSubOrderAdapter. Every other type
        // lists its SKU entries with OrderMainSkuAdapter.
        if (order.getOrderType() == 2) {
            List<ClothSubOrderDto> clothSubOrderDtoList = order.getClothSubOrderDtoList();
            if (clothSubOrderDtoList == null || clothSubOrderDtoList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                ClothSubOrderAdapter adapter = new ClothSubOrderAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setNewInstance(CollectionsKt.toMutableList(clothSubOrderDtoList));
                // The tapped position is ignored, so tapping any nested item reports the whole
                // order rather than the tapped entry.
                adapter.setOnItemClickListener((baseAdapter, view, position) -> {
                    if (orderClickListener != null) {
                        orderClickListener.invoke(order);
                    }
                });
            }
        } else {
            Collection pids = order.getOrderMainSkuInfos();
            if (pids == null || pids.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                OrderMainSkuAdapter adapter = new OrderMainSkuAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setNewInstance(CollectionsKt.toMutableList(pids));
                adapter.setOnItemClickListener((baseAdapter, view, position) -> {
                    if (orderClickListener != null) {
                        orderClickListener.invoke(order);
                    }
                });
            }
        }
    }

    public final void setPayClickListener(@Nullable Function2<? super Integer, ? super Order, Unit> payClickListener) {
        this.payClickListener = payClickListener;
    }

    public final void setOrderClickListener(@Nullable Function1<? super Order, Unit> orderClickListener) {
        this.orderClickListener = orderClickListener;
    }
}
