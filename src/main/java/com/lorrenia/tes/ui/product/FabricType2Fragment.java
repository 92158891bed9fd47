/*
 * Shows the goods classes for one id as a two-column selectable grid; tapping a class marks it
 * selected and opens a product search by its name. initView reads the id and builds the adapter,
 * and onResume queries the classes again on each resume. The presenter replies through
 * showGoodsList, which hands the list to the base class's handleList, and this screen ignores the
 * other FabricTypeView callbacks. Views come from viewCache, which onDestroyView empties.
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
import app.common2.DeviceUtils;
import app.constant.IntentKeys;
import app.rx.UiExtensions;
import app.shop.adapter.GoodsLevelSelectAdapter;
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

public final class FabricType2Fragment extends BasePullFragment<GoodsLevelBean, FabricTypeView, GoodsPresenter> implements FabricTypeView {
    /**
     * Id for the goods class query; it is 0 when there are no arguments.
     */
    private int productId;
    @Nullable
    private GoodsLevelSelectAdapter adapter;
    private final int layoutId;
    @NotNull
    public Map<Integer, View> viewCache;

    public FabricType2Fragment() {
        this.layoutId = R.layout.fragment_fabric_type2;
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Builds the selectable adapter, routes its clicks to onItemClick and sets it on the
     * RecyclerView when one can already be found; createAdapter hands out the same instance.
     */
    private final void initAdapter() {
        final FabricType2Fragment fabricType2Fragment = this;
        GoodsLevelSelectAdapter goodsLevelSelectAdapter = new GoodsLevelSelectAdapter();
        this.adapter = goodsLevelSelectAdapter;
        goodsLevelSelectAdapter.setOnItemClickListener((adapter, view, position) -> FabricType2Fragment.onItemClick(fabricType2Fragment, adapter, view, position));
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
    }

    private static final void onItemClick(FabricType2Fragment fabricType2Fragment, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // getItemOrNull gives null for a position outside the data, and the click then ends here.
        final GoodsLevelBean bean = (GoodsLevelBean) adapter.getItemOrNull(position);
        if (bean == null) {
            return;
        }
        GoodsLevelSelectAdapter selectAdapter = fabricType2Fragment.adapter;
        if (selectAdapter != null) {
            // Marks the tapped class as selected on this fragment's adapter before the search
            // opens.
            selectAdapter.setSelectedLevel(bean);
        }
        Context context = fabricType2Fragment.getContext();
        if (context != null) {
            // Searches by the class name, with the second argument passed as an empty string;
            // nothing opens once the fragment is detached.
            UiExtensions.openProductSearch(context, bean.getName(), "");
        }
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
        Context context = requireContext();
        // Leaves 1 dp between cells, converted to pixels for this device.
        return new StaggeredGridSpacing(deviceUtils.dpToPx(context, 1.0f));
    }

    @Override
    @NotNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    @NotNull
    public GoodsLevelSelectAdapter createAdapter() {
        GoodsLevelSelectAdapter selectAdapter = this.adapter;
        // Throws NullPointerException if called before initAdapter has set the adapter.
        Objects.requireNonNull(selectAdapter);
        return selectAdapter;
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
        // getInt returns 0 for an absent key, and a null bundle also gives 0 here; 0 is still
        // queried.
        this.productId = arguments == null ? 0 : arguments.getInt(IntentKeys.INSTANCE.getData());
        // initAdapter runs before super.initView, so createAdapter finds an adapter instead of
        // throwing.
        initAdapter();
        super.initView();
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectFabricType2Fragment(this);
    }

    @Override
    public void loadData() {
        // The id goes as a decimal string, so 42 becomes "42" and a missing id becomes "0".
        getPresenter().queryGoodsClasses(String.valueOf(this.productId));
    }

    /**
     * Left empty, as are showTypeList, showBanners and showFabricTypes, because this screen shows
     * goods classes only.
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
        // Builds the adapter if none exists yet, so a reply that arrives before initView still has
        // one.
        if (this.adapter == null) {
            initAdapter();
        }
        AppLog.instance.logWarning("setData(goodsList) 222", "FABRIC");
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
        // Drops views of the destroyed hierarchy so a new view looks its own children up; the
        // adapter and productId are kept.
        clearViewCache();
    }
    @Override
    public void onResume() {
        super.onResume();
        AppLog.instance.logWarning("onResume 222", "FABRIC");
        // Queries the classes again on every resume, so the grid reflects the latest reply.
        loadData();
    }
}
