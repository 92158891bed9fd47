/*
 * Shows the products of one series. It reads a series id, type, search key, fabric unit price and
 * title from the launching Intent, puts the title on the toolbar, and hands the other four to a
 * single SearchResultFragment through its arguments Bundle under the same keys. The search button
 * runs doSearch with the trimmed field text, or shows a toast when that text is empty. Each
 * onResume resets the field to an empty key and asks the fragment to search from page 1. As in
 * SearchActivity, touches hide the keyboard first, views are memoized by id, and the ProductView
 * callbacks do nothing.
 */
package com.lorrenia.tes.ui.main;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.SearchHistory;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.view.ClearEditText;
import com.lorrenia.tes.ui.view.ToolBarLayout;

import presenter.SearchPresenter;

import kotlin.text.StringsKt;

import base.BaseMvpActivity;

import com.lorrenia.tes.ui.view.ProductView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.constant.IntentKeys;

import app.rx.UiExtensions;

import app.common2.KeyboardUtils;

public final class SeriesActivity extends BaseMvpActivity<ProductView, SearchPresenter> implements ProductView {
    /**
     * seriesId and seriesType are 0 when the Intent carries no such extra.
     */
    private int seriesId;
    private int seriesType;
    /**
     * These start as empty strings but become null if the Intent lacks the extra, since
     * getStringExtra returns null then.
     */
    @Nullable
    private String searchKey = "";
    @Nullable
    private String fabricUnitPrice = "";
    @Nullable
    private SearchResultFragment resultFragment;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series;
    }

    @Override
    protected void initView() {
        buildComponent().injectSeriesActivity(this);
    }

    @Override
    protected void initUi() {
        IntentKeys keys = IntentKeys.INSTANCE;
        seriesId = getIntent().getIntExtra(keys.getCenterType(), 0);
        seriesType = getIntent().getIntExtra(keys.getIndex(), 0);
        searchKey = getIntent().getStringExtra(keys.getFlag());
        fabricUnitPrice = getIntent().getStringExtra("fabricUnitPrice");
        // A missing title is shown as an empty string rather than null.
        String title = getIntent().getStringExtra(keys.getTitle());
        ((ToolBarLayout) findViewCached(R.id.mToolBarLayout)).setTextTitle(title == null ? "" : title);
        bindListeners();
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(keys.getCenterType(), seriesId);
        bundle.putInt(keys.getIndex(), seriesType);
        bundle.putString(keys.getFlag(), searchKey);
        bundle.putString("fabricUnitPrice", fabricUnitPrice);
        // Arguments are set before the fragment is loaded so they are in place when it is created.
        fragment.setArguments(bundle);
        // Kept so doSearch can reach the same fragment instance later.
        resultFragment = fragment;
        loadRootFragment(R.id.mFlSearch, fragment);
    }

    private void bindListeners() {
        findViewCached(R.id.mTvSearch).setOnClickListener(view -> {
            // " linen" searches "linen"; blank input shows the toast and runs no search.
            String key = StringsKt.trim((CharSequence) String.valueOf(((ClearEditText) findViewCached(R.id.mEtInput)).getText())).toString();
            if (key.length() == 0) {
                UiExtensions.showToast(this, "请输入搜索内容");
            } else {
                doSearch(key);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, each time with an empty key,
        // which also clears any text left in the field.
        doSearch("");
    }

    /**
     *  搜索操作
     */
    private void doSearch(String key) {
        ((ClearEditText) findViewCached(R.id.mEtInput)).setText(key);
        ((ClearEditText) findViewCached(R.id.mEtInput)).setSelection(key.length());
        // Page goes back to 1 before each query, including the empty one from onResume.
        if (resultFragment != null) {
            resultFragment.setPage(1);
        }
        if (resultFragment != null) {
            resultFragment.search(key);
        }
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        KeyboardUtils.INSTANCE.hideKeyboard(this, findViewCached(R.id.mTvSearch));
        return super.dispatchTouchEvent(ev);
    }

    @Nullable
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        // A cached view is returned directly; a miss falls back to findViewById and stores the
        // result only when it is non-null.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onProductsLoaded(@Nullable List<ProductBean> products) {
    }

    @Override
    public void onProductLoaded(@Nullable Data<ProductBean> product) {
    }

    @Override
    public void onSearchResult(@Nullable List<ProductBean> results) {
    }

    @Override
    public void onHistoryLoaded(@Nullable List<? extends SearchHistory> histories) {
    }
}
