/*
 * Paged list fragment built on a BaseQuickAdapter with a load-more module and an optional
 * SwipeRefreshLayout. initView wires the views and the adapter. Load-more raises page and calls
 * loadData, pull-to-refresh resets page to 1 and calls loadData, and the first load can start at
 * once. The subclass's loadData fetches data using getPage and getPageSize, then passes the result
 * to handleResponse for paged data or to handleList for a single unpaged list. Both fill dataList
 * and the adapter, show the empty view or end load-more as needed.
 */
package com.lorrenia.tes.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.http.response.Data;

import app.widget.LoadingViewProvider;

import base.MvpPresenter;
import base.MvpView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePullFragment<D, V extends MvpView, T extends MvpPresenter<? super V>> extends BaseFragment<V, T> {

  @Nullable
  private SwipeRefreshLayout refreshLayout;
  @Nullable
  private RecyclerView recyclerView;

  public BaseQuickAdapter<D, BaseViewHolder> adapter;

  /**
   * One-based page number; load-more increments it and refresh resets it to 1.
   */
  private int page = 1;

  /**
   * This initializer calls an overridable method during construction, before subclass fields are
   * assigned, so an override must not read them.
   */
  private int pageSize = getDefaultPageSize();

  @NotNull
  private final ArrayList<D> dataList = new ArrayList<>();

  /**
   * When getEmptyViewInfo is non-null, the empty layout must contain mIvImg and mTvTitle views;
   * the pair's second value is the image resource and its first value is the title text.
   */
  private void showEmptyView() {
    BaseQuickAdapter<D, BaseViewHolder> adapter = getAdapter();
    adapter.setEmptyView(getEmptyLayoutId());
    Pair<String, Integer> emptyViewInfo;
    FrameLayout emptyLayout = getAdapter().getEmptyLayout();
    if (null != emptyLayout && null != (emptyViewInfo = getEmptyViewInfo())) {
      ImageView imageView = emptyLayout.findViewById(R.id.mIvImg);
      imageView.setImageResource(emptyViewInfo.getSecond());
      TextView textView = emptyLayout.findViewById(R.id.mTvTitle);
      textView.setText(emptyViewInfo.getFirst());
    }
  }

  /**
   * Only the first page clears the list and shows the empty view; an empty later page keeps the
   * loaded items, leaves page unchanged and just ends load-more.
   */
  private void handleEmpty() {
    if (page == 1) {
      dataList.clear();
      BaseQuickAdapter<D, BaseViewHolder> adapter = getAdapter();
      adapter.setList(dataList);
      showEmptyView();
    }
    BaseQuickAdapter<D, BaseViewHolder> adapter = getAdapter();
    adapter.getLoadMoreModule().loadMoreEnd(isLoadMoreEnabled());
  }

  public int getEmptyLayoutId() {
    return R.layout.layout_default_empty_view;
  }

  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration() {
    return null;
  }

  @NotNull
  public RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
  }

  /**
   * Throws until initView has called setAdapter.
   */
  @NotNull
  public final BaseQuickAdapter<D, BaseViewHolder> getAdapter() {
    BaseQuickAdapter<D, BaseViewHolder> adapter = this.adapter;
    if (null != adapter) {
      return adapter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mBaseAdapter");
      return null;
    }
  }

  @Nullable
  public final RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @NotNull
  public final ArrayList<D> getDataList() {
    return dataList;
  }

  public final int getPage() {
    return page;
  }

  public final int getPageSize() {
    return pageSize;
  }

  @Nullable
  public abstract RecyclerView findRecyclerView();

  @Nullable
  public SwipeRefreshLayout findRefreshLayout() {
    return null;
  }

  public boolean isLoadMoreEnabled() {
    return true;
  }

  public abstract void loadData();

  public void onReloadFirstPage() {

  }

  public void onLoadNextPage() {

  }

  @NotNull
  public abstract BaseQuickAdapter<D, BaseViewHolder> createAdapter();

  /**
   * Every null or empty case goes through handleEmpty exactly once: null data, a totalCount of 0,
   * a null result, or an empty result.
   */
  public void handleResponse(@Nullable Data<D> data) {
    SwipeRefreshLayout refreshLayout = this.refreshLayout;
    // The refresh spinner is stopped first, whatever the response turns out to be.
    if ((null != refreshLayout && refreshLayout.isRefreshing()) != false) {
      refreshLayout.setRefreshing(false);
    }
    Unit unit = null;
    if (null != data) {
      if (data.getTotalCount() == 0) {
        handleEmpty();
      } else {
        List<D> list = data.getResult();
        if (null != list) {
          if (!list.isEmpty()) {
            // Page 1 replaces the existing items, while later pages append to them.
            if (getPage() == 1) {
              getDataList().clear();
              getDataList().addAll(list);
              BaseQuickAdapter<D, BaseViewHolder> adapter = getAdapter();
              adapter.setList(list);
            } else {
              getDataList().addAll(list);
              BaseQuickAdapter<D, BaseViewHolder> adapter = getAdapter();
              adapter.addData(list);
            }
            // With pageSize 10, a page of 4 items ends load-more, while a full page of 10
            // completes this load so that scrolling can request the next page.
            if (list.size() < getPageSize()) {
              BaseQuickAdapter<D, BaseViewHolder> adapter = getAdapter();
              adapter.getLoadMoreModule().loadMoreEnd(isLoadMoreEnabled());
            } else {
              BaseQuickAdapter<D, BaseViewHolder> adapter = getAdapter();
              adapter.getLoadMoreModule().loadMoreComplete();
            }
          } else {
            handleEmpty();
          }
          unit = Unit.INSTANCE;
        }
        // Reached only when data is non-null but getResult() returned null.
        if (null == unit) {
          handleEmpty();
        }
      }
      unit = Unit.INSTANCE;
    }
    // Reached only when data itself is null.
    if (null == unit) {
      handleEmpty();
    }
  }

  /**
   * Used for unpaged results: load-more is turned off, and a null or empty list clears the items
   * and shows the empty view.
   */
  public void handleList(@Nullable List<? extends D> response) {
    BaseQuickAdapter<D, BaseViewHolder> adapter = getAdapter();
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    Unit unit = null;
    if (null != response) {
      if (!response.isEmpty()) {
        getDataList().clear();
        getDataList().addAll(response);
        BaseQuickAdapter<D, BaseViewHolder> adapter2 = getAdapter();
        adapter2.setList(response);
        BaseQuickAdapter<D, BaseViewHolder> adapter3 = getAdapter();
        adapter3.getLoadMoreModule().loadMoreEnd(isLoadMoreEnabled());
      } else {
        getDataList().clear();
        BaseQuickAdapter<D, BaseViewHolder> adapter4 = getAdapter();
        ArrayList<D> dataList = getDataList();
        adapter4.setList(dataList);
        showEmptyView();
      }
      unit = Unit.INSTANCE;
    }
    if (null == unit) {
      getDataList().clear();
      BaseQuickAdapter<D, BaseViewHolder> adapter5 = getAdapter();
      ArrayList<D> dataList = getDataList();
      adapter5.setList(dataList);
      showEmptyView();
    }
  }

  public final void setAdapter(@NotNull BaseQuickAdapter<D, BaseViewHolder> baseAdapter) {
    Intrinsics.checkNotNullParameter(baseAdapter, "<set-?>");
    adapter = baseAdapter;
  }

  public final void setPage(int page) {
    this.page = page;
  }

  public int getDefaultPageSize() {
    return 10;
  }

  @NotNull
  public Map<Integer, View> viewCache2 = new LinkedHashMap<>();

  @Override
  public void clearViewCache() {
    viewCache2.clear();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Nullable
  public Pair<String, Integer> getEmptyViewInfo() {
    return null;
  }

  /**
   * Empty here, so a subclass must override this to set the presenter, or
   * BaseFragment.onViewCreated will throw.
   */
  @Override
  protected void injectDependencies() {

  }

  /**
   * Return false to skip the automatic first loadData call in initView.
   */
  public boolean shouldLoadOnCreate() {
    return true;
  }

  @Override
  protected void initView() {
    // Both finder methods may return null; each later step is skipped when its view is missing.
    SwipeRefreshLayout swipeRefreshLayout = findRefreshLayout();
    this.refreshLayout = swipeRefreshLayout;
    RecyclerView recyclerView = findRecyclerView();
    this.recyclerView = recyclerView;
    if (null != recyclerView) {
      recyclerView.setLayoutManager(createLayoutManager());
    }
    RecyclerView.ItemDecoration item = getItemDecoration();
    if (null != item) {
      RecyclerView recyclerView2 = getRecyclerView();
      if (null != recyclerView2) {
        recyclerView2.addItemDecoration(item);
      }
    }

    final BaseQuickAdapter<D, BaseViewHolder> adapter = createAdapter();
    adapter.getLoadMoreModule().setLoadMoreView(new LoadingViewProvider());
    // Load-more increments page before calling onLoadNextPage and loadData, so both already see
    // the new page number.
    adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
      int page = BasePullFragment.this.page;
      page++;
      BasePullFragment.this.page = page;
      BasePullFragment.this.onLoadNextPage();
      BasePullFragment.this.loadData();
    });
    setAdapter(adapter);
    RecyclerView recyclerView2 = this.recyclerView;
    if (null != recyclerView2) {
      BaseQuickAdapter<D, BaseViewHolder> adapter2 = getAdapter();
      recyclerView2.setAdapter(adapter2);
    }
    SwipeRefreshLayout swipeRefreshLayout2 = this.refreshLayout;
    if (null != swipeRefreshLayout2) {
      // Refresh resets page to 1 before calling onReloadFirstPage and loadData, so handleResponse
      // replaces the list instead of appending to it.
      swipeRefreshLayout2.setOnRefreshListener(() -> {
        BasePullFragment.this.page =  1;
        BasePullFragment.this.onReloadFirstPage();
        BasePullFragment.this.loadData();
      });
    }
    if (shouldLoadOnCreate()) {
      loadData();
    }
  }
}
