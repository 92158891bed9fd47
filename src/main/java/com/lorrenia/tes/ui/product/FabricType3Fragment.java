/*
 * Shows the goods classes for one id as a single-column list of image items, and opens a product
 * search by a class's name when the item is tapped. initView reads the id and builds the adapter,
 * and onResume queries the classes on each resume. showGoodsList passes the reply to the base
 * class's handleList, and the other FabricTypeView callbacks are ignored. Views come from
 * viewCache, which onDestroyView empties.
 */
package com.lorrenia.tes.ui.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.widget.StaggeredGridSpacing;
import app.presenter.goods.GoodsPresenter;
import app.common2.AppLog;
import app.constant.IntentKeys;
import app.rx.UiExtensions;
import app.shop.adapter.GoodsLevelImageAdapter;
import app.view.FabricTypeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BasePullFragment;
import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.FabricType;
import com.lorrenia.tes.model.bean.GoodsLevelBean;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.http.response.Data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FabricType3Fragment extends BasePullFragment<GoodsLevelBean, FabricTypeView, GoodsPresenter> implements FabricTypeView {
    /**
     * Id for the goods class query; it is 0 when there are no arguments.
     */
    private int productId;
    @Nullable
    private GoodsLevelImageAdapter adapter;
    private final int layoutId;
    @NotNull
    public Map<Integer, View> viewCache;

    public FabricType3Fragment() {
        this.layoutId = R.layout.fragment_fabric_type3;
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Builds the image adapter, routes its clicks to onItemClick and sets it on the RecyclerView
     * when one can already be found; createAdapter returns the same instance.
     */
    private final void initAdapter() {
        final FabricType3Fragment fabricType3Fragment = this;
        GoodsLevelImageAdapter goodsLevelImageAdapter = new GoodsLevelImageAdapter();
        this.adapter = goodsLevelImageAdapter;
        goodsLevelImageAdapter.setOnItemClickListener((adapter, view, position) -> FabricType3Fragment.onItemClick(fabricType3Fragment, adapter, view, position));
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
    }

    private static final void onItemClick(FabricType3Fragment fabricType3Fragment, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // getItemOrNull gives null for a position outside the data, which ends the click.
        final GoodsLevelBean bean = (GoodsLevelBean) adapter.getItemOrNull(position);
        if (bean == null) {
            return;
        }
        Context context = fabricType3Fragment.getContext();
        if (context != null) {
            // Searches by the class name with an empty second argument; unlike the selectable
            // grid, no item is marked selected first.
            UiExtensions.openProductSearch(context, bean.getName(), "");
        }
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        // A spacing of 0 means the rows touch.
        return new StaggeredGridSpacing(0);
    }

    @Override
    @NotNull
    public RecyclerView.LayoutManager createLayoutManager() {
        // With a single span, the staggered manager lays the items out as a plain vertical list.
        return new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    @NotNull
    public GoodsLevelImageAdapter createAdapter() {
        GoodsLevelImageAdapter imageAdapter = this.adapter;
        // Throws NullPointerException if called before initAdapter has set the adapter.
        Objects.requireNonNull(imageAdapter);
        return imageAdapter;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        return (RecyclerView) findCachedView(R.id.mRecyclerView);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // getInt returns 0 for an absent key, and a null bundle also gives 0; 0 is still queried.
        this.productId = arguments == null ? 0 : arguments.getInt(IntentKeys.INSTANCE.getData());
        // initAdapter runs before super.initView, so createAdapter finds an adapter instead of
        // throwing.
        initAdapter();
        super.initView();
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectFabricType3Fragment(this);
    }

    @Override
    public void loadData() {
        // The id is sent as a decimal string, for example 7 becomes "7".
        getPresenter().queryGoodsClasses(String.valueOf(this.productId));
    }

    /**
     * Left empty, as are the other callbacks above showGoodsList, because this screen shows goods
     * classes only.
     */
    @Override
    public void onProductLoaded(@Nullable Data<ProductBean> data) {
    }

    @Override
    public void showTypeList(@NotNull List<GoodsLevelBean> typeList) {
    }

    @Override
    public void showBanners(@Nullable List<Banner> list) {

    }

    @Override
    public void showFabricTypes(@NotNull List<FabricType> fabricTypes) {
    }

    @Override
    public void showGoodsList(@NotNull List<GoodsLevelBean> goodsList) {
        // Builds the adapter if none exists yet, so a reply that comes before initView still has
        // one.
        if (this.adapter == null) {
            initAdapter();
        }
        AppLog.instance.logWarning("setData(goodsList) 333", "FABRIC");
        handleList(goodsList);
    }

    // Looks a view up by id once and keeps it until the view is destroyed.
    @Nullable
    public View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a recreated view looks its own children up;
        // the adapter is kept.
        clearViewCache();
    }
    @Override
    public void onResume() {
        super.onResume();
        AppLog.instance.logWarning("onResume 333", "FABRIC");
        // Requests the classes again on every resume.
        loadData();
    }
}
