/*
 * Shows orders as six tabbed pages, each an OrderListFragment given the status code of one entry
 * in tabs. initUi reads the starting tab and an optional order type from the intent and picks the
 * toolbar title from that type. setupViewPager then builds one fragment per tab, binds them to a
 * ViewPager2 through FragmentListAdapter, and links the TabLayout with a TabLayoutMediator. The
 * presenter callbacks of the view contract are empty here.
 */
package com.lorrenia.tes.ui.order;

import app.shop.adapter.FragmentListAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import base.BaseMvpActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseFragment;
import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.view.ToolBarLayout;

import app.constant.IntentKeys;

import contract.OrderDetailView;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import order.OrderListPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderActivity extends BaseMvpActivity<OrderDetailView, OrderListPresenter> implements OrderDetailView {
    @Nullable
    private String orderType;
    private int tabIndex;
    /**
     * Each pair holds a tab label and the centre-type code given to that page's fragment: all,
     * awaiting payment, awaiting shipment, awaiting receipt, completed and cancelled, coded 0 to
     * 5. List order sets both page order and label order, because configureTab reads the label by
     * page position.
     */
    @NotNull
    private List<Pair<String, Integer>> tabs = CollectionsKt.mutableListOf(new Pair<>("全部", 0), new Pair<>("待付款", 1), new Pair<>("待发货", 2), new Pair<>("待收货", 3), new Pair<>("已完成", 4), new Pair<>("已取消", 5));
    /**
     * Filled in setupViewPager in the same order as tabs, so fragment i and tab i always describe
     * the same status.
     */
    @NotNull
    private final ArrayList<BaseFragment<?, ?>> fragments = new ArrayList<>();
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void showOrderList(@Nullable Data<Order> data) {
    }

    @Override
    public void onOrderStatusChanged() {
    }

    @Override
    public void showOrderInfo(@Nullable Order order) {
    }

    @Override
    public void showCallDialog(@Nullable SalerInfo salerInfo) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    private final void initData() {
    }

    private final void setupViewPager() {
        Iterator<Pair<String, Integer>> it = this.tabs.iterator();
        while (it.hasNext()) {
            Pair<String, Integer> tab = it.next();
            ArrayList<BaseFragment<?, ?>> arrayList = this.fragments;
            OrderListFragment orderListFragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getCenterType(), tab.getSecond().intValue());
            // orderType may be null, and every fragment receives it under the IntentKeys id key.
            bundle.putString(IntentKeys.INSTANCE.getId(), this.orderType);
            orderListFragment.setArguments(bundle);
            arrayList.add(orderListFragment);
        }
        ((ViewPager2) findViewCache(R.id.mViewPager)).setAdapter(new FragmentListAdapter(this, this.fragments));
        ((ViewPager2) findViewCache(R.id.mViewPager)).setOffscreenPageLimit(this.tabs.size());
        // Attached after the adapter is set. attach creates one tab per adapter item, six here,
        // and calls configureTab to label each one.
        new TabLayoutMediator((TabLayout) findViewCache(R.id.mTabLayout), (ViewPager2) findViewCache(R.id.mViewPager), new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                OrderActivity.configureTab(OrderActivity.this, tab, position);
            }
        }).attach();
        // Selecting the tab after attach also moves the pager to that page. getTabAt returns null
        // for an index outside 0 to 5, and then the first tab stays selected.
        TabLayout.Tab tabAt = ((TabLayout) findViewCache(R.id.mTabLayout)).getTabAt(this.tabIndex);
        if (tabAt == null) {
            return;
        }
        tabAt.select();
    }

    /**
     * The mediator passes positions below the adapter's item count, which equals tabs.size(), so
     * get(position) stays in range.
     */
    private static final void configureTab(OrderActivity activity, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(activity.tabs.get(position).getFirst());
    }

    @Override
    protected void initUi() {
        // The centre-type extra is used here as a tab index and defaults to 0, the "全部" tab. For
        // example, 3 opens the fourth tab, "待收货".
        this.tabIndex = getIntent().getIntExtra(IntentKeys.INSTANCE.getCenterType(), 0);
        // A null or empty id gives the title "我的订单" (my orders), and any other value gives "企业订单"
        // (enterprise orders).
        if (TextUtils.isEmpty(this.orderType = getIntent().getStringExtra(IntentKeys.INSTANCE.getId()))) {
            ((ToolBarLayout) findViewCache(R.id.mToolBarLayout)).setTextTitle("我的订单");
        } else {
            ((ToolBarLayout) findViewCache(R.id.mToolBarLayout)).setTextTitle("企业订单");
        }
        // setupViewPager must come after orderType is read, because each fragment's arguments take
        // its value when the fragment is built.
        initData();
        setupViewPager();
    }

    @Override
    protected void initView() {
        buildComponent().injectOrderActivity(this);
    }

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
}
