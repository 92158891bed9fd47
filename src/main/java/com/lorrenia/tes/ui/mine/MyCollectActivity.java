/*
 * Shows the user's collected products in a two-column staggered grid and opens a product's detail
 * when its card is tapped. initUi builds the grid. Each onResume asks CollectPresenter to load
 * collects, and the result arrives in showProduct, which replaces the adapter's list.
 */
package com.lorrenia.tes.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.http.response.Data;

import app.adapter.ProductAdapter;
import app.common2.DeviceUtils;
import app.presenter.CollectPresenter;
import app.rx.UiExtensions;
import app.widget.StaggeredGridSpacing;

import base.BaseMvpActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.view.contract.ProductView;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MyCollectActivity extends BaseMvpActivity<ProductView, CollectPresenter> implements ProductView {
   /**
    * Created in setupRecyclerView; until then showProduct drops incoming data.
    */
   @Nullable
   private ProductAdapter productAdapter;
   /**
    * View lookups by id; only views actually found are stored.
    */
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   private final void setupRecyclerView() {
      // Pixel gap derived from 11 dp for StaggeredGridSpacing. The grid below has 2 spans and
      // vertical orientation.
      int spacing = DeviceUtils.INSTANCE.dpToPx(this, 11.0F);
      ((RecyclerView)this.findCachedView(R.id.mRecyclerView)).setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
      ((RecyclerView)this.findCachedView(R.id.mRecyclerView)).addItemDecoration(new StaggeredGridSpacing(spacing));
      this.productAdapter = new ProductAdapter(1);
      ((RecyclerView)this.findCachedView(R.id.mRecyclerView)).setAdapter(this.productAdapter);
      ProductAdapter adapter = this.productAdapter;
      if (adapter != null) {
         adapter.setOnItemClickListener((clickedAdapter, view, position) -> onProductClicked(this, clickedAdapter, view, position));
      }

   }

   /**
    * Looks up the tapped item with getItemOrNull and does nothing when the position holds no item;
    * otherwise opens the product detail for it.
    */
   private static final void onProductClicked(MyCollectActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(view, "view");
      ProductBean bean = (ProductBean)adapter.getItemOrNull(position);
      if (bean != null) {
         UiExtensions.openProductDetail(activity, bean);
      }

   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_my_collect;
   }

   @Override
   protected void initUi() {
      // The grid must be set up here because showProduct writes into productAdapter, which stays
      // null until this runs.
      this.setupRecyclerView();
   }

   @Override
   protected void initView() {
      this.buildComponent().injectMyCollectActivity(this);
   }

   // Finds a view by id and caches it once found.
   @Nullable
   public View findCachedView(int id) {
      View cached = this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         cached = this.findViewById(id);
         result = cached;
         if (cached != null) {
            this.viewCache.put(id, cached);
            result = cached;
         }
      }

      return result;
   }

   @Override
   public void showProduct(@Nullable Data<ProductBean> products) {
      ProductAdapter adapter = this.productAdapter;
      if (adapter != null) {
         // Either a null response or a null result list leads to null being passed to setList;
         // otherwise a copy of the result list is shown.
         List<ProductBean> result = products != null ? products.getResult() : null;
         adapter.setList(result != null ? CollectionsKt.toList(result) : null);
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      // Reloads on every resume, so the grid is refreshed each time the screen comes back to the
      // front.
      this.getPresenter().loadCollects();
   }
}
