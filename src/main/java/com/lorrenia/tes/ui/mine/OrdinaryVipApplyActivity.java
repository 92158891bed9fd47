/*
 * Collects an ordinary membership application (company name, contact, phone, an optional code and
 * one of two company types) and submits it through ApplyPresenter. initUi starts loadApplyCheck,
 * fills the type row and, if the intent allows, installs the click actions. The type row opens a
 * CommonSelectDialog whose choice comes back through TypeSelectAction into selectedType. The
 * confirm action checks the fields in order, copies them into applyBean and sends a parameter map,
 * and showApplySuccess then swaps the form for the success panel. The remaining MerchantView
 * callbacks do nothing beyond parameter checks.
 */
package com.lorrenia.tes.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.ApplyInCheck;
import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.bean.MarkBean;
import com.lorrenia.tes.model.bean.SubmitApplyBean;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.view.CommonSelectDialog;
import com.lorrenia.tes.ui.view.ItemLayout;

import app.constant.IntentKeys;
import app.presenter.ApplyPresenter;
import app.rx.ClickDebounce;
import app.rx.UiExtensions;
import app.widget.ToastHelper;

import base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.view.contract.MerchantView;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrdinaryVipApplyActivity extends BaseMvpActivity<MerchantView, ApplyPresenter> implements MerchantView {
   /**
    * Read from the intent in initUi; when false, the type row keeps its layout text and no click
    * actions are installed, confirm included.
    */
   private boolean shouldShowType = true;
   @NotNull
   private String selectedType = "";
   @NotNull
   private final HashMap<String, Integer> typeMap;
   @NotNull
   private SubmitApplyBean applyBean;
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public OrdinaryVipApplyActivity() {
      this.typeMap = MapsKt.hashMapOf(new Pair[]{new Pair("企业", 1), new Pair("个体工商户", 2)});
      this.applyBean = new SubmitApplyBean();
   }

   /**
    * Lets the nested confirm action reach the presenter.
    */
   public static final ApplyPresenter access$getPresenterOf(OrdinaryVipApplyActivity activity) {
      return activity.getPresenter();
   }

   private final void setupListeners() {
      ItemLayout typeLayout = (ItemLayout)this.findCachedView(R.id.mItemType);
      final class TypeClickAction extends Lambda implements Function0 {
         TypeClickAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            run();
            return Unit.INSTANCE;
         }

         public final void run() {
            CommonSelectDialog.Builder builder = new CommonSelectDialog.Builder().setTitle("请选择")
                  .setSelected(OrdinaryVipApplyActivity.this.getSelectedType());
            // Dialog items are the map's labels in HashMap iteration order, which need not match
            // the order they were inserted.
            Iterable entries = MapsKt.toList(OrdinaryVipApplyActivity.this.getTypeMap());
            ArrayList<String> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (Pair pair : (Iterable<Pair>)entries) {
               items.add((String)pair.getFirst());
            }

            // The selection callback is TypeSelectAction, which writes the picked label back into
            // selectedType and the type row.
            CommonSelectDialog.Builder selectBuilder = builder.setItems(items)
                  .setOnItemSelected(new TypeSelectAction(OrdinaryVipApplyActivity.this));
            FragmentManager manager = OrdinaryVipApplyActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
            selectBuilder.show(manager);
         }
      }
      ClickDebounce.setOnDebouncedClick$default(typeLayout, false, new TypeClickAction(), 1, null);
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
            String content = ((ItemLayout)OrdinaryVipApplyActivity.this.findCachedView(R.id.mItemCustomerName)).getEditContent();
            // Each empty required field stops the submit with its own toast, checked in this
            // order: customer name, contact, phone.
            if (content.length() == 0) {
               ToastHelper.companion.show("客户名称不能为空！");
            } else {
               OrdinaryVipApplyActivity.this.getApplyBean().setCompanyName(content);
               content = ((ItemLayout)OrdinaryVipApplyActivity.this.findCachedView(R.id.mItemContacts)).getEditContent();
               if (content.length() == 0) {
                  ToastHelper.companion.show("联系人不能为空！");
               } else {
                  OrdinaryVipApplyActivity.this.getApplyBean().setContactName(content);
                  content = ((ItemLayout)OrdinaryVipApplyActivity.this.findCachedView(R.id.mItemPhone)).getEditContent();
                  if (content.length() == 0) {
                     ToastHelper.companion.show("联系人手机号码不能为空！");
                  } else {
                     OrdinaryVipApplyActivity.this.getApplyBean().setContactMobile(content);
                     content = ((ItemLayout)OrdinaryVipApplyActivity.this.findCachedView(R.id.mItemCode)).getEditContent();
                     // The code field is stored without a check, so an empty code is allowed.
                     OrdinaryVipApplyActivity.this.getApplyBean().setCompanyCode(content);
                     // Runs after the text fields, so a missing type is reported only once the
                     // three required fields are filled; with the initial joined labels still
                     // selected this check fails.
                     if (!OrdinaryVipApplyActivity.this.getTypeMap().containsKey(OrdinaryVipApplyActivity.this.getSelectedType())) {
                        ToastHelper.companion.show("请选择企业类型！");
                        return;
                     }
                     // The success layout is shown through the view's showApplySuccess callback,
                     // not here before the result of submitApply is known.
                     ApplyPresenter presenter = OrdinaryVipApplyActivity.access$getPresenterOf(OrdinaryVipApplyActivity.this);
                     HashMap params = new HashMap();
                     OrdinaryVipApplyActivity activity = OrdinaryVipApplyActivity.this;
                     // grade is fixed at 1 for this form, and the string fields after companyName
                     // are always sent empty.
                     params.put("grade", 1);
                     // selectedType has been checked above to be one of the map's labels.
                     params.put("companyType", activity.getTypeMap().get(activity.getSelectedType()));
                     params.put("companyCode", activity.getApplyBean().getCompanyCode());
                     params.put("contactMobile", activity.getApplyBean().getContactMobile());
                     params.put("contactName", activity.getApplyBean().getContactName());
                     params.put("companyName", activity.getApplyBean().getCompanyName());
                     params.put("jdCode", "");
                     params.put("tel", "");
                     params.put("duty", "");
                     params.put("yyzz", "");
                     params.put("companyMemberType", "");
                     presenter.submitApply(params);
                  }
               }
            }
         }
      }
      ClickDebounce.setOnDebouncedClick$default(confirmView, false, new ConfirmClickAction(), 1, null);
      TextView mainView = (TextView)this.findCachedView(R.id.mTv2Main);
      final class MainClickAction extends Lambda implements Function0 {
         MainClickAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            run();
            return Unit.INSTANCE;
         }

         public final void run() {
            OrdinaryVipApplyActivity activity = OrdinaryVipApplyActivity.this;
            Bundle bundle = new Bundle();
            // Opens MainActivity with an empty bundle; this activity does not finish itself here.
            UiExtensions.launchActivity(activity, MainActivity.class, bundle);
         }
      }
      ClickDebounce.setOnDebouncedClick$default(mainView, false, new MainClickAction(), 1, null);
   }

   @Override
   public void onApplyFinished() {
   }

   /**
    * Hides the form and shows the success panel.
    */
   @Override
   public void showApplySuccess() {
      this.findCachedView(R.id.mLayoutContent).setVisibility(View.GONE);
      this.findCachedView(R.id.mLayoutSuccess).setVisibility(View.VISIBLE);
   }

   @Override
   public void onImageUploaded(@Nullable String url, @NotNull String path) {
      Intrinsics.checkNotNullParameter(path, "path");
   }

   @Override
   public void onStatus(int status) {
   }

   @Override
   public void showCompanyInfo(@Nullable CompanyInfoBean infoBean) {
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_ordinary_vip_apply;
   }

   @NotNull
   public final SubmitApplyBean getApplyBean() {
      return this.applyBean;
   }

   @NotNull
   public final String getSelectedType() {
      return this.selectedType;
   }

   @NotNull
   public final HashMap<String, Integer> getTypeMap() {
      return this.typeMap;
   }

   @Override
   protected void initUi() {
      // Requests the current application check when the form is set up; its result lands in
      // showApplyCheck, which does nothing with it.
      this.getPresenter().loadApplyCheck();
      Set<String> keys = this.typeMap.keySet();
      Intrinsics.checkNotNullExpressionValue(keys, "typeData.keys");
      // For the two labels this yields them joined by a comma and a space, which the type row
      // shows until a choice is made.
      this.selectedType = String.join(", ", keys);
      this.shouldShowType = this.getIntent().getBooleanExtra(IntentKeys.INSTANCE.getNone(), true);
      if (this.shouldShowType) {
         ((ItemLayout)this.findCachedView(R.id.mItemType)).setTextContent(this.selectedType);
         this.setupListeners();
      }

   }

   @Override
   protected void initView() {
      this.buildComponent().injectOrdinaryVipApplyActivity(this);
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
   public void onAddressList(int status, @NotNull String code, @Nullable List<AddressBean> list) {
      Intrinsics.checkNotNullParameter(code, "code");
   }

   @Override
   public void onPermissionDenied(boolean neverAskAgain) {
   }

   @Override
   public void showApplyCheck(@Nullable ApplyInCheck applyInCheck) {
   }

   @Override
   public void showMarks(@Nullable List<MarkBean> marks, @NotNull String tag) {
      Intrinsics.checkNotNullParameter(tag, "tag");
   }

   @Override
   public void showAddressName(@Nullable String message) {
   }

   /**
    * Stores any label as given; only the confirm action checks it against typeMap.
    */
   public final void setSelectedType(@NotNull String selectedType) {
      Intrinsics.checkNotNullParameter(selectedType, "<set-?>");
      this.selectedType = selectedType;
   }
}
