/*
 * Hosts a product search screen with a text field, a search button and a back arrow above a
 * container holding a SearchFragment and a SearchResultFragment. Clicking search trims the typed
 * text and, when it is not empty, calls search. search writes the key back into the field, shows
 * the results fragment, resets its page to 1 and passes it the key. Every touch first hides the
 * soft keyboard, views are memoized by id through findViewCached, and the ProductView callbacks
 * are left empty.
 */
package com.lorrenia.tes.ui.main;

import android.view.MotionEvent;
import android.view.View;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.SearchHistory;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.view.ClearEditText;

import presenter.SearchPresenter;

import kotlin.text.StringsKt;

import base.BaseMvpActivity;

import com.lorrenia.tes.ui.view.ProductView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.KeyboardUtils;

import app.rx.UiExtensions;

public final class SearchActivity extends BaseMvpActivity<ProductView, SearchPresenter> implements ProductView {
    @Nullable
    private SearchFragment searchFragment;
    @Nullable
    private SearchResultFragment searchResultFragment;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        buildComponent().injectSearchActivity(this);
    }

    @Override
    protected void initUi() {
        bindListeners();
        searchFragment = new SearchFragment();
        searchResultFragment = new SearchResultFragment();
        // Both fragments are created here, before any click can happen, so search finds
        // searchResultFragment set.
        loadMultipleRootFragment(R.id.mFlSearch, 0, searchFragment, searchResultFragment);
    }

    private void bindListeners() {
        findViewCached(R.id.mIvArrow).setOnClickListener(view -> finish());
        findViewCached(R.id.mTvSearch).setOnClickListener(view -> {
            // Trims surrounding whitespace, so "  coat " becomes "coat" and input of only spaces
            // counts as empty.
            String key = StringsKt.trim((CharSequence) String.valueOf(((ClearEditText) findViewCached(R.id.mEtInput)).getText())).toString();
            if (key.length() == 0) {
                UiExtensions.showToast(this, "请输入搜索内容");
                return;
            }
            search(key);
        });
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        // Hides the keyboard on any touch, then still dispatches the event so the touched view
        // receives it.
        KeyboardUtils.INSTANCE.hideKeyboard(this, findViewCached(R.id.mTvSearch));
        return super.dispatchTouchEvent(ev);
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

    @Nullable
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        // Only views that are found get cached; an id absent from the layout is looked up again on
        // every call and yields null.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     *  搜索
     */
    public final void search(@NotNull String key) {
        ((ClearEditText) findViewCached(R.id.mEtInput)).setText(key);
        ((ClearEditText) findViewCached(R.id.mEtInput)).setSelection(key.length());
        // By here the field holds the key with the cursor after its last character, for example at
        // 4 for "coat".
        showHideFragment(searchResultFragment);
        if (searchResultFragment != null) {
            // The page is reset to 1 before the query so a new key starts from the first page
            // rather than continuing an earlier one's paging.
            searchResultFragment.setPage(1);
        }
        if (searchResultFragment != null) {
            searchResultFragment.search(key);
        }
    }
}
