/*
 * Store listing screen with a banner carousel above a vertical list. initUi creates both adapters,
 * asks the presenter for banners and stores, and wires pull-to-refresh to repeat the same two
 * requests. The presenter answers through showBanners and showStores, which feed the adapters;
 * those methods null-check the adapters, so a reply that arrived before setup would be dropped.
 * View lookups are memoised in viewCache by findCachedView.
 */
package com.lorrenia.tes.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter2.StoresAdapter;

import app.adapter.BannerImageAdapter;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Stores;
import com.youth.banner.Banner;

import ui.view.contract.StoreView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter.StorePresenter;

public final class StoresActivity extends BaseMvpActivity<StoreView, StorePresenter> implements StoreView {

    @NotNull public Map<Integer, View> viewCache;
    /**
     * Null until initBanner runs; showBanners skips its update while it is null.
     */
    @Nullable private BannerImageAdapter bannerAdapter;
    @Nullable private StoresAdapter storesAdapter;

    public StoresActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    private final void initBanner() {
        // Starts empty; banner data arrives later through showBanners.
        this.bannerAdapter = new BannerImageAdapter(this, new ArrayList<>());
        ((Banner) this.findCachedView(R.id.mBannerTop)).setAdapter(this.bannerAdapter);
        BannerImageAdapter adapter = this.bannerAdapter;
        if (adapter != null) {
            // Every banner click goes to the shared BannerClickListener instance.
            adapter.setItemClickListener(BannerClickListener.instance);
        }
    }

    private static final void onRefresh(StoresActivity activity) {
        activity.loadData();
    }

    private final void initList() {
        RecyclerView list = (RecyclerView) this.findCachedView(R.id.mListStores);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(manager);
        // Created with no data; showStores supplies the list.
        this.storesAdapter = new StoresAdapter();
        ((RecyclerView) this.findCachedView(R.id.mListStores)).setAdapter(this.storesAdapter);
    }

    private final void loadData() {
        // Requests banners with argument 11 and then all stores; both calls repeat on every
        // refresh.
        this.getPresenter().getBanner(11);
        this.getPresenter().getAllStores();
    }

    @Override
    protected int getLayoutId() {
        // layout resource id
        return R.layout.activity_stores;
    }

    @Override
    protected void initUi() {
        // Both adapters are created before loadData, so replies from the presenter find them in
        // place.
        this.initList();
        this.initBanner();
        this.loadData();
        StoresActivity activity = this;
        ((SwipeRefreshLayout) this.findCachedView(R.id.swipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // A pull reruns loadData; the spinner is stopped when showStores receives its
                // reply.
                StoresActivity.onRefresh(activity);
            }
        });
    }

    @Override
    protected void initView() {
        buildComponent().injectStoresActivity(this);
    }

    @Override
    public void showBanners(@Nullable List<com.lorrenia.tes.model.bean.Banner> it) {
        BannerImageAdapter adapter = this.bannerAdapter;
        if (adapter != null) {
            // The new list is set on the adapter, then notifyDataSetChanged below redraws the
            // carousel.
            adapter.setDatas(it);
        }
        BannerImageAdapter adapter2 = this.bannerAdapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    // Looks up a view by id and caches it for later calls.
    @Nullable
    public View findCachedView(int id) {
        View v = this.viewCache.get(id);
        if (v == null) {
            v = this.findViewById(id);
            // A view is cached only when found, so absent ids are looked up again each time.
            if (v != null) this.viewCache.put(id, v);
        }
        return v;
    }

    @Override
    public void showStores(@Nullable List<Stores> it) {
        ((SwipeRefreshLayout) this.findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
        com.chad.library.adapter.base.BaseQuickAdapter adapter = this.storesAdapter;
        if (adapter != null) {
            List<Stores> result;
            if (it == null) {
                result = null;
            } else {
                // A mutable copy is handed to the adapter, while null is passed on as null.
                result = kotlin.collections.CollectionsKt.toMutableList(it);
            }
            adapter.setNewInstance(result);
        }
    }
}
