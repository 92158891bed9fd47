/*
 * Shows the goods classes for one id in a two-column grid under a banner carousel; tapping a class
 * opens a product search by its name, and tapping a banner goes to handleBannerJump. initView
 * reads the id and builds the adapter, but banners and classes are requested only from onResume,
 * which repeats both on each resume. Replies arrive through showGoodsList, which passes the list
 * to handleList, and through showBanners, which rebuilds the carousel. Views come from viewCache,
 * which onDestroyView empties.
 */
package com.lorrenia.tes.ui.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.widget.StaggeredGridSpacing;
import app.presenter.goods.GoodsPresenter;
import app.common2.AppLog;
import app.common2.DeviceUtils;
import app.constant.IntentKeys;
import app.rx.UiExtensions;
import app.shop.adapter.GoodsLevelGridAdapter;
import app.shop.adapter.HomeBannerAdapter;
import app.view.FabricTypeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BasePullFragment;
import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.FabricType;
import com.lorrenia.tes.model.bean.GoodsLevelBean;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.view.RoundLinesIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FabricType4Fragment extends BasePullFragment<GoodsLevelBean, FabricTypeView, GoodsPresenter> implements FabricTypeView {
    /**
     * Id for the goods class query; it is 0 when there are no arguments.
     */
    private int productId;
    @Nullable
    private GoodsLevelGridAdapter adapter;
    @Nullable
    private HomeBannerAdapter bannerAdapter;
    private final int layoutId;
    @NotNull
    public Map<Integer, View> viewCache;

    public FabricType4Fragment() {
        this.layoutId = R.layout.fragment_fabric_type4;
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Builds the grid adapter, routes its clicks to onItemClick and sets it on the RecyclerView
     * when one can already be found; createAdapter returns the same instance.
     */
    private final void initAdapter() {
        final FabricType4Fragment fabricType4Fragment = this;
        GoodsLevelGridAdapter goodsLevelGridAdapter = new GoodsLevelGridAdapter();
        this.adapter = goodsLevelGridAdapter;
        goodsLevelGridAdapter.setOnItemClickListener((adapter, view, position) -> FabricType4Fragment.onItemClick(fabricType4Fragment, adapter, view, position));
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
    }

    private static final void onItemClick(FabricType4Fragment fabricType4Fragment, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // getItemOrNull gives null for a position outside the data, so the click ends here.
        final GoodsLevelBean bean = (GoodsLevelBean) adapter.getItemOrNull(position);
        if (bean == null) {
            return;
        }
        Context context = fabricType4Fragment.getContext();
        if (context != null) {
            // Searches by the class name with an empty second argument; a detached fragment has no
            // context and does nothing.
            UiExtensions.openProductSearch(context, bean.getName(), "");
        }
    }

    /**
     * Replaces any earlier carousel adapter with a new one built from list on each call. The view
     * must exist: findCachedView otherwise returns null, and the Banner calls below would throw
     * NullPointerException.
     */
    private final void initBanner(List<Banner> list) {
        Context context = requireContext();
        this.bannerAdapter = new HomeBannerAdapter(context, list);
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setAdapter(this.bannerAdapter);
        HomeBannerAdapter homeBannerAdapter = this.bannerAdapter;
        if (homeBannerAdapter != null) {
            final FabricType4Fragment fabricType4Fragment = this;
            // A banner tap is handed to handleBannerJump with the hosting activity, and nothing
            // happens without one; the lambda returns Unit because the listener is a Kotlin
            // function type.
            homeBannerAdapter.setOnItemClickListener(banner -> {
                FragmentActivity activity = fabricType4Fragment.getActivity();
                if (activity != null) {
                    UiExtensions.handleBannerJump(activity, banner);
                }
                return Unit.INSTANCE;
            });
        }
        // Clips the pages to the view's outline, then wires the layout's RoundLinesIndicator
        // without attaching it inside the banner (false), 40 dp wide when selected and 2 dp high;
        // the int cast truncates the dp2px results to whole pixels.
        findCachedView(R.id.mBannerTop).setClipToOutline(true);
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicator((RoundLinesIndicator) findCachedView(R.id.mIndicator), false);
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicatorSelectedWidth((int) BannerUtils.dp2px(40.0f));
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicatorHeight((int) BannerUtils.dp2px(2.0f));
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicatorNormalColor(getResources().getColor(R.color.white4));
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicatorSelectedColor(getResources().getColor(R.color.white));
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
        Context context = requireContext();
        // dpToPx of 0 gives zero pixels, so the grid cells touch.
        return new StaggeredGridSpacing(deviceUtils.dpToPx(context, 0.0f));
    }

    @Override
    @NotNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    @NotNull
    public GoodsLevelGridAdapter createAdapter() {
        GoodsLevelGridAdapter gridAdapter = this.adapter;
        // Throws NullPointerException if called before initAdapter has set the adapter.
        Objects.requireNonNull(gridAdapter);
        return gridAdapter;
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
        createFragmentComponent().injectFabricType4Fragment(this);
    }

    @Override
    public void loadData() {
        // The id is sent as a decimal string, so 42 becomes "42".
        getPresenter().queryGoodsClasses(String.valueOf(this.productId));
    }

    /**
     * Left empty, as are showTypeList and showFabricTypes, because this screen uses only goods
     * classes and banners.
     */
    @Override
    public void onProductLoaded(@Nullable Data<ProductBean> data) {
    }

    @Override
    public void showTypeList(@NotNull List<GoodsLevelBean> typeList) {
    }

    @Override
    public void showBanners(@Nullable List<Banner> list) {
        // A null list leaves any existing carousel as it is.
        if (list == null) {
            return;
        }
        initBanner(list);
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
        AppLog.instance.logWarning("setData(goodsList) 444", "FABRIC");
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
        // The cached views belong to the destroyed hierarchy, and keeping them would point later
        // lookups, including the banner ones, at dead views.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.instance.logWarning("onResume 444", "FABRIC");
        // Reloads the classes on every resume; this is the only place that requests them after
        // initView.
        loadData();
        // Banners are requested only here, with the argument 12, and the reply arrives through
        // showBanners.
        getPresenter().queryBanners(12);
    }
}
