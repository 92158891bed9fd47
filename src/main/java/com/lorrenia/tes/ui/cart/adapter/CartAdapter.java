package com.lorrenia.tes.ui.cart.adapter;

import android.view.View;
import android.widget.ImageView;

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

import l9.t_2;

import m9.i_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import s3.a_2;

import w9.q_2;
import w9.s_2;

/**
 * Each row is one Carts group with its own nested list of CartItem rows. Clicks and count changes
 * from that nested list are all reported through the one listener, with both the outer and the
 * inner position.
 */
public final class CartAdapter extends a_2<Carts, BaseViewHolder> {
    @Nullable
    private s_2<? super View, ? super Integer, ? super Carts, ? super Integer, ? super CartItem, t_2> itemClickListener;

    public CartAdapter() {
        super(R.layout.item_shop_car, null);
    }

    @Override
    protected void k(@NotNull BaseViewHolder holder, @NotNull Carts item) {
        UiExtensions.loadImage((ImageView) holder.getView(R.id.mImgPic), this.r(), item.getGoodsMiniImg());
        holder.setText(R.id.mTxtName, item.showName());
        holder.setText(R.id.mTxtServiceNote, item.getServiceNote());
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.mRecyclerView);
        List<CartItem> mallCartVos = item.getMallCartVos();
        // True only when the group has at least one item. A null or empty list hides the nested
        // list and returns before any of the setup below.
        final boolean parentChecked = mallCartVos != null && !mallCartVos.isEmpty();
        if (!parentChecked) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        /*子项全部选中时父项显示为选中*/
        holder.setImageResource(R.id.mImgParentSelect, mallCartVos.stream().allMatch(CartItem::isSelected) ? R.mipmap.ic_shop_car_select : R.mipmap.ic_shop_car_unselect);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.r()) {
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter and new listeners are built on every bind, so the lambdas always
        // capture this holder and this group.
        CartAdapter2 adapter = new CartAdapter2();
        adapter.c(R.id.mImgSelect, R.id.mImgMinus, R.id.mImgAdd, R.id.mImgDel);
        adapter.V((clickAdapter, view, position) -> {
            CartItem cartItem = (CartItem) clickAdapter.C(position);
            if (cartItem == null) {
                return;
            }
            // The outer position is read when the click happens, not at bind time, so it follows
            // later moves. RecyclerView returns NO_POSITION (-1) while a layout change is pending.
            if (this.itemClickListener != null)
                Objects.requireNonNull(this.itemClickListener).i(view, holder.getAdapterPosition(), item, position, cartItem);
        });
        /*设置数量变更监听器*/
        adapter.setCountChangeListener(new q_2() {
            public void handleCountChange(@NotNull View view, int position, @NotNull CartItem cartItem) {
                // Logs the inner position and the count the item now holds.
                AppLog.debug(AppLog.instance, "innerPosition=" + position + ",值为"+cartItem.getCount(), null, 2, null);
                if (CartAdapter.this.itemClickListener != null)
                    Objects.requireNonNull(CartAdapter.this.itemClickListener).i(view, holder.getAdapterPosition(), item, position, cartItem);
            }

            @Override
            public Object f(Object p1, Object p2, Object p3) {
                handleCountChange((View) p1, ((Number) p2).intValue(), (CartItem) p3);
                return t_2.a;
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.T(i_2.z(mallCartVos));


    }

    /**
     * 设置带内层位置参数的监听器
     */
    public final void setItemClickListener(@Nullable s_2<? super View, ? super Integer, ? super Carts, ? super Integer, ? super CartItem, t_2> listener) {
        // Null turns reporting off. The listener gets the view, the outer position, the group, the
        // inner position and the item.
        this.itemClickListener=listener;
    }
}
