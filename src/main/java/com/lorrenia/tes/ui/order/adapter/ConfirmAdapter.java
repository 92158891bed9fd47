/*
 * Renders one cart entry as a row with its image, name and service note. Beneath it, a nested
 * non-scrolling list shows the entry's mall cart items through MallCartAdapter. The constructor
 * flag, stored as readOnly, decides whether the after-sale and service-note sections appear.
 */
package com.lorrenia.tes.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MallCartAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Carts;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.rx.UiExtensions;

public final class ConfirmAdapter extends BaseQuickAdapter<Carts, BaseViewHolder> {
    
    private final boolean readOnly;

    public ConfirmAdapter(boolean canOp) {
        super(R.layout.item_order_confirm_item_layout, null);
        // The value passed as canOp is stored as readOnly unchanged. Both adapters in these files
        // pass false.
        this.readOnly = canOp;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull Carts item) {
        ImageView imgGoodsType = helper.getView(R.id.tv_goods_img);
        UiExtensions.loadImage(imgGoodsType, getContext(), item.getGoodsMiniImg());

        helper.setText(R.id.tv_goods_name, item.showName());
        helper.setText(R.id.tv_goods_parameter, item.getServiceNote());

        // setGone with false leaves a view shown. So a true flag shows the after-sale and
        // service-note sections, and false removes them from the layout.
        if (readOnly) {
            helper.setGone(R.id.ll_after_sale, false);
            helper.setGone(R.id.ll_service_note, false);
        } else {
            helper.setGone(R.id.ll_after_sale, true);
            helper.setGone(R.id.ll_service_note, true);
        }

        RecyclerView recyclerView = helper.getView(R.id.rl_parts);

        // The nested list is made non-focusable so it does not take focus from the outer list when
        // bound.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);

        Collection carts = item.getMallCartVos();

        // A null or empty mall cart list hides the nested list instead of binding an empty
        // adapter.
        if (carts == null || carts.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // A fresh adapter with a copy of the list is built per bind because the row view may
            // be recycled for another cart entry.
            MallCartAdapter adapter = new MallCartAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewInstance(CollectionsKt.toMutableList(carts));
        }
    }
}
