/*
 * Shows a product's SKU choices in a sheet, lets the user pick one entry and a quantity, and sends
 * that pick to the presenter's addToCart. initUi reads the SKU list, product id and image from the
 * intent. It splits the list into a selectable grid plus at most one separate entry held in
 * selectedCloth, then asks the presenter to loadSku. The presenter answers through onStockChanged,
 * which caps quantity. The clothSelected flag picks which of the two current SKUs drives price,
 * unit, image and the id sent on confirm. Every quantity or stock change ends in updateSummary,
 * which redraws count, total and button icons.
 */
package com.lorrenia.tes.ui.product;

import app.shop.adapter.SkuAdapter;
import base.BaseMvpActivity;
import app.common2.DeviceUtils;
import app.common2.KeyboardUtils;
import app.constant.IntentKeys;
import contract.SkuView;
import app.presenter.goods.SkuPresenter;
import app.rx.PriceFormatter;
import app.rx.PriceSpans;
import app.rx.UiExtensions;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.SkuBean;
import com.lorrenia.tes.ui.view.TipDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SkuActivity extends BaseMvpActivity<SkuView, SkuPresenter> implements SkuView {

   /**
    * Holds only the intent entries whose isCard() is 0; these feed the grid adapter.
    */
   @NotNull
   private ArrayList<SkuBean> skuList = new ArrayList<>();
   @Nullable
   private String productId;
   @Nullable
   private String productImage;
   /**
    * First grid entry at start, then whichever grid item was last tapped; null when the list had
    * no grid entries.
    */
   private SkuBean selectedColor;
   /**
    * Set from intent entries whose isCard() is not 0; when several exist, the last one wins.
    */
   private SkuBean selectedCloth;
   /**
    * Mode flag read by updateSummary, onConfirmClicked, refreshSelection and showSkuDetail to
    * choose between selectedCloth and selectedColor.
    */
   private boolean clothSelected = false;
   /**
    * Stays 0 until the first onStockChanged, so until then the add icon shows disabled and
    * onAddClicked does nothing.
    */
   private double stock;
   /**
    * Kept as a double so fractional amounts typed into the count field survive.
    */
   private double quantity = 1.0f;
   /**
    * Written by showSkuDetail and passed unchanged to addToCart.
    */
   private int unitType;
   private SkuAdapter colorAdapter;

   /**
    * Cache behind findViewCached, keyed by view id.
    */
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Single redraw point for the count, total price and stepper icons; call it after any change to
    * quantity, stock or the selected SKUs.
    */
   private final void updateSummary() {
      // mTvSelectCount
      ((TextView)findViewCached(R.id.mTvSelectCount)).setText(
            PriceSpans.highlightDecimals(
                  "已选数量：" + quantity
            )
      );

      ((EditText) findViewCached(R.id.mTvCount)).setText(String.valueOf(quantity));
      if (colorAdapter != null) {
         colorAdapter.setSelectedCount(quantity);
      }

      // mTvTotalPrice
      BigDecimal total = null;
      // In this mode the total is versionPrice × quantity at every quantity. If selectedCloth or
      // its price is null, the total field is cleared.
      if (clothSelected) {
         SkuBean cloth = selectedCloth;
         if (cloth != null) {
            BigDecimal versionPrice = cloth.getVersionPrice();
            total = versionPrice == null ? null : versionPrice.multiply(BigDecimal.valueOf(quantity));
         }

         String priceText = total == null ? null : PriceFormatter.format(total);

         ((TextView)findViewCached(R.id.mTvTotalPrice)).setText(
               priceText == null ? null : PriceSpans.formatPrice$default(priceText, 0, 1, null)
         );
      } else {
         // The tier switches only above 10. For example, 12 with bigCargoPrice 8 gives 96, while
         // exactly 10 still uses versionPrice.
         if (quantity > 10) {
            SkuBean color = selectedColor;
            if (color != null) {
               BigDecimal big = color.getBigCargoPrice();
               if (big != null) {
                  total = big.multiply(BigDecimal.valueOf(quantity));
               }
            }
         } else {
            SkuBean color = selectedColor;
            if (color != null) {
               BigDecimal versionPrice = color.getVersionPrice();
               if (versionPrice != null) {
                  total = versionPrice.multiply(BigDecimal.valueOf(quantity));
               }
            }
         }


         String priceText = total == null ? null : PriceFormatter.format(total);

         ((TextView)findViewCached(R.id.mTvTotalPrice)).setText(
               priceText == null ? null : PriceSpans.formatPrice$default(priceText, 0, 1, null)
         );
      }

      // mIvMinus
      ((ImageView)findViewCached(R.id.mIvMinus)).setImageResource(
            quantity <= 1.0 ? R.mipmap.ic_sku_minus_disabled : R.mipmap.ic_sku_minus);

      // mIvAdd
      ((ImageView)findViewCached(R.id.mIvAdd)).setImageResource(
            quantity >= stock ? R.mipmap.ic_sku_add_disabled : R.mipmap.ic_sku_add);
   }

   private final void bindCountInput() {
      // The mTvItemColor tab switches into the selectedCloth mode, so it is hidden when there is
      // no such entry.
      if (selectedCloth == null) {
         // 没办布种 带色选购
         findViewCached(R.id.mTvItemColor).setVisibility(View.GONE);
      } else {
         // 有办布种
         findViewCached(R.id.mTvItemColor).setVisibility(View.VISIBLE);
      }
      // Draws the initial count and total before the listeners below are attached.
      updateSummary();
      findViewCached(R.id.mTvCount).setOnClickListener(v -> {
         findViewCached(R.id.mTvCount).requestFocus();
         KeyboardUtils.INSTANCE.showKeyboard(
               (EditText)findViewCached(R.id.mTvCount), this
         );
      });
      // Losing focus commits the typed count. dispatchTouchEvent clears focus on taps outside the
      // field, so those taps also commit.
      findViewCached(R.id.mTvCount).setOnFocusChangeListener((v, hasFocus) -> {
         if (!hasFocus) {
            commitCount();
         }
      });
      ((EditText)findViewCached(R.id.mTvCount)).setOnEditorActionListener((v, actionId, event) -> {
         if (actionId == EditorInfo.IME_ACTION_DONE) {
            commitCount();
            findViewCached(R.id.mTvCount).clearFocus();
         }
         // Returning false leaves the editor action to default handling after the commit.
         return false;
      });
   }

   /**
    * Reads the field text and, if it parses as a number, stores it capped to stock; for example,
    * 30 with stock 25.5 becomes 25.5. Unparseable text leaves quantity as it was, and
    * updateSummary then rewrites the field with that old value.
    */
   private final void commitCount() {
      String value = ((EditText)findViewCached(R.id.mTvCount)).getText().toString();
      Double parsed = StringsKt.toDoubleOrNull(value);

      if (parsed != null) {
         quantity = (parsed > stock) ? stock : parsed.doubleValue();
      }

      updateSummary();
      KeyboardUtils.INSTANCE.hideKeyboard(this,
            findViewCached(R.id.mTvCount));
   }
   private final void bindClickListeners() {

      // click
      findViewCached(R.id.mViewTop).setOnClickListener(
            this::onTopClicked
      );
      findViewCached(R.id.mViewTo2).setOnClickListener(
            this::onSideClicked
      );
      findViewCached(R.id.mIvX).setOnClickListener(
            this::onCloseClicked
      );

      // Gives the content area its own empty handler so taps on it are consumed there.
      findViewCached(R.id.mLayoutContent).setOnClickListener(
            SkuActivity::onLayoutClicked
      );

      findViewCached(R.id.nBtnCustom).setOnClickListener(
            view -> onCustomClicked(this, view)
      );

      findViewCached(R.id.mBtnConfirm).setOnClickListener(
            this::onConfirmClicked
      );

      findViewCached(R.id.mTvItemColor).setOnClickListener(
            this::selectColorTab
      );
      findViewCached(R.id.mTvItemCloth).setOnClickListener(
            this::selectClothTab
      );

      findViewCached(R.id.mIvMinus).setOnClickListener(
            view -> onMinusClicked(this, view)
      );
      findViewCached(R.id.mIvAdd).setOnClickListener(
            this::onAddClicked
      );
   }

   // 弹出“颜色定制”对话框，确认后向 presenter 请求定制颜色
   private static void onCustomClicked(SkuActivity activity, View it) {
      // Wraps the dialog's OK callback as a zero-argument Kotlin function; arity 0 is passed to
      // Lambda and invoke returns Unit.INSTANCE as Function0 requires.
      final class CustomAction extends Lambda<Unit> implements Function0<Unit> {

         CustomAction() {
            super(0);
         }

         @Override
         public Unit invoke() {
            perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            activity.getPresenter().requestCustomColor();

         }
      }


      // The cancel button gets a null callback, so cancelling only closes the dialog.
      TipDialog.TipDialogBuilder builder = new TipDialog.TipDialogBuilder()
                                                           .setTitle("颜色定制")
                                                           .setContent("联系业务员颜色定制")
                                                           .setCancel("取消", null)
                                                           .setOk("立即联系", new CustomAction());
      // 显示对话框到 FragmentManager。
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      builder.show(fragmentManager );
   }


   /**
    * Builds the cart request from the SKU of the current mode. It stops with a toast when that SKU
    * or its id is missing, or when quantity is exactly 0, which onStockChanged can produce when
    * stock is 0.
    */
   private void onConfirmClicked(View it) {
      String lookupId = "";
      if (clothSelected) {
         SkuBean cloth = selectedCloth;
         if (cloth != null) {
            String id = cloth.getId();
            if (id != null) {
               lookupId = id;
            }
         }
      } else {
         SkuBean color = selectedColor;
         if (color != null) {
            String id = color.getId();
            if (id != null) {
               lookupId = id;
            }
         }
      }

      if (TextUtils.isEmpty(lookupId)) {
         UiExtensions.showToast(this, "请选择产品");
         return;
      }

      boolean isQuantityZero = quantity == 0;
      if (isQuantityZero) {
         UiExtensions.showToast(this, "购买数量不能为空");
         return;
      }

      getPresenter().addToCart(lookupId, quantity, false, unitType);
   }
   // tabColor, tabCloth
   private void selectColorTab(View it) {
      // Clicking mTvItemColor sets clothSelected to true. The mode change resets quantity to 1
      // before refreshing, so a count from the other SKU is not carried over.
      clothSelected = true;
      quantity = 1.0f;
      refreshSelection();
   }

   private void selectClothTab(View it) {
      clothSelected = false;
      quantity = 1.0f;
      refreshSelection();
   }

   /**
    * Up to 8 items lay out as a vertical 4-column grid. Larger lists, for example 9, switch to a
    * horizontal grid of 2 rows that scrolls sideways.
    */
   private void setupColorGrid(int size) {
      RecyclerView recyclerView;
      GridLayoutManager manager;
      if (size <= 8) {
         recyclerView = ((RecyclerView) findViewCached(R.id.mListColor));
         manager = new GridLayoutManager(this, 4);
      } else {
         recyclerView = ((RecyclerView) findViewCached(R.id.mListColor));
         manager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
      }
      recyclerView.setLayoutManager(manager);

      // 创建适配器实例并绑定到内部变量 colorAdapter
      colorAdapter = new SkuAdapter();
      ((RecyclerView) findViewCached(R.id.mListColor)).setAdapter(colorAdapter);
      // A tap moves the highlight, makes the item the current selectedColor, requests its stock
      // with the current mode flag, and redraws the price and unit text.
      colorAdapter.setOnItemClickListener( (adapter, view, position) -> {
         SkuBean item = (SkuBean) adapter.getItemOrNull(position);
         if (item == null)
            return;

         // Sync adapter selection/highlight.
         SkuAdapter tempColorAdapter = this.colorAdapter;
         if (tempColorAdapter != null)
            tempColorAdapter.setSelection(item, this.quantity);

         this.selectedColor = item;

         getPresenter().loadSku(productId == null? "" : productId,
                                         this.selectedColor == null? "" : this.selectedColor.getId() == null? "" : this.selectedColor.getId(),
                                         this.clothSelected);
         showSkuDetail(this.selectedColor);
      });
   }

   /**
    * Decrements only while quantity is above 1; for example, 3 becomes 2, and 1.5 becomes 0.5. No
    * stock check is needed because the value only shrinks.
    */
   private static void onMinusClicked (SkuActivity activity, View it) {
      if (activity.quantity > 1) {
         activity.quantity -= 1;
         activity.updateSummary();
      }
   }

   private static void onLayoutClicked(View it) {
      // intercept clicks to prevent dismiss when tapping the dialog area
   }

   private void onCloseClicked (View it) {
      this.finish();
   }

   private void onSideClicked(View it) {
      this.finish();
   }

   private void onTopClicked(View it) {
      this.finish();
   }

   /**
    * Swaps the tab backgrounds and shows mGroupSelect only in the grid mode. If the mode has no
    * SKU it returns before loading, so stock keeps its previous value.
    */
   private void refreshSelection() {
      if (clothSelected) {
         findViewCached(R.id.mTvItemColor)
               .setBackgroundResource(R.drawable.bg_sku_tab_selected);
         findViewCached(R.id.mTvItemCloth)
               .setBackgroundResource(R.drawable.bg_sku_tab_normal);
         findViewCached(R.id.mGroupSelect).setVisibility(View.GONE);

         if (selectedCloth == null) {
            return;
         }

         // showSkuDetail runs before loadSku, so unitType already matches the new mode when stock
         // arrives.
         showSkuDetail(selectedCloth);
         getPresenter().loadSku(productId == null? "" : productId,
                                         selectedCloth == null? "" : selectedCloth.getId() == null? "" : selectedCloth.getId(),
                                         this.clothSelected);
      } else {
         findViewCached(R.id.mTvItemColor)
               .setBackgroundResource(R.drawable.bg_sku_tab_normal);
         findViewCached(R.id.mTvItemCloth)
               .setBackgroundResource(R.drawable.bg_sku_tab_selected);
         findViewCached(R.id.mGroupSelect).setVisibility(View.VISIBLE);

         if (selectedColor == null) {
            return;
         }

         showSkuDetail(selectedColor);
         getPresenter().loadSku(productId == null? "" : productId,
               selectedColor == null? "" : selectedColor.getId() == null? "" : selectedColor.getId(),
               this.clothSelected);
      }
   }

   // 更新页面上价格单位
   private void showSkuDetail(SkuBean sku) {
      if (sku == null) {
         return;
      }
      ((TextView) findViewCached(R.id.mTvDesc)).setText("订单小于10米为版布价:" + sku.getVersionPrice() + "元/米\n订单大于10米为大货价:" + sku.getBigCargoPrice() + "元/米");
      // Selected-entry mode always uses unitType 0, the product image from the intent and the
      // version price; grid mode uses the item's own image and the bulk price.
      if (clothSelected) {
         // 选了办布
         unitType = 0;
         // product img  cloth没有图片 就显示通用和的
         ImageView image = (ImageView) findViewCached(R.id.mIvProductImg);
         UiExtensions.loadImage(image, this, productImage);
         // price
         String price = "¥" + sku.getVersionPrice() + "起";
         ((TextView) findViewCached(R.id.mTvPrice)).setText(
               PriceSpans.formatPrice$default(price, 0, 1, null)
         );
      } else {
         // 没选办布
         // product img
         ImageView image = (ImageView) findViewCached(R.id.mIvProductImg);
         UiExtensions.loadImage(image, this, sku.getImg());
         // price
         String price = "¥" + sku.getBigCargoPrice() + "起";
         ((TextView) findViewCached(R.id.mTvPrice)).setText(
               PriceSpans.formatPrice$default(price, 0, 1, null)
         );
         // unit meter
         int type = sku.isConvert();
         // isConvert() equal to 1 switches the unit label and sets unitType 2; any other value
         // gives unitType 1.
         if (type == 1) {
            ((TextView) findViewCached(R.id.mTvUnitMeter)).setText("千克");
            unitType = 2;
         } else {
            ((TextView) findViewCached(R.id.mTvUnitMeter)).setText("米");
            unitType = 1;
         }
      }
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_sku;
   }

   @Override
   protected void initUi() {
      // region initUI
      ArrayList<SkuBean> list = (ArrayList<SkuBean>) getIntent().getSerializableExtra(IntentKeys.INSTANCE.getData());

      productId = getIntent().getStringExtra(IntentKeys.INSTANCE.getGoodsId());
      productImage = getIntent().getStringExtra(IntentKeys.INSTANCE.getUrl());
      skuList.clear();

      if (list != null) {
         for (SkuBean sku : list) {
            if (sku.isCard() == 0) {
               skuList.add(sku);
            } else {
               selectedCloth = sku;
            }
         }
      }

      selectedColor = CollectionsKt.firstOrNull(skuList);
      // Stock is requested only when some SKU and a product id exist. The grid entry's id is
      // preferred, and clothSelected is still false at this point.
      boolean shouldLoadSku = selectedColor != null || selectedCloth != null;
      if (shouldLoadSku && productId != null) {
         String lookupId = selectedColor == null ? null : selectedColor.getId();
         if (lookupId == null) {
            lookupId = selectedCloth == null? "" : selectedCloth.getId() == null? "" : selectedCloth.getId();
         }
         getPresenter().loadSku(productId == null? "" : productId,
                                         lookupId,
                                         this.clothSelected);
      }

      // base info
      bindCountInput();
      // bindCountInput runs first, so its updateSummary call happens while colorAdapter is still
      // null and skips the adapter.
      bindClickListeners();

      // product color radio
      setupColorGrid(skuList.size());

      // product color list
      SkuAdapter adapter = this.colorAdapter;
      // Passes a copy made by toList, so later changes to skuList do not reach the adapter.
      if (adapter != null) {
         adapter.setList(CollectionsKt.toList(this.skuList));
      }

      SkuAdapter innerAdapter = this.colorAdapter;
      if (innerAdapter != null) {
         innerAdapter.setSelection(selectedColor, quantity);
      }

      // product color sku
      showSkuDetail(selectedColor);
      // endregion
   }

   @Override
   protected void initView() {
      // region initView
      buildComponent().injectSkuActivity(this);
      // endregion
   }

   /**
    * Called after a SKU load. quantity is capped to the new stock, and it is raised from 0 back to
    * 1, or to stock when that is smaller, once stock is positive again.
    */
   @Override
   public void onStockChanged(double newStock, boolean shouldReset) {
      // region ANDROID-UI
      stock = newStock;
      // stock is assigned first so the cap here and the add-icon check in updateSummary both see
      // the new value. For example, quantity 5 with new stock 3 becomes 3; quantity 0 with stock
      // 0.4 becomes 0.4.
      if (quantity > stock) {
         quantity = stock;
      } else if (quantity == 0f && stock > 0f) {
         quantity = Math.min(1.0, stock);
      }
      updateSummary();

      ((TextView) findViewCached(R.id.mTvStock)).setText("库存" + stock);
      // endregion
   }

   @Override
   public boolean dispatchTouchEvent(@Nullable MotionEvent event) {
      // On each press, a focused EditText loses focus and hides the keyboard when the press lands
      // outside its on-screen bounds.
      if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
         View focusedView = getCurrentFocus();
         if (focusedView != null && focusedView instanceof EditText) {
            Rect outRect = new Rect();
            EditText editText = (EditText) focusedView;
            editText.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
               KeyboardUtils.INSTANCE.hideKeyboard(this, focusedView);
               editText.clearFocus();
            }
         }
      }
      // The event is always passed on, so the press still reaches the view under it.
      return super.dispatchTouchEvent(event);
   }

   @Override
   public void showCallDialog(@Nullable SalerInfo info) {

      // Dialog OK callback that dials the seller's mobile, or an empty number when info or its
      // mobile is null.
      final class CallAction extends Lambda<Unit> implements Function0<Unit> {

         CallAction() {
            super(0);
         }

         @Override
         public Unit invoke() {
            perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            DeviceUtils.INSTANCE.callPhone(
                    SkuActivity.this, info != null && info.getMobile() != null ? info.getMobile() : "");

         }
      }

      // The prompt is built by string concatenation, so a null info puts the text "null" into it.
      TipDialog.TipDialogBuilder builder = new TipDialog.TipDialogBuilder()
                                                           .setContent("拨打" + (info == null? null : info.getMobile()) + '?')
                                                           .setCancel("取消", null)
                                                           .setOk("确认", new CallAction());
      FragmentManager supportFragmentManager = getSupportFragmentManager();
      builder.show(supportFragmentManager);

   }

   /**
    * Steps only while below stock, and a step is cut to stock; for example, 2 with stock 2.5
    * becomes 2.5.
    */
   private void onAddClicked(View it) {
      if (quantity < stock) {
         quantity = Math.min(quantity + 1.f, stock);
         updateSummary();
      }
   }

   /**
    * Presenter callback after a successful add: confirm with a toast and close the sheet.
    */
   @Override
   public void onAddedToCart() {
      UiExtensions.showToast(this, "已加入购物车");
      finish();
   }

   @Nullable
   public View findViewCached(int id) {
      Map map = viewCache;
      View view = (View) map.get(Integer.valueOf(id));
      // Only found views are cached, so an id with no view is looked up again on every call.
      // Callers cast and use the result directly, so they expect the id to exist in the layout.
      if (view == null) {
         View found = findViewById(id);
         if (found == null) {
            return null;
         }
         map.put(Integer.valueOf(id), found);
         return found;
      }
      return view;
   }
}
