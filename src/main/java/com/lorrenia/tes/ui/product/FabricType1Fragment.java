/*
 * Shows a two-column staggered grid of products for one id read from the fragment arguments, with
 * a banner carousel above it. initView builds the product adapter and asks the presenter for
 * banners and the first product page. onResume asks for both again each time the fragment resumes.
 * The presenter answers through the FabricTypeView callbacks: showBanners builds the carousel, and
 * onProductLoaded hands a page to the base class unless it equals the page last kept in data.
 * Views are looked up through viewCache, which onDestroyView empties along with data and the page
 * number.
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
import app.shop.adapter.HomeBannerAdapter;
import app.shop.adapter.ProductAdapter;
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

public final class FabricType1Fragment extends BasePullFragment<ProductBean, FabricTypeView, GoodsPresenter> implements FabricTypeView {
    /**
     * Product id sent with every goods query; it is 0 when the fragment has no arguments.
     */
    private long productId;
    @Nullable
    private ProductAdapter adapter;
    /**
     * Last page passed to onProductLoaded, kept so that an equal repeat is not drawn again; it is
     * null until the first delivery and again after onDestroyView.
     */
    @Nullable
    private Data<ProductBean> data;
    @Nullable
    private HomeBannerAdapter bannerAdapter;
    private final int layoutId;
    @NotNull
    public Map<Integer, View> viewCache;

    public FabricType1Fragment() {
        this.layoutId = R.layout.fragment_fabric_type1;
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Creates the product adapter and routes its item clicks to onItemClick; unlike the other
     * fabric fragments, it does not set the adapter on the RecyclerView here, so the adapter
     * reaches the list only through createAdapter.
     */
    private final void initAdapter() {
        final FabricType1Fragment fabricType1Fragment = this;
        ProductAdapter productAdapter = new ProductAdapter();
        this.adapter = productAdapter;
        productAdapter.setOnItemClickListener((adapter, view, position) -> FabricType1Fragment.onItemClick(fabricType1Fragment, adapter, view, position));
    }

    private static final void onItemClick(FabricType1Fragment fabricType1Fragment, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // getItemOrNull yields null for a position outside the adapter's data, so a stale click is
        // ignored.
        ProductBean bean = (ProductBean) adapter.getItemOrNull(position);
        if (bean == null) {
            return;
        }
        // getContext is null once the fragment is detached, and the click then does nothing.
        Context context = fabricType1Fragment.getContext();
        if (context != null) {
            UiExtensions.openProductDetail(context, bean);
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
            final FabricType1Fragment fabricType1Fragment = this;
            // A banner tap is handed to handleBannerJump with the hosting activity, and nothing
            // happens without one; the lambda returns Unit because the listener is a Kotlin
            // function type.
            homeBannerAdapter.setOnItemClickListener(banner -> {
                FragmentActivity activity = fabricType1Fragment.getActivity();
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
        // Two spans, scrolling vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    @NotNull
    public ProductAdapter createAdapter() {
        // Returns the adapter from initAdapter; Objects.requireNonNull throws NullPointerException
        // if the adapter is requested before initView has run.
        ProductAdapter productAdapter = this.adapter;
        Objects.requireNonNull(productAdapter);
        return productAdapter;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        // Null while the fragment has no view, because findCachedView then finds nothing.
        return (RecyclerView) findCachedView(R.id.mRecyclerView);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // With load-more off, scrolling does not extend the list; loadData still sends the base
        // class's page and page size.
        return false;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // Read as an int, the type ProductNewFragment writes under this key. If there are no
        // arguments, 0 is used and is still queried.
        this.productId = arguments == null ? 0L : arguments.getInt(IntentKeys.INSTANCE.getData());
        // initAdapter runs before super.initView, so createAdapter has an adapter to return if the
        // base setup reaches it, instead of throwing.
        initAdapter();
        // Asks for banners with the argument 12; the reply comes back through showBanners.
        getPresenter().queryBanners(12);
        super.initView();
        // First product request; onResume sends the same goods request again, and the equality
        // check in onProductLoaded absorbs a repeated equal page.
        loadData();
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectFabricType1Fragment(this);
    }

    @Override
    public void loadData() {
        // Sends the product id with the base class's current page and page size; after
        // onDestroyView the page is 1 again.
        getPresenter().queryGoodsList(this.productId, getPage(), getPageSize());
    }

    @Override
    public void onProductLoaded(@Nullable Data<ProductBean> data) {
        AppLog.instance.logWarning("onResume setData(goods) 111", "FABRIC");
        // A null this.data, on the first delivery or after onDestroyView, always passes this
        // check; a null argument is stored and still passed to handleResponse.
        if (this.data != null && this.data.equals(data)) {
            return;
        }
        // 数据不一致时才刷新界面
        this.data = data;
        handleResponse(data);
    }

    /**
     * Left empty, as are showFabricTypes and showGoodsList, because this screen uses only products
     * and banners.
     */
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
        // lookups at dead views.
        clearViewCache();
        // A recreated view (the tab shown again) loads its list from the first page again.
        setPage(1);
        // Dropping the kept page makes the next delivery render even if it equals the old one.
        this.data = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        AppLog.instance.logWarning("onResume 111", "FABRIC");
        // Reloads products and banners on every resume, with the same arguments that initView
        // uses.
        loadData();
        getPresenter().queryBanners(12);
    }
}
