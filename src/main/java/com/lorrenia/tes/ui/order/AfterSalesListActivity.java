/*
 * Lists the sub-orders of one order. initUi reads the order id and the cloth-order flag from the
 * intent, builds the adapter, and then asks the presenter for that order. The presenter answers
 * through onOrderInfo, which passes the order's express status and sub-orders to the adapter.
 * Tapping a row opens AfterSalesDetailActivity with the order id, the tapped sub-order and the
 * flag. The permission, image-upload and submit callbacks of the view contract do nothing here.
 */
package com.lorrenia.tes.ui.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.OrderSubDto;
import com.lorrenia.tes.ui.order.adapter.AfterSalesAdapter;

import app.constant.IntentKeys;

import contract.AfterSalesView;

import app.rx.UiExtensions;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import order.AfterSalesPresenter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 售后订单列表
 */
public final class AfterSalesListActivity extends BaseMvpActivity<AfterSalesView, AfterSalesPresenter> implements AfterSalesView {
    /**
     * Set in initUi from the intent, and 0 when the extra is absent. It is sent to the presenter
     * as a string and forwarded to the detail screen.
     */
    private long orderId;
    @Nullable
    private AfterSalesAdapter adapter;
    /**
     * Read and forwarded under the literal key "isClothOrder", so this screen and the detail
     * screen must use the same string.
     */
    private boolean isClothOrder;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_list;
    }

    /**
     * Must run before the presenter request in initUi, because onOrderInfo returns without doing
     * anything while adapter is still null.
     */
    private final void initAdapter() {
        RecyclerView recyclerView = (RecyclerView) findViewCache(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        AfterSalesAdapter afterSalesAdapter = new AfterSalesAdapter(false);
        this.adapter = afterSalesAdapter;
        ((RecyclerView) findViewCache(R.id.mRecyclerView)).setAdapter(afterSalesAdapter);
        AfterSalesAdapter afterSalesAdapter2 = this.adapter;
        if (afterSalesAdapter2 == null) {
            return;
        }
        // Opens the after-sales detail of the clicked sub-order
        final class ItemClickListener extends Lambda implements Function2 {
            ItemClickListener() {
                super(2);
            }

            @Override
            public Object invoke(Object position, Object item) {
                // The adapter calls this two-argument function with a boxed position and the row
                // item. The casts expect a Number and an OrderSubDto, and any other type throws
                // ClassCastException.
                onItemClick(((Number) position).intValue(), (OrderSubDto) item);
                return Unit.INSTANCE;
            }

            public final void onItemClick(int position, @NotNull OrderSubDto item) {
                Intrinsics.checkNotNullParameter(item, "item");
                final AfterSalesListActivity afterSalesListActivity = AfterSalesListActivity.this;
                final Bundle bundle = new Bundle();
                bundle.putLong(IntentKeys.INSTANCE.getId(), afterSalesListActivity.orderId);
                // The tapped sub-order travels as a Serializable extra, next to the parent order
                // id.
                bundle.putSerializable(IntentKeys.INSTANCE.getData(), item);
                bundle.putBoolean("isClothOrder", afterSalesListActivity.isClothOrder);
                Unit unit = Unit.INSTANCE;
                UiExtensions.launchActivity(afterSalesListActivity, AfterSalesDetailActivity.class, bundle);
            }
        }
        afterSalesAdapter2.setItemClickListener(new ItemClickListener());
    }

    @Override
    protected void initUi() {
        // A missing id gives 0, and the presenter is then asked for order "0".
        this.orderId = getIntent().getLongExtra(IntentKeys.INSTANCE.getId(), 0L);
        this.isClothOrder = getIntent().getBooleanExtra("isClothOrder", false);
        initAdapter();
        getPresenter().orderInfo(String.valueOf(this.orderId));
    }

    @Override
    protected void initView() {
        buildComponent().injectAfterSalesListActivity(this);
    }

    /**
     * Works the same way as the other activities' caches: a hit returns the stored view, a miss
     * calls findViewById, and only non-null results are stored.
     */
    @Nullable
    public View findViewCache(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }

    @Override
    public void onPermissionDenied(boolean showRationale) {
    }

    @Override
    public void onImageUploaded(@Nullable String message, @NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    @Override
    public void onPermissionGranted(int type) {
    }

    @Override
    public void onOrderInfo(@Nullable final Order order) {
        // The status is set before the list, so it is already in place when setNewInstance rebinds
        // the rows. A null order sets status 0.
        AfterSalesAdapter afterSalesAdapter = this.adapter;
        if (afterSalesAdapter != null) {
            afterSalesAdapter.setOrderStatus(order == null ? 0 : order.getExpressStatus());
        }
        AfterSalesAdapter afterSalesAdapter2 = this.adapter;
        if (afterSalesAdapter2 == null) {
            return;
        }
        // A null order or a null sub-order list hands null to the adapter. Otherwise toMutableList
        // builds a new list, so the adapter can change its rows without touching the Order's own
        // list.
        afterSalesAdapter2.setNewInstance(order == null || order.getOrderSubDtos() == null ? null : CollectionsKt.toMutableList(order.getOrderSubDtos()));
    }

    @Override
    public void onAfterSalesSubmitted() {
    }
}
