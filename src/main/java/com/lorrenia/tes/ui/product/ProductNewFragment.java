/*
 * Hosts a product screen with a search bar, a vertical list of level tabs and a container showing
 * the page fragment for the chosen tab. The presenter is asked for goods params at setup, and for
 * fabric types and goods params on each resume. The type list it delivers to showTypeList builds
 * one page fragment and one tab title per level, kept in the same order so that a tab's index
 * selects its fragment. Only one page is attached at a time. The page list is cleared with the
 * view, so a new view builds its tabs afresh.
 */
package com.lorrenia.tes.ui.product;

import app.shop.adapter.TabAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.StateFragment;
import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.FabricType;
import com.lorrenia.tes.model.bean.GoodsLevelBean;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.main.SeriesActivity;

import app.constant.IntentKeys;
import app.constant.Constants;

import app.presenter.goods.GoodsPresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.view.FabricTypeView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.AppLog;

import kotlin.jvm.internal.Intrinsics;

import app.rx.UiExtensions;

public final class ProductNewFragment extends StateFragment<FabricTypeView, GoodsPresenter> implements FabricTypeView {
    private final int layoutId = R.layout.fragment_product_new;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Page fragments in tab order; filled only by showTypeList and emptied in onDestroyView.
     */
    @NotNull
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, index-matched to fragments; kept across onDestroyView, so showTypeList clears it
     * before refilling.
     */
    @NotNull
    private final ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * The page now in the container, used to skip replacing a page with itself.
     */
    @Nullable
    private Fragment currentFragment;

    // Looks up a view by id once and keeps it for later calls.
    @Nullable
    public View findCachedView(int id) {
        final Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            final View root = getView();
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
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectProductNewFragment(this);
    }

    @Override
    protected void initView() {
        // findCachedView goes through getView(), so this setup relies on the layout view already
        // existing.
        getPresenter().queryGoodsParams();
        setupSearch();
    }

    private final void setupSearch() {
        ConstraintLayout mLayoutSearch = (ConstraintLayout) findCachedView(R.id.mLayoutSearch);
        mLayoutSearch.setOnClickListener((view) -> openSearch(view));
    }

    private final void openSearch(View view) {
        Bundle mBundle = new Bundle();

        // Opens the search screen with the second center type and a fixed title as extras.
        mBundle.putInt(IntentKeys.INSTANCE.getCenterType(), Constants.INSTANCE.getSecondType());
        mBundle.putString(IntentKeys.INSTANCE.getTitle(), "产品搜索");

        UiExtensions.launchFromFragment(this, SeriesActivity.class, mBundle);
    }

    @Override
    public void showBanners(@Nullable List<Banner> banners) {
    }

    @Override
    public void showFabricTypes(@NotNull List<FabricType> fabricTypes) {
    }

    @Override
    public void showGoodsList(@NotNull List<GoodsLevelBean> goodsList) {
    }

    @Override
    public void onProductLoaded(@Nullable Data<ProductBean> data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().queryFabricTypes();
        getPresenter().queryGoodsParams();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
        fragments.clear();
    }

    // Picks the page fragment for a level's display type; types 2 to 5 receive the level id.
    private Fragment createFragmentFor(GoodsLevelBean level) {
        // Display types outside 1 to 5 fall back to a FabricType1Fragment with no arguments, the
        // same page that type 1 gets.
        Fragment fragment = new FabricType1Fragment();
        switch (level.getDisplayType()) {
            case 1: {
                fragment= new FabricType1Fragment();
                break;
            }
            case 2: {
                fragment = new FabricType2Fragment();
                Bundle args = new Bundle();
                args.putInt(IntentKeys.INSTANCE.getData(), level.getId());
                fragment.setArguments(args);
                break;
            }
            case 3: {
                fragment = new FabricType3Fragment();
                Bundle args = new Bundle();
                args.putInt(IntentKeys.INSTANCE.getData(), level.getId());
                fragment.setArguments(args);
                break;
            }
            case 4: {
                fragment = new FabricType4Fragment();
                Bundle args = new Bundle();
                args.putInt(IntentKeys.INSTANCE.getData(), level.getId());
                fragment.setArguments(args);
                break;
            }
            case 5: {
                fragment = new FabricType5Fragment();
                Bundle args = new Bundle();
                args.putInt(IntentKeys.INSTANCE.getData(), level.getId());
                fragment.setArguments(args);
                break;
            }

        }
        return fragment;
    }

    private void showFragment(int index) {
        // The index comes from the tab list, which holds one entry per fragment, so it stays
        // within range.
        Fragment targetFragment = fragments.get(index);

        // Fragment equality is by identity, so tapping the tab already shown starts no
        // transaction.
        if (!Intrinsics.areEqual(targetFragment, currentFragment)) {
            currentFragment = targetFragment;
            // replace removes the previous page from mContainer before adding the target.
            getChildFragmentManager().beginTransaction().replace(R.id.mContainer, targetFragment).commit();
        }

    }

    @Override
    public void showTypeList(@NotNull List<GoodsLevelBean> typeList) {
        // Tabs are built once per view, and later lists are ignored while any fragment exists. An
        // empty list leaves fragments empty, so the next call builds again.
        if (fragments.isEmpty()) {
            fragments.clear();
            // Needed because onDestroyView empties fragments but not the titles, which would
            // otherwise be added twice.
            tabTitles.clear();

            // For levels with display types 2 and 7, this adds a FabricType2Fragment carrying the
            // first level's id and a plain FabricType1Fragment, with their titles at indices 0 and
            // 1.
            for (GoodsLevelBean item: typeList) {
                Fragment fragment = createFragmentFor(item);
                fragments.add(fragment);
                String nameStr = item.getName();
                // A null name becomes an empty title so that title indices still line up with
                // fragments.
                String name = "";
                if (nameStr != null) {
                    name = nameStr;
                }
                tabTitles.add(name);
                AppLog.instance.logWarning("Added Fragment: " + fragment.getClass().getSimpleName() + " for item: " + item.getName(), "FABRIC");
            }

            TabAdapter tabAdapter = new TabAdapter(tabTitles, (index) -> {
                showFragment(index);
                // The tab adapter takes a Kotlin function, so the lambda has to return Unit.
                return Unit.INSTANCE;
            });

            RecyclerView mRecyclerView = (RecyclerView) findCachedView(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            mRecyclerView.setAdapter(tabAdapter);

            if (fragments.isEmpty() == false) {
                // Shows the first page right away instead of leaving the container blank until a
                // tab is tapped.
                showFragment(0);
            }
        }
    }

}
