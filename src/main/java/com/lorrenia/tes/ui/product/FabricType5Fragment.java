/*
 * Shows one level of goods categories as a single-column list that can be pulled and loaded
 * further. The level is the id passed in the fragment arguments. initView reads that id, builds
 * the adapter and then lets the base class set up the list, and createAdapter hands the base that
 * same adapter. Each resume reloads through the presenter, and showGoodsList passes the results to
 * the base list handling. Tapping an item marks it selected and opens a product search for its
 * name.
 */
package com.lorrenia.tes.ui.product;

import app.shop.adapter.GoodsLevelTextAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BasePullFragment;
import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.FabricType;
import com.lorrenia.tes.model.bean.GoodsLevelBean;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.http.response.Data;

import app.widget.StaggeredGridSpacing;

import app.presenter.goods.GoodsPresenter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.view.FabricTypeView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.AppLog;

import app.constant.IntentKeys;

import app.rx.UiExtensions;

public final class FabricType5Fragment extends BasePullFragment<GoodsLevelBean, FabricTypeView, GoodsPresenter> implements FabricTypeView {
    /**
     * Built by initAdapter and shared with the base class through createAdapter; null until
     * initView or showGoodsList runs.
     */
    @Nullable
    private GoodsLevelTextAdapter adapter;
    private final int layoutId = R.layout.fragment_fabric_type5;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Level id from the arguments, sent to the presenter as text; stays 0 when no arguments were
     * set.
     */
    private int typeId;

    private final void initAdapter() {
        adapter = new GoodsLevelTextAdapter();
        adapter.setOnItemClickListener((clickedAdapter, itemView, position) -> {
            // getItemOrNull gives null for a position with no item, and such taps do nothing.
            GoodsLevelBean bean = (GoodsLevelBean) clickedAdapter.getItemOrNull(position);
            if (bean == null) {
                return;
            }
            GoodsLevelTextAdapter current = adapter;
            if (current != null) {
                current.setSelectedLevel(bean);
            }
            Context context = getContext();
            if (context != null) {
                // Opens the search with an empty first text argument and the tapped level's name.
                UiExtensions.openProductSearch(context, "", bean.getName());
            }
        });
        // Attaches the adapter only when the base class already returns a recycler view.
        RecyclerView mRecyclerView = getRecyclerView();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectFabricType5Fragment(this);
    }

    @Override
    protected void initView() {
        Bundle mBundle = getArguments();
        typeId = mBundle == null ? 0 : mBundle.getInt(IntentKeys.INSTANCE.getData());
        // Built before super.initView so that createAdapter, which fails through checkNotNull when
        // adapter is null, has one to return if the base asks for it during setup.
        initAdapter();
        super.initView();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new StaggeredGridSpacing(2);
    }

    @Override
    @NotNull
    public RecyclerView.LayoutManager createLayoutManager() {
        // A staggered grid with one span lays the items out as a single vertical column.
        return new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void loadData() {
        // Sends typeId as text, so a fragment created without arguments asks for level "0".
        getPresenter().queryGoodsClasses(String.valueOf(typeId));
    }

    @Override
    public void showBanners(@Nullable List<Banner> banners) {
    }

    @Override
    public void showFabricTypes(@NotNull List<FabricType> fabricTypes) {
    }

    @Override
    public void showGoodsList(@NotNull List<GoodsLevelBean> goodsList) {
        // Rebuilds the adapter if results arrive before initView has created it.
        if (adapter == null) {
            initAdapter();
        }
        AppLog.instance.logWarning("setData(" + "goodsList" + ") 555", "FABRIC");
        handleList(goodsList);
    }

    @Override
    public void showTypeList(@NotNull List<GoodsLevelBean> typeList) {
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        return (RecyclerView) findCachedView(R.id.mRecyclerView);
    }

    @Override
    public void onProductLoaded(@Nullable Data<ProductBean> data) {

    }

    // Looks up a view by id once and keeps it for later calls.
    @Nullable
    public View findCachedView(int id) {
        // Only views that were found are cached, so an id that is not found is looked up again on
        // each call.
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy; clearing them makes the next lookup
        // search the new one.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.instance.logWarning("onResume 555", "FABRIC");
        // Reloads on every resume, including the first, so the list refreshes each time the user
        // comes back.
        loadData();
    }

    @Override
    @NotNull
    public GoodsLevelTextAdapter createAdapter() {
        GoodsLevelTextAdapter current = adapter;
        Intrinsics.checkNotNull(current);
        return current;
    }
}
