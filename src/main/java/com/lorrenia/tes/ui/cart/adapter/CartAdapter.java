/*
 * Binds each shop group (Carts) of the cart to an item_shop_car row with image, name, service
 * note, a check icon and a nested list of the group's items. The icon shows selected only when
 * every CartItem in the group is selected. Each bind builds a CartAdapter2 over those items, and
 * both its child-view clicks and its count changes go to the one itemClickListener with the outer
 * row position, the group, the inner position and the item.
 */
package com.lorrenia.tes.ui.cart.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cart.adapter.CartAdapter2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.CartItem;
import com.lorrenia.tes.model.bean.Carts;

import app.common2.AppLog;

import app.rx.UiExtensions;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class CartAdapter extends BaseQuickAdapter<Carts, BaseViewHolder> {
    /**
     * Shared by all rows and read at click time, so setting it after rows are bound still takes
     * effect; null drops every click.
     */
    @Nullable
    private Function5<? super View, ? super Integer, ? super Carts, ? super Integer, ? super CartItem, Unit> itemClickListener;

    public CartAdapter() {
        super(R.layout.item_shop_car, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Carts item) {
        UiExtensions.loadImage(holder.getView(R.id.mImgPic), this.getContext(), item.getGoodsMiniImg());
        holder.setText(R.id.mTxtName, item.showName());
        holder.setText(R.id.mTxtServiceNote, item.getServiceNote());
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        List<CartItem> mallCartVos = item.getMallCartVos();
        // True only when the group has at least one item; a null or empty list shows the
        // unselected icon, hides the nested list and returns before any inner adapter is built.
        final boolean parentChecked = mallCartVos != null && !mallCartVos.isEmpty();
        if (!parentChecked) {
            holder.setImageResource(R.id.mIvCheck, R.mipmap.ic_shop_car_unselect);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        /*子项全部选中时父项显示为选中*/
        holder.setImageResource(R.id.mIvCheck, mallCartVos.stream().allMatch(CartItem::isSelected) ? R.mipmap.ic_shop_car_select : R.mipmap.ic_shop_car_unselect);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Vertical scrolling is turned off so the inner list does not scroll on its own inside the
        // outer row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()) {
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter on each bind keeps a recycled row from holding the listeners or
        // items of the group it showed before.
        CartAdapter2 adapter = new CartAdapter2();
        adapter.addChildClickViewIds(R.id.mIvInnerCheck, R.id.mIvMin, R.id.mIvAdd, R.id.mLayoutDelete);
        adapter.setOnItemChildClickListener((clickAdapter, view, position) -> {
            CartItem cartItem = (CartItem) clickAdapter.getItemOrNull(position);
            if (cartItem == null) {
                return;
            }
            // The outer position is read when the click happens rather than when the row was
            // bound, so it stays current after rows shift; it can be RecyclerView.NO_POSITION for
            // a row being removed.
            if (this.itemClickListener != null)
                Objects.requireNonNull(this.itemClickListener).invoke(view, holder.getAdapterPosition(), item, position, cartItem);
        });
        /*设置数量变更监听器*/
        adapter.setCountChangeListener(new Function3() {
            // Count changes reach the listener with the same five arguments as a child click, so
            // only the view tells them apart.
            public void handleCountChange(@NotNull View view, int position, @NotNull CartItem cartItem) {
                AppLog.instance.logDebug("T", "innerPosition=" + position + ",值为"+cartItem.getCount());
                if (CartAdapter.this.itemClickListener != null)
                    Objects.requireNonNull(CartAdapter.this.itemClickListener).invoke(view, holder.getAdapterPosition(), item, position, cartItem);
            }

            @Override
            public Object invoke(Object view, Object position, Object cartItem) {
                // Casts the boxed Kotlin arguments; an argument of any other type throws
                // ClassCastException.
                handleCountChange((View) view, ((Number) position).intValue(), (CartItem) cartItem);
                return Unit.INSTANCE;
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setNewInstance(CollectionsKt.toMutableList(mallCartVos));


    }

    /**
     * 设置带内层位置参数的监听器
     */
    public final void setItemClickListener(@Nullable Function5<? super View, ? super Integer, ? super Carts, ? super Integer, ? super CartItem, Unit> listener) {
        this.itemClickListener=listener;
    }
}
