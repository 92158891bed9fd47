package com.lorrenia.tes.ui.view;

import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.SearchHistory;
import com.lorrenia.tes.model.http.response.Data;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Search screens (SearchPresenter): the stored history, the hot list (onSearchResult), the
 * products found by a key (onProductsLoaded) and a page of products of one type
 * (onProductLoaded).
 */
public interface ProductView extends MvpView {
    void onHistoryLoaded(@Nullable List<? extends SearchHistory> histories);

    void onSearchResult(@Nullable List<ProductBean> results);

    void onProductsLoaded(@Nullable List<ProductBean> products);

    void onProductLoaded(@Nullable Data<ProductBean> page);
}
