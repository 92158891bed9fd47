/*
 * Lists the user's saved addresses and, when started in select mode, returns the tapped address to
 * the caller. initUi reads the mode from the intent and wires the add button and the list.
 * onResume asks the presenter for addresses, which arrive in showUserAddresses and replace the
 * adapter's list. Row child taps edit, choose or delete an address, and a finished delete triggers
 * a new fetch so the list reflects it.
 */
package com.lorrenia.tes.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.UserAddress;

import app.adapter2.UserAddressAdapter;
import app.common2.AppLog;
import app.constant.IntentKeys;
import app.presenter.AddressPresenter;
import app.rx.ClickDebounce;
import app.rx.UiExtensions;

import base.BaseMvpActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.view.contract.AddressView;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class MyAddressActivity extends BaseMvpActivity<AddressView, AddressPresenter> implements AddressView {
   @Nullable
   private UserAddressAdapter addressAdapter;
   /**
    * 1 means the screen was opened to pick an address; any other value, including the default 0
    * when the extra is absent, disables returning a choice.
    */
   private int selectMode;
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   private final void setupConfirmButton() {
      TextView confirmView = (TextView)this.findCachedView(R.id.mBtnConfirm);
      final class ConfirmClickAction extends Lambda implements Function0 {
         ConfirmClickAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            run();
            return Unit.INSTANCE;
         }

         public final void run() {
            // Opens the add-address screen with no bundle; the new entry shows up because onResume
            // reloads the list when this screen resumes.
            UiExtensions.launchActivity$default(MyAddressActivity.this, AddAddressActivity.class, null, 2, null);
         }
      }
      ClickDebounce.setOnDebouncedClick$default(confirmView, false, new ConfirmClickAction(), 1, null);
   }

   private final void setupRecyclerView() {
      LinearLayoutManager manager = new LinearLayoutManager(this);
      manager.setOrientation(RecyclerView.VERTICAL);
      ((RecyclerView)this.findCachedView(R.id.mListAddress)).setLayoutManager(manager);
      this.addressAdapter = new UserAddressAdapter();
      ((RecyclerView)this.findCachedView(R.id.mListAddress)).setAdapter(this.addressAdapter);
      UserAddressAdapter adapter = this.addressAdapter;
      if (adapter != null) {
         // Only clicks on these three child ids reach onAddressItemChildClicked, which tells them
         // apart by view id.
         adapter.addChildClickViewIds(new int[]{com.youth.banner.R.id.right, R.id.item_tv_edit, R.id.item_tv_choice});
      }

      adapter = this.addressAdapter;
      if (adapter != null) {
         adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> onAddressItemChildClicked(this, clickedAdapter, view, position));
      }

   }

   /**
    * Dispatches a row child click. The item is fetched with getItemOrNull, so a position without
    * an item does nothing. The edit id opens AddAddressActivity with the address under the data
    * key, the choice id returns it only in select mode, and the right id asks the presenter to
    * delete it by its id.
    */
   private static final void onAddressItemChildClicked(MyAddressActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(view, "view");
      int id = view.getId();
      UserAddress bean = (UserAddress)adapter.getItemOrNull(position);
      if (bean != null) {
         if (id == R.id.item_tv_edit) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentKeys.INSTANCE.getData(), bean);
            UiExtensions.launchActivity(activity, AddAddressActivity.class, bundle);
         } else if (id == R.id.item_tv_choice) {
            // Outside select mode a tap on the choice control is ignored.
            if (activity.selectMode == 1) {
               Intent intent = new Intent();
               intent.putExtra(IntentKeys.INSTANCE.getData(), bean);
               // The chosen address goes back to the caller under the data key.
               activity.setResult(Activity.RESULT_OK, intent);
               activity.finish();
            }
         } else if (id == com.youth.banner.R.id.right) {
            activity.getPresenter().deleteAddress(bean.getId());
         }
      }

   }

   @Override
   public void onAddressSaved() {
   }

   @Override
   public void onAddressList(int status, @NotNull String code, @Nullable List<AddressBean> list) {
      Intrinsics.checkNotNullParameter(code, "code");
   }

   @Override
   public void onAddressDeleted() {
      // Reloads the whole list after a delete; the removed row disappears only when
      // showUserAddresses receives the new list.
      this.getPresenter().getMyAddress();
   }

   @Override
   public void showUserAddresses(@Nullable List<UserAddress> addresses) {
      AppLog.instance.logDebug("T", "address == ".concat(String.valueOf(addresses != null ? addresses.size() : null)));
      UserAddressAdapter adapter = this.addressAdapter;
      if (adapter != null) {
         // A copy of the incoming list is handed to the adapter, so later changes to the caller's
         // list do not reach it; a null list is passed on as null.
         adapter.setList(addresses != null ? CollectionsKt.toList(addresses) : null);
      }

   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_my_address;
   }

   @Override
   protected void initUi() {
      this.selectMode = this.getIntent().getIntExtra(IntentKeys.INSTANCE.getCenterType(), 0);
      this.setupConfirmButton();
      this.setupRecyclerView();
   }

   @Override
   protected void initView() {
      this.buildComponent().injectMyAddressActivity(this);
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
   protected void onResume() {
      super.onResume();
      // Fetches on every resume, covering the first display and returns from the add or edit
      // screens.
      this.getPresenter().getMyAddress();
   }
}
