/*
 * Shows a product's colour images in a two-column grid and opens a tapped image in BigPicActivity.
 * addColours collects entries into colourList, which initView gives to the adapter when it builds
 * the grid. Views are found through a cache that is cleared when the fragment's view is destroyed.
 */
package com.lorrenia.tes.ui.product;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DeviceUtils;
import app.constant.IntentKeys;
import app.presenter.goods.DetailPresenter;
import app.rx.UiExtensions;
import app.shop.adapter.EColorAdapter;
import app.view.DetailView;
import app.widget.GridSpacingItemDecoration;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.StateFragment;
import com.lorrenia.tes.model.bean.EColor;
import com.lorrenia.tes.ui.mine.BigPicActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 商品详情
 **/
public final class Detail2Fragment extends StateFragment<DetailView, DetailPresenter> implements DetailView {

    private final int layoutResId = R.layout.fragment_detail_2;

    @Nullable
    private EColorAdapter colourAdapter;

    /**
     * Only grows: addColours appends and nothing here clears it.
     */
    @NotNull
    private List<EColor> colourList = new ArrayList<>();

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public Detail2Fragment() {
        super();
    }

    /**
     * 16 dp is converted to pixels for GridSpacingItemDecoration, which uses the same span count
     * of 2 as the layout manager. Data is set before the click listener is attached.
     */
    private void initColourGrid() {
        ((RecyclerView) findCachedView(R.id.mListColor)).setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        int spacing = DeviceUtils.INSTANCE.dpToPx(requireContext(), 16.0F);
        ((RecyclerView) findCachedView(R.id.mListColor)).addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        this.colourAdapter = new EColorAdapter();
        ((RecyclerView) findCachedView(R.id.mListColor)).setAdapter(this.colourAdapter);
        if (colourAdapter != null) {
            colourAdapter.setData(colourList);
        }
        if (this.colourAdapter != null) {

            // A tap opens the item's image URL in BigPicActivity under the url key; a null item is
            // ignored.
            colourAdapter.setOnItemClickListener((adapter, view, position) -> {

                EColor item = (EColor) adapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentKeys.INSTANCE.getUrl(), item.getImg());
                    UiExtensions.launchFromFragment(this, BigPicActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Searches the fragment's root view and caches only non-null results. It returns null while
     * getView is null.
     */
    @Nullable
    public View findCachedView(int viewId) {
        Map<Integer, View> map = viewCache;
        View view = map.get(viewId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    map.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Appends without clearing, so calling twice with the same list duplicates the entries. A null
     * list is ignored.
     */
    public final void addColours(@Nullable List<EColor> data) {
        if (data != null) this.colourList.addAll(data);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Clears the cache after the view is destroyed, so a new view is searched for fresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutResId;
    }

    /**
     * The grid is built after super.initView has run.
     */
    @Override
    protected void initView() {
        super.initView();

        initColourGrid();
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectDetail2Fragment(this);
    }

}
