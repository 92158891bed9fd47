/*
 * Drives an order confirmation screen that either settles a shopping cart or prices a single
 * clothing order, shows the resulting amounts, and passes the chosen options on to a payment or
 * transfer screen. initUi reads the launch extras, sets the default deduction and delivery
 * choices, and asks the presenter for the default address and a first calculation, then binds the
 * clicks and the list. Each later change of deduction, delivery or address goes through
 * requestOrder, which picks one of four presenter calls by clothOrder and by whether orderId is
 * nonzero. The presenter answers through the OrderSettleView callbacks, which fill the price
 * views. The fields selectedDeduction, selectedDelivery, address and addressPicked are the shared
 * state that both the calculation path and the submit path read.
 */
package com.lorrenia.tes.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Carts;
import com.lorrenia.tes.model.bean.ClothSkuBean;
import com.lorrenia.tes.model.bean.ClothSubOrderDto;
import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.OrderSettle;
import com.lorrenia.tes.model.bean.SelectItem;
import com.lorrenia.tes.model.bean.UserAddress;
import com.lorrenia.tes.model.bean.VerifyAmountBean;
import com.lorrenia.tes.ui.company.TransferActivity;
import com.lorrenia.tes.ui.mine.MyAddressActivity;
import com.lorrenia.tes.ui.order.adapter.ConfirmAdapter;
import com.lorrenia.tes.ui.pay.PayActivity;

import app.common.UserManager;

import app.constant.IntentKeys;

import contract.OrderSettleView;

import app.rx.ClickDebounce;
import app.rx.UiExtensions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import order.OrderSettlePresenter;

import app.common2.DeviceUtils;

import app.widget.ColoredDividerDecoration;

public final class OrderConfirmActivity extends BaseMvpActivity<OrderSettleView, OrderSettlePresenter> implements OrderSettleView {

  /**
   * Id of an existing order taken from the intent. 0 means a new order and nonzero means
   * continuing payment; it chooses the presenter call in requestOrder and the confirm button
   * label.
   */
  private long orderId;
  /**
   * True for the single clothing flow, which uses verifyAmount or calculateClothPrice instead of
   * cart settlement and refuses the deduction dialog.
   */
  private boolean clothOrder;
  /**
   * Set by onOrderSettled when the settlement reports a big product or postage above zero; lets
   * users above level 2 open the deduction dialog and is passed to PayActivity.
   */
  private boolean hasBigProduct;
  /**
   * Null when no address is loaded or when self pickup (option number 2) is chosen; otherwise its
   * id is sent to the presenter as a string.
   */
  private UserAddress address;
  /**
   * True once an address was picked from the address book; onResume then keeps it instead of
   * reloading the default.
   */
  private boolean addressPicked;
  /**
   * Each holds one element of its option list; initUi sets both before any listener or
   * requestOrder reads getNo.
   */
  private SelectItem selectedDeduction;
  private SelectItem selectedDelivery;
  /**
   * Last deduction dialog shown, kept so onOrderSettled can push fresh amounts into it while it is
   * open.
   */
  private SelectOrderDialog orderDialog;
  /**
   * String forms of amounts from the latest settlement, shown in the deduction dialog; both stay
   * null until a settlement arrives.
   */
  private String ubiAmount;
  private String integralAmount;
  /**
   * Same instance is given to ConfirmAdapter in initViews and refilled by onOrderSettled, so it
   * must be cleared and refilled, never replaced.
   */
  private List<Carts> cartList = new ArrayList<Carts>();
  private ClothSkuBean clothSku;
  /**
   * Quantity and unit price of a new clothing order, read from the intent and shown in the header.
   */
  private int selectedNum;
  private double selectedPrice;
  private String clothCode, clothName, clothSizeName;
  /**
   * Amount returned by the latest clothing price call, forwarded to PayActivity as realPayAmount.
   */
  private double payAmount;
  /**
   * Existing clothing sub-order; when present its fields replace the intent values in the header,
   * and its ids are used on submit when orderId is nonzero.
   */
  private ClothSubOrderDto clothSubOrder;
  /**
   * The option numbers 3 and 2 are sent as pickingUpType. Index 0 is the default, and number 2 is
   * the only choice that needs no address.
   */
  private final List<SelectItem> deliveryOptions = CollectionsKt.listOf(
          new SelectItem("物流丨运费到付", 3, false),
          new SelectItem( "自提", 2, false));

  /**
   * The option numbers 1 and 0 are sent as useIntegral; index 1, number 0, is the default.
   */
  private final List<SelectItem> deductionOptions = CollectionsKt.listOf(
          new SelectItem("使用优币抵扣", 1, false),
          new SelectItem("不使用优币抵扣", 0, false));

  private ConfirmAdapter confirmAdapter;

  /**
   * Memo of findViewById results keyed by view id, filled lazily by findCachedView.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  /**
   * Wires the screen's handlers. Delivery, address, confirm and transfer clicks are debounced,
   * while the deduction row uses a plain listener.
   */
  private void bindClickListeners() {
    ClickDebounce.setOnDebouncedClick(findCachedView(R.id.mLayoutDelivery), false, new Function0() {
      @Override
      public Object invoke() {
        showDeliveryDialog();
        return Unit.INSTANCE;
      }

      // The listener stores the choice, resets address state and recalculates the amounts.
      private void showDeliveryDialog() {
        SelectOrderDialog.Builder builder = new SelectOrderDialog.Builder()
                .setTitle("请选择配送方式")
                .setOptions(deliveryOptions)
                .setSelected(selectedDelivery)
                .setOnDeliverySelected(new DeliveryTypeSelectListener(OrderConfirmActivity.this));

        builder.show(getSupportFragmentManager());
      }
    });

    ClickDebounce.setOnDebouncedClick(findCachedView(R.id.mLayoutAddress), false, new Function0() {
      @Override
      public Object invoke() {
        launchAddressSelect();
        return Unit.INSTANCE;
      }

      // Request code 100 is the one onActivityResult checks before taking the picked address.
      private void launchAddressSelect() {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getCenterType(), 1);
        UiExtensions.launchActivityForResult(OrderConfirmActivity.this, 100, MyAddressActivity.class, bundle);
      }
    });

    // The deduction dialog opens only for cart orders, and for users above level 2 only when
    // hasBigProduct is true. Example: a level 3 user with no big product and zero postage gets the
    // toast instead of the dialog.
    findCachedView(R.id.mTvUToken).setOnClickListener(v -> {
      if (clothOrder) {
        UiExtensions.showToast(this, "服装订单不支持优币抵扣~");
        return;
      }

      if (UserManager.instance.getUser() != null &&
              UserManager.instance.getUser().getLevel() > 2 &&
              !hasBigProduct) {
        UiExtensions.showToast(this, "当前订单金额已全免，暂不需要使用优币抵扣~");
        return;
      }

      SelectOrderDialog.Builder builder = new SelectOrderDialog.Builder()
              .setTitle("请选择")
              .setShowAmounts(true)
              .setUbiAmount(ubiAmount)
              .setIntegralAmount(integralAmount)
              .setOptions(deductionOptions)
              .setSelected(selectedDeduction)
              .setOnDeductionSelected(new Function1<SelectItem, Unit>() {
                @Override
                public Unit invoke(SelectItem selectItem) {
                  selectedDeduction = selectItem;
                  requestOrder();
                  return Unit.INSTANCE;
                }
              });

      // Kept so later settlements can update this dialog.
      orderDialog = builder.show(getSupportFragmentManager());
    });

    ClickDebounce.setOnDebouncedClick(findCachedView(R.id.mBtnConfirm), false, new Function0() {
      @Override
      public Object invoke() {
        submitOrder();
        return Unit.INSTANCE;
      }

      // Example: delivery number 3 with a null address shows the toast, while number 2 with a null
      // address continues and sends addressId as null.
      private void submitOrder() {
        // An address is required unless the order is picked up in person
        if (address == null && !(selectedDelivery != null && selectedDelivery.getNo() == 2)) {
          UiExtensions.showToast(OrderConfirmActivity.this, "请选择收货地址");
          return;
        }

        // The clothing branch sends payAmount and the count. Sku and cloth ids come from
        // clothSubOrder when continuing an existing order (orderId nonzero) and from clothSku for
        // a new one.
        if (clothOrder) {
          Bundle bundle = new Bundle();
          bundle.putLong(IntentKeys.INSTANCE.getData(), orderId);
          bundle.putBoolean("isClothOrder", true);
          bundle.putString("addressId", address == null ? null : Long.valueOf(address.getId()).toString());
          bundle.putInt("pickingUpType", selectedDelivery.getNo());
          bundle.putDouble("realPayAmount", payAmount);
          bundle.putInt("selectedNum", selectedNum);
          if (orderId != 0) {
            bundle.putLong("clothSkuId", clothSubOrder.getId());
            bundle.putLong("clothId", clothSubOrder.getClothId());
          } else {
            bundle.putLong("clothSkuId", clothSku.getId());
            bundle.putLong("clothId", clothSku.getClothId());
          }

          UiExtensions.launchActivity(OrderConfirmActivity.this, PayActivity.class, bundle);
        } else {
          Bundle bundle = new Bundle();
          bundle.putLong(IntentKeys.INSTANCE.getData(), orderId);
          bundle.putInt("useIntegral", selectedDeduction.getNo());
          bundle.putInt("pickingUpType", selectedDelivery.getNo());
          bundle.putString("addressId", address == null ? null : Long.valueOf(address.getId()).toString());
          bundle.putBoolean("existBigProduct", hasBigProduct);

          UiExtensions.launchActivity(OrderConfirmActivity.this, PayActivity.class, bundle);
        }
      }
    });

    ClickDebounce.setOnDebouncedClick(findCachedView(R.id.mBtnTransfer), false, new Function0() {
      @Override
      public Object invoke() {
        submitTransfer();
        return Unit.INSTANCE;
      }

      // Builds createOrder parameters with payType and terminalType fixed at 2; the created id
      // comes back in onTransferOrderCreated. Unlike submitOrder, no address check runs first.
      private void submitTransfer() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("useIntegral", selectedDeduction.getNo());
        params.put("payType", 2);
        params.put("terminalType", 2);
        params.put("pickingUpType", selectedDelivery.getNo());
        params.put("addressId", address == null ? null : Long.valueOf(address.getId()).toString());
        getPresenter().createOrder(params);
      }
    });
  }

  // Recalculates the order amounts for the current selections
  private void requestOrder() {
    if (clothOrder) {
      if (orderId != 0) {
        getPresenter().verifyAmount(String.valueOf(orderId));
      } else {
        getPresenter().calculateClothPrice(clothSku.getId(), selectedNum);
      }
    } else {
      if (orderId != 0) {
        getPresenter().repayCartOrder(
                selectedDeduction.getNo(),
                selectedDelivery.getNo(),
                address == null ? null : Long.valueOf(address.getId()).toString(),
                String.valueOf(orderId)
        );
      } else {
        getPresenter().settleCart(
                selectedDeduction.getNo(),
                selectedDelivery.getNo(),
                address == null ? null : Long.valueOf(address.getId()).toString()
        );
      }
    }
  }

  private void initViews() {
    // Vertical scrolling is turned off, so the list does not scroll by itself.
    LinearLayoutManager manager = new LinearLayoutManager(OrderConfirmActivity.this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };

    manager.setOrientation(LinearLayoutManager.VERTICAL);
    // Items are separated by a 12 dp gap in the page_background colour.
    ColoredDividerDecoration decoration = new ColoredDividerDecoration(OrderConfirmActivity.this,
            DeviceUtils.INSTANCE.dpToPx(OrderConfirmActivity.this, 12),
            R.color.page_background);

    ((RecyclerView) findCachedView(R.id.mRecyclerView)).addItemDecoration(decoration);
    ((RecyclerView) findCachedView(R.id.mRecyclerView)).setLayoutManager(manager);

    confirmAdapter = new ConfirmAdapter(true);
    ((RecyclerView) findCachedView(R.id.mRecyclerView)).setAdapter(confirmAdapter);
    // The adapter shares cartList, so refills in onOrderSettled show up after
    // notifyDataSetChanged.
    confirmAdapter.setNewInstance(cartList);

    // The header is filled first from the intent extras, with clothSku allowed to be null, then
    // overwritten from clothSubOrder when one exists. The unit price is shouldPayAmount divided by
    // count, e.g. 300 over 3 shows 100.
    if (clothOrder) {
      findCachedView(R.id.mClothOrderList).setVisibility(View.VISIBLE);
      ((TextView) findCachedView(R.id.mTvName)).setText("【"+clothCode+"】" + clothName);
      UiExtensions.loadImage((ImageView) findCachedView(R.id.mIvImg), this, clothSku != null ? clothSku.getImg() : null);
      UiExtensions.loadImage((ImageView) findCachedView(R.id.mIvInnerPic), this, clothSku != null ? clothSku.getImg() : null);
      ((TextView) findCachedView(R.id.mTvInnerName)).setText((clothSku != null ? clothSku.getFabric() : null) + " | " + (clothSku != null ? clothSku.getColour() : null) + " | " + clothSizeName);
      ((TextView) findCachedView(R.id.mTvInnerPrice)).setText("¥" + selectedPrice);
      ((TextView) findCachedView(R.id.mTvCount)).setText("x" + selectedNum);

      if (clothSubOrder != null && clothSubOrder != null) {
        ((TextView) findCachedView(R.id.mTvName)).setText("【" + clothSubOrder.getClothCode() + "】" + clothSubOrder.getClothName());
        UiExtensions.loadImage((ImageView) findCachedView(R.id.mIvImg), OrderConfirmActivity.this, clothSubOrder.getOrderImg());
        UiExtensions.loadImage((ImageView) findCachedView(R.id.mIvInnerPic), OrderConfirmActivity.this, clothSubOrder.getOrderImg());
        ((TextView) findCachedView(R.id.mTvInnerName)).setText(clothSubOrder.getFabric() + " | " + clothSubOrder.getColour() + " | " + clothSubOrder.getClothSizeName());
        ((TextView) findCachedView(R.id.mTvInnerPrice)).setText("¥" + clothSubOrder.getShouldPayAmount() / clothSubOrder.getCount());
        ((TextView) findCachedView(R.id.mTvCount)).setText("x" + clothSubOrder.getCount());
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_confirm;
  }

  @Override
  protected void initUi() {
    // Missing extras fall back to 0, false or null.
    orderId = getIntent().getLongExtra(IntentKeys.INSTANCE.getData(), 0L);
    clothOrder = getIntent().getBooleanExtra("isClothOrder", false);
    clothSku = (ClothSkuBean) getIntent().getSerializableExtra("clothSkuBean");
    selectedNum = getIntent().getIntExtra("selectedNum", 0);
    selectedPrice = getIntent().getDoubleExtra("selectedPrice", 0);
    clothCode = getIntent().getStringExtra("clothCode");
    clothName = getIntent().getStringExtra("clothName");
    clothSizeName = getIntent().getStringExtra("selectedSizeName");
    clothSubOrder = (ClothSubOrderDto) getIntent().getSerializableExtra("clothSubOrderDtoList");

    // Defaults: no deduction and delivery option 3. They must be set before requestOrder and the
    // listeners, which all read getNo.
    selectedDeduction = deductionOptions.get(1);
    selectedDelivery = deliveryOptions.get(0);

    ((TextView) findCachedView(R.id.mTvDeliveryType)).setText(selectedDelivery == null ? null : selectedDelivery.getName());

    // This load and the requestOrder below both run; the address reply calls requestOrder again
    // with the address id.
    getPresenter().loadDefaultAddress();

    findCachedView(R.id.mLayoutAddress).setVisibility(View.VISIBLE);

    requestOrder();

    bindClickListeners();

    initViews();

    // The label depends on the mode: a new order is submitted, while an existing order (orderId
    // nonzero) is paid for.
    if (orderId == 0) {
      ((TextView) findCachedView(R.id.mBtnConfirm)).setText("提交订单");
    } else {
      ((TextView) findCachedView(R.id.mBtnConfirm)).setText("继续付款");
      // The reply in onOrderInfoLoaded restores the order's saved deduction and delivery choices.
      getPresenter().loadOrderInfo(String.valueOf(orderId));
    }

    // The transfer button shows only when the user's isSaler value is 1.
    boolean isSaler = UserManager.instance.getUser() != null &&
            UserManager.instance.getUser().isSaler() == 1;

    if (isSaler) {
      findCachedView(R.id.mBtnTransfer).setVisibility(View.VISIBLE);
    } else {
      findCachedView(R.id.mBtnTransfer).setVisibility(View.GONE);
    }
  }

  @Override
  public void onOrderInfoLoaded(Order order) {
    // useIntegral 1 maps to deduction index 0 and any other value to index 1. Pickup hides and
    // clears the address, and any other type reloads the default.
    if (order != null) {
      selectedDeduction = order.getUseIntegral() == 1 ? deductionOptions.get(0) : deductionOptions.get(1);
      // pickingUpType: 2 = 自提, 3 = 物流丨运费到付
      if (order.getPickingUpType() == 2) {
        selectedDelivery = deliveryOptions.get(1);
        ((TextView) findCachedView(R.id.mTvDeliveryType)).setText(selectedDelivery == null ? null : selectedDelivery.getName());
        findCachedView(R.id.mLayoutAddress).setVisibility(View.GONE);
        address = null;
      } else {
        selectedDelivery = deliveryOptions.get(0);
        ((TextView) findCachedView(R.id.mTvDeliveryType)).setText(selectedDelivery == null ? null : selectedDelivery.getName());
        findCachedView(R.id.mLayoutAddress).setVisibility(View.VISIBLE);

        getPresenter().loadDefaultAddress();
      }

      // Recalculates with the restored choices; on the delivery path the address reply triggers
      // one more calculation.
      requestOrder();
    }
  }

  @Override
  public void onClothPriceCalculated(double payAmount) {
    ((TextView) findCachedView(R.id.mTvSelectCount)).setText("共" + selectedNum + "件");
    ((TextView) findCachedView(R.id.mTvPayCount)).setText("共 " + selectedNum + " 件，合计：");
    ((TextView) findCachedView(R.id.mTvTotalPrice)).setText("¥" + payAmount);
    ((TextView) findCachedView(R.id.mTvPayMoney)).setText("¥" + payAmount);
    this.payAmount = payAmount;
    ((TextView) findCachedView(R.id.mTvTotalMoney)).setText("¥" + payAmount);
    ((TextView) findCachedView(R.id.mTvDeliveryFee)).setText("¥0.0");
    ((TextView) findCachedView(R.id.mTvUToken)).setText("-0.0");
  }

  @Override
  protected void initView() {
    buildComponent().injectOrderConfirmActivity(this);
  }

  /**
   * Returns null when the id is not in the layout; misses are not cached, so they are looked up
   * again on each call.
   */
  public View findCachedView(int id) {
    View view = viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      if (view != null) {
        viewCache.put(id, view);
      }
    }
    return view;
  }

  @Override
  public void onAddressLoaded(UserAddress userAddress) {
    address = userAddress;
    if (userAddress != null) {
      ((TextView) findCachedView(R.id.mTvAddressCity)).setText(userAddress.getLocationAddress());
      findCachedView(R.id.mTvAddressCity).setVisibility(View.VISIBLE);
      ((TextView) findCachedView(R.id.mTvAddressDetail)).setText(userAddress.getAddress());
      ((TextView) findCachedView(R.id.mTvAddressUser)).setText(userAddress.showName());
      findCachedView(R.id.mTvAddressUser).setVisibility(View.VISIBLE);
    } else {
      findCachedView(R.id.mTvAddressCity).setVisibility(View.GONE);
      ((TextView) findCachedView(R.id.mTvAddressDetail)).setText("请选择收获地址");
      findCachedView(R.id.mTvAddressUser).setVisibility(View.GONE);
    }
    requestOrder();
  }

  @Override
  public void onTransferOrderCreated(long id) {
    Bundle bundle = new Bundle();
    bundle.putLong(IntentKeys.INSTANCE.getId(), id);

    UiExtensions.launchActivity(OrderConfirmActivity.this, TransferActivity.class, bundle);
  }

  @Override
  public void onVerifyAmount(VerifyAmountBean verifyAmountBean) {
    ((TextView) findCachedView(R.id.mTvSelectCount)).setText("共" + (clothSubOrder == null ? null : clothSubOrder.getCount()) + "件");
    ((TextView) findCachedView(R.id.mTvPayCount)).setText("共 " + (clothSubOrder == null ? null : clothSubOrder.getCount()) + " 件，合计：");
    ((TextView) findCachedView(R.id.mTvTotalPrice)).setText("¥" + (verifyAmountBean == null ? null : verifyAmountBean.getPayAmount()));
    ((TextView) findCachedView(R.id.mTvPayMoney)).setText("¥" + (verifyAmountBean == null ? null : verifyAmountBean.getPayAmount()));
    this.payAmount = verifyAmountBean == null ? 0.0 : verifyAmountBean.getPayAmount();
    ((TextView) findCachedView(R.id.mTvTotalMoney)).setText("¥" + (verifyAmountBean == null ? null : verifyAmountBean.getPayAmount()));
    ((TextView) findCachedView(R.id.mTvDeliveryFee)).setText("¥0.0");
    ((TextView) findCachedView(R.id.mTvUToken)).setText("-0.0");
  }


  @Override
  public void onOrderSettled(OrderSettle orderSettle) {
    ubiAmount = orderSettle != null && orderSettle.getAssetsInfo() != null ? Double.valueOf(orderSettle.getAssetsInfo().getUbi()).toString() : null;
    integralAmount = orderSettle != null && orderSettle.getShopCarRouteResp() != null ? Double.valueOf(orderSettle.getShopCarRouteResp().getIntegralDeductionAmount()).toString() : null;
    boolean existBigProduct = orderSettle == null ? false : orderSettle.existBigProduct();

    if (orderDialog != null) {
      orderDialog.updateAmounts(ubiAmount, integralAmount);
    }

    ((TextView) findCachedView(R.id.mTvSelectCount)).setText("共" + (orderSettle == null ? null : orderSettle.totalCount()) + "件");
    ((TextView) findCachedView(R.id.mTvPayCount)).setText("共 " + (orderSettle == null ? null : orderSettle.totalCount()) + " 件，合计：");
    ((TextView) findCachedView(R.id.mTvTotalPrice)).setText("¥" + (orderSettle == null || orderSettle.getShopCarRouteResp() == null ? null : orderSettle.getShopCarRouteResp().getShouldPayAmount()));
    ((TextView) findCachedView(R.id.mTvPayMoney)).setText("¥" + (orderSettle == null || orderSettle.getShopCarRouteResp() == null ? null : orderSettle.getShopCarRouteResp().getShouldPayAmount()));
    ((TextView) findCachedView(R.id.mTvTotalMoney)).setText("¥" + (orderSettle == null || orderSettle.getShopCarRouteResp() == null ? null : orderSettle.getShopCarRouteResp().getGoodsAmount()));
    ((TextView) findCachedView(R.id.mTvDeliveryFee)).setText("¥" + (orderSettle == null || orderSettle.getShopCarRouteResp() == null ? null : orderSettle.getShopCarRouteResp().getPostageAmount()));

    // Postage above zero counts like a big product. Example: postage 8.0 and no big product still
    // set hasBigProduct true, so a level 3 user can open the deduction dialog.
    boolean existPostage = orderSettle != null && orderSettle.getShopCarRouteResp() != null && orderSettle.getShopCarRouteResp().getPostageAmount() > 0.f;

    // The version amount rows appear only for users above level 2, while the bulk discount rows
    // are always shown.
    if (UserManager.instance.getUser() != null &&
            UserManager.instance.getUser().getLevel() > 2) {
      ((TextView) findCachedView(R.id.mTvVersionAmount)).setText("-¥" + (orderSettle == null || orderSettle.getShopCarRouteResp() == null ? null : orderSettle.getShopCarRouteResp().getAppVersionAmount()));
      findCachedView(R.id.mTvTitleVersionAmount).setVisibility(View.VISIBLE);
      findCachedView(R.id.mTvVersionAmount).setVisibility(View.VISIBLE);
    }

    ((TextView) findCachedView(R.id.mTvBulkDiscount)).setText("-¥" + (orderSettle == null || orderSettle.getShopCarRouteResp() == null ? null : orderSettle.getShopCarRouteResp().getAppBulkDiscountAmount()));
    findCachedView(R.id.mTvTitleBulkDiscount).setVisibility(View.VISIBLE);
    findCachedView(R.id.mTvBulkDiscount).setVisibility(View.VISIBLE);

    ((TextView) findCachedView(R.id.mTvUToken)).setText("-¥" + (orderSettle == null || orderSettle.getShopCarRouteResp() == null ? null : orderSettle.getShopCarRouteResp().getIntegralDeductionAmount()));

    hasBigProduct = existBigProduct || existPostage;

    // Refills the list instance the adapter already holds instead of assigning a new one.
    if (cartList != null) {
      cartList.clear();
    }

    if (orderSettle != null && orderSettle.getCartSpuVos() != null && cartList != null) {
      cartList.addAll(orderSettle.getCartSpuVos());
    }

    if (confirmAdapter != null) {
      confirmAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 100 matches the request code used when opening MyAddressActivity, and -1 is
    // Activity.RESULT_OK. onAddressLoaded then recalculates the amounts for the chosen address.
    if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
      onAddressLoaded((UserAddress) (data == null ? null : data.getSerializableExtra(IntentKeys.INSTANCE.getData())));
      // addressPicked turns true only when a non-null address came back.
      addressPicked = address != null;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Self pickup keeps the address hidden and null. Otherwise the default address is reloaded
    // every time the screen resumes, unless one was picked from the address book.
    if (!(selectedDelivery != null && selectedDelivery.getNo() == 2)) {
      if (!addressPicked) {
        getPresenter().loadDefaultAddress();
      }
      // When returning from the address book, onActivityResult runs before onResume, so
      // addressPicked is already set here.
      findCachedView(R.id.mLayoutAddress).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Function1 handed to the delivery dialog; invoke casts the item and forwards it to
   * onDeliverySelected. It holds the activity so it can write the activity's private selection and
   * address fields.
   */
  private static final class DeliveryTypeSelectListener extends Lambda implements Function1 {
    final OrderConfirmActivity activity;

    DeliveryTypeSelectListener(OrderConfirmActivity activity) {
      super(1);
      this.activity = activity;
    }

    public final void onDeliverySelected(SelectItem selectItem) {
      activity.selectedDelivery = selectItem;
      ((TextView) activity.findCachedView(R.id.mTvDeliveryType)).setText(activity.selectedDelivery == null ? null : activity.selectedDelivery.getName());

      // Pickup hides and clears the address. Any other choice clears addressPicked and reloads the
      // default, so an address picked earlier is replaced by the default one.
      if (selectItem.getNo() == 2) {
        activity.findCachedView(R.id.mLayoutAddress).setVisibility(View.GONE);
        activity.address = null;
        activity.addressPicked = false;
      } else {
        activity.addressPicked = false;
        activity.getPresenter().loadDefaultAddress();
        activity.findCachedView(R.id.mLayoutAddress).setVisibility(View.VISIBLE);
      }

      // Recalculates after each choice; for non-pickup choices the address reply triggers a second
      // calculation.
      activity.requestOrder();
    }

    @Override
    public Object invoke(Object item) {
      onDeliverySelected((SelectItem) item);
      return Unit.INSTANCE;
    }
  }
}
