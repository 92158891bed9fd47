/*
 * Shows one order and lets the user act on it. initUi reads the order id and an optional status
 * hint from the intent, sets bottom-bar visibility, prepares a non-scrolling item list and asks
 * the presenter to load the order. The presenter answers through showOrderInfo, which feeds the
 * sub-order items to the adapter, fills the price, status and address sections, and wires the
 * three bottom buttons. Button actions either open another screen with the order id or confirm
 * through a dialog and call the presenter. onOrderStatusChanged reloads the same id. All view
 * lookups go through getCachedView, which caches each found view by id.
 */
package com.lorrenia.tes.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.UserManager;
import app.common2.DeviceUtils;
import app.common2.OrderButtonBinder;
import app.constant.IntentKeys;
import app.common2.DateFormatter;
import app.rx.UiExtensions;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ClothSubOrderDto;
import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.OrderSubDto;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.UserAddress;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.company.TransferActivity;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.order.adapter.OrderDetailAdapter;
import com.lorrenia.tes.ui.view.DetailLayout;
import com.lorrenia.tes.ui.view.TipDialog;
import com.lorrenia.tes.ui.view.effect.EffectColorButton;

import contract.OrderDetailView;

import order.OrderListPresenter;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the OrderDetailView for an OrderListPresenter; the presenter calls back into
 * showOrderInfo, onOrderStatusChanged and showCallDialog.
 */
public final class OrderDetailActivity extends BaseMvpActivity<OrderDetailView, OrderListPresenter>
        implements OrderDetailView {
    /**
     * Lazily filled by getCachedView, keyed by view id; entries are only added, never removed, in
     * this class.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Set once in initUi from the intent, defaulting to 0 when the extra is absent. Every
     * presenter call and every launched screen uses this value.
     */
    private long orderId;
    /**
     * Only its emptiness matters: a non-empty value hides the bottom button bar.
     */
    @Nullable
    private String orderStatusHint;
    /**
     * Null until initRecyclerView runs, which is why showOrderInfo null-checks it before each use.
     */
    @Nullable
    private OrderDetailAdapter orderAdapter;

    /**
     * orderInfo may be null because showOrderInfo passes its order through unchecked. The binder
     * receives the three buttons and a callback; the callback compares the action code with each
     * binder action getter in turn, so a code that matches none does nothing.
     */
    private final void setupBottomButtons(final Order orderInfo) {
        OrderButtonBinder buttonBinder = OrderButtonBinder.instance;

        EffectColorButton mBtn1 = (EffectColorButton) getCachedView(R.id.mBtn1);
        Intrinsics.checkNotNullExpressionValue(mBtn1, "mBtn1");
        EffectColorButton mBtn2 = (EffectColorButton) getCachedView(R.id.mBtn2);
        Intrinsics.checkNotNullExpressionValue(mBtn2, "mBtn2");
        EffectColorButton mBtn3 = (EffectColorButton) getCachedView(R.id.mBtn3);
        Intrinsics.checkNotNullExpressionValue(mBtn3, "mBtn3");

        // The callback runs on each button tap and reads orderInfo as captured here, so a later
        // reload rebinds with the new order.
        buttonBinder.bindOrderButtons(orderInfo, mBtn1, mBtn2, mBtn3, 0, new Function2<Integer, String, Unit>() {
            // Generic Function2 entry point: unboxes the action and delegates to the int overload
            // below.
            @Override
            public Unit invoke(Integer action, String str) {
                invoke(action.intValue(), str);
                return Unit.INSTANCE;
            }

            public final void invoke(int action, @Nullable String str) {
                // Pay: the order id goes under the data key, the same key initUi reads it from.
                if (action == OrderButtonBinder.instance.getPayAction()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong(IntentKeys.INSTANCE.getData(), OrderDetailActivity.this.orderId);
                    // Throughout this file an orderType of 2 marks a cloth order. A null order
                    // counts as not cloth.
                    bundle.putBoolean("isClothOrder", orderInfo != null && orderInfo.getOrderType() == 2);
                    ClothSubOrderDto firstClothSubOrder = null;
                    if (orderInfo != null) {
                        List<ClothSubOrderDto> clothSubOrderDtoList = orderInfo.getClothSubOrderDtoList();
                        if (clothSubOrderDtoList != null) {
                            // Only the first cloth sub-order is forwarded. It stays null when the
                            // order, its list or the list's first element is missing.
                            firstClothSubOrder = CollectionsKt.firstOrNull(clothSubOrderDtoList);
                        }
                    }
                    // The value may be null, so the receiving screen must tolerate a missing
                    // sub-order.
                    bundle.putSerializable("clothSubOrderDtoList", firstClothSubOrder);
                    UiExtensions.launchActivity(OrderDetailActivity.this, OrderConfirmActivity.class, bundle);
                } else if (action == OrderButtonBinder.instance.getAfterSaleAction()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong(IntentKeys.INSTANCE.getId(), OrderDetailActivity.this.orderId);
                    bundle.putBoolean("isClothOrder", orderInfo != null && orderInfo.getOrderType() == 2);
                    UiExtensions.launchActivity(OrderDetailActivity.this, AfterSalesListActivity.class, bundle);
                } else if (action == OrderButtonBinder.instance.getConfirmReceiptAction()) {
                    // Captured before the dialog opens, so the confirm handler uses the order type
                    // at bind time.
                    final boolean isClothOrder = orderInfo != null && orderInfo.getOrderType() == 2;
                    // Cancel has no handler and only dismisses. OK sends confirmReceipt for cloth
                    // orders and confirmOrder for others, both with the same orderId.
                    new TipDialog.TipDialogBuilder().setContent("确认收货吗？").setCancel("取消", null).setOk("确定", new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onConfirm();
                            return Unit.INSTANCE;
                        }

                        public final void onConfirm() {
                            if (isClothOrder) {
                                OrderDetailActivity.this.getPresenter().confirmReceipt(OrderDetailActivity.this.orderId);
                            } else {
                                OrderDetailActivity.this.getPresenter().confirmOrder(OrderDetailActivity.this.orderId);
                            }
                        }
                    }).show(OrderDetailActivity.this.getSupportFragmentManager());
                } else if (action == OrderButtonBinder.instance.getContactSalesmanAction()) {
                    // Confirming only asks the presenter for the salesperson's info. Dialing
                    // happens later, in showCallDialog.
                    new TipDialog.TipDialogBuilder().setTitle("友情提示").setContent("您即将联系的您的业务员").setCancel("取消", null).setOk("立即联系", new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onConfirm();
                            return Unit.INSTANCE;
                        }

                        public final void onConfirm() {
                            OrderDetailActivity.this.getPresenter().loadSalerInfo();
                        }
                    }).show(OrderDetailActivity.this.getSupportFragmentManager());
                } else if (action == OrderButtonBinder.instance.getCloseOrderAction()) {
                    // Closing follows the same cloth split: cancelPayment for cloth orders,
                    // closeOrder otherwise.
                    final boolean isClothOrder = orderInfo != null && orderInfo.getOrderType() == 2;
                    new TipDialog.TipDialogBuilder().setContent("确认关闭吗？").setCancel("取消", null).setOk("确定", new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onConfirm();
                            return Unit.INSTANCE;
                        }

                        public final void onConfirm() {
                            if (isClothOrder) {
                                OrderDetailActivity.this.getPresenter().cancelPayment(OrderDetailActivity.this.orderId);
                            } else {
                                OrderDetailActivity.this.getPresenter().closeOrder(OrderDetailActivity.this.orderId);
                            }
                        }
                    }).show(OrderDetailActivity.this.getSupportFragmentManager());
                } else if (action == OrderButtonBinder.instance.getTransferCustomerAction()) {
                    // Transfer passes the order id under the id key.
                    Bundle bundle = new Bundle();
                    bundle.putLong(IntentKeys.INSTANCE.getId(), OrderDetailActivity.this.orderId);
                    UiExtensions.launchActivity(OrderDetailActivity.this, TransferActivity.class, bundle);
                } else if (action == OrderButtonBinder.instance.getContinuePurchaseAction()) {
                    Bundle bundle = new Bundle();
                    // Continue purchase opens MainActivity with index 0 and no order data.
                    bundle.putInt(IntentKeys.INSTANCE.getIndex(), 0);
                    UiExtensions.launchActivity(OrderDetailActivity.this, MainActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Turns off vertical scrolling in the layout manager, so the item list does not scroll on its
     * own.
     */
    private final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView) getCachedView(R.id.mRecyclerView)).setLayoutManager(linearLayoutManager);
        OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter();
        // Kept in a field so that showOrderInfo can replace its contents and status later.
        this.orderAdapter = orderDetailAdapter;
        ((RecyclerView) getCachedView(R.id.mRecyclerView)).setAdapter(orderDetailAdapter);
    }

    /**
     * The bottom button bar is hidden whenever a non-empty status hint came with the intent, and
     * shown when it is null or empty.
     */
    private final void updateBottomLayoutVisibility() {
        getCachedView(R.id.mLayoutBot).setVisibility(!TextUtils.isEmpty(this.orderStatusHint) ? View.GONE : View.VISIBLE);
    }

    /**
     * Works in two stages. First the labeled block fills the amounts and the order metadata. Then
     * a status chain sets the pay title, status time, status title and hint. A null order returns
     * before any view changes. Views are never reset, so on a reload any branch that skips a view
     * leaves the text from the previous bind.
     */
    private final void bindOrderDetail(Order order) {
        String statusHint;
        if (order == null) {
            return;
        }
        // A break out of this block skips only the rest of the block. The status section below
        // still runs.
        orderInfo:
        {
            if (order.getOrderType() == 2) {
                getCachedView(R.id.mClothOrderList).setVisibility(View.VISIBLE);
                List<ClothSubOrderDto> clothSubOrderDtoList = order.getClothSubOrderDtoList();
                // Only the first cloth sub-order is displayed; any others are ignored here.
                ClothSubOrderDto clothSubOrder = clothSubOrderDtoList == null ? null : CollectionsKt.firstOrNull(clothSubOrderDtoList);
                if (clothSubOrder == null) {
                    // without a cloth sub order the general order fields are left unset
                    break orderInfo;
                }
                ((TextView) getCachedView(R.id.mTvName)).setText("【" + clothSubOrder.getClothCode() + "】" + clothSubOrder.getClothName());
                // The same order image goes into both image views. The unit price below is
                // shouldPayAmount divided by count: 300 for 3 pieces shows ¥100. For cloth orders,
                // real pay equals shouldPayAmount and the deduction is a fixed -0.0.
                ImageView mIvImg = (ImageView) getCachedView(R.id.mIvImg);
                Intrinsics.checkNotNullExpressionValue(mIvImg, "mIvImg");
                UiExtensions.loadImage(mIvImg, this, clothSubOrder.getOrderImg());
                ImageView mIvInnerPic = (ImageView) getCachedView(R.id.mIvInnerPic);
                Intrinsics.checkNotNullExpressionValue(mIvInnerPic, "mIvInnerPic");
                UiExtensions.loadImage(mIvInnerPic, this, clothSubOrder.getOrderImg());
                ((TextView) getCachedView(R.id.mTvInnerName)).setText(clothSubOrder.getFabric() + " | " + clothSubOrder.getColour() + " | " + clothSubOrder.getClothSizeName());
                ((TextView) getCachedView(R.id.mTvInnerPrice)).setText("¥" + (clothSubOrder.getShouldPayAmount() / clothSubOrder.getCount()));
                ((TextView) getCachedView(R.id.mTvCount)).setText("x" + clothSubOrder.getCount());
                ((DetailLayout) getCachedView(R.id.mLayoutTotalMoney)).setTextContent("¥" + clothSubOrder.getShouldPayAmount());
                ((DetailLayout) getCachedView(R.id.mLayoutDeliveryFee)).setTextContent("¥" + clothSubOrder.getPostageAmount());
                ((DetailLayout) getCachedView(R.id.mLayoutUDeduction)).setTextContent("-0.0");
                ((DetailLayout) getCachedView(R.id.mLayoutRealPay)).setTextContent("¥" + clothSubOrder.getShouldPayAmount());
            } else {
                ((DetailLayout) getCachedView(R.id.mLayoutTotalMoney)).setTextContent("¥" + order.totalProductPrice());
                ((DetailLayout) getCachedView(R.id.mLayoutDeliveryFee)).setTextContent("¥" + order.getPostageAmount());
                // Non-cloth orders show the version discount row only when a user is logged in and
                // that user's level is above 2. For example, level 3 shows the row and level 2
                // leaves it as the layout defines.
                UserManager userManager = UserManager.instance;
                UserBean user = userManager.getUser();
                Integer userLevel = user == null ? null : Integer.valueOf(user.getLevel());
                if (userLevel != null) {
                    UserBean currentUser = userManager.getUser();
                    Integer level = currentUser == null ? null : Integer.valueOf(currentUser.getLevel());
                    // getUser is read a second time here. The check throws if that second read
                    // returns null even though the first did not.
                    Intrinsics.checkNotNull(level);
                    if (level.intValue() > 2) {
                        ((DetailLayout) getCachedView(R.id.mLayoutVersionAmount)).setTextContent("-¥" + order.getAppVersionAmount());
                        getCachedView(R.id.mLayoutVersionAmount).setVisibility(View.VISIBLE);
                    }
                }
                ((DetailLayout) getCachedView(R.id.mLayoutBulkDiscount)).setTextContent("-¥" + order.getAppBulkDiscountAmount());
                // The bulk discount row is always made visible for non-cloth orders, even when the
                // amount is zero.
                getCachedView(R.id.mLayoutBulkDiscount).setVisibility(View.VISIBLE);
                ((DetailLayout) getCachedView(R.id.mLayoutUDeduction)).setTextContent("-¥" + order.getIntegralAmount());
                ((DetailLayout) getCachedView(R.id.mLayoutRealPay)).setTextContent("¥" + order.getPayAmount());
            }
            ((DetailLayout) getCachedView(R.id.mLayoutOrderNo)).setTextContent(order.getOrderNo());
            ((DetailLayout) getCachedView(R.id.mLayoutPayWay)).setTextContent(order.showPayType());
            ((DetailLayout) getCachedView(R.id.mLayoutOrderTime)).setTextContent(DateFormatter.instance.formatTimestamp(order.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            ((DetailLayout) getCachedView(R.id.mLayoutDeliveryWay)).setTextContent(order.showPickingUpType());
        }
        // Any status other than 1 together with payStatus 1 is shown as cancelled. The hint is set
        // directly, and the method returns before the shared hint assignment at the end.
        if (order.getStatus() != 1 && order.getPayStatus() == 1) {
            ((DetailLayout) getCachedView(R.id.mLayoutRealPay)).setTextTitle("待付款");
            ((TextView) getCachedView(R.id.mTvStatusTime)).setText(DateFormatter.instance.formatTimestamp(order.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            ((TextView) getCachedView(R.id.mTvStatusTitle)).setText("已取消");
            ((TextView) getCachedView(R.id.mTvStatusHint)).setText("交易订单已关闭");
            return;
        }
        // A status of 1 with payStatus 1 means awaiting payment. The time shown is the creation
        // time.
        if (order.getPayStatus() == 1) {
            ((DetailLayout) getCachedView(R.id.mLayoutRealPay)).setTextTitle("待付款");
            ((TextView) getCachedView(R.id.mTvStatusTime)).setText(DateFormatter.instance.formatTimestamp(order.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            ((TextView) getCachedView(R.id.mTvStatusTitle)).setText("待付款");
            statusHint = "付款后，将尽快发货";
        } else if (order.getPayStatus() != 3 && order.getPayStatus() != 4 && order.getPayStatus() != 5) {
            ((DetailLayout) getCachedView(R.id.mLayoutRealPay)).setTextTitle("实付款");
            ((TextView) getCachedView(R.id.mTvStatusTime)).setText(DateFormatter.instance.formatTimestamp(order.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // Paid and not refunding: pickingUpType 2 is self-pickup and ignores express status.
            // Otherwise expressStatus 1, 2 and 3 each choose a title and hint.
            if (order.getPickingUpType() == 2) {
                ((TextView) getCachedView(R.id.mTvStatusTitle)).setText("自提");
                statusHint = "已付款，自提订单";
            } else {
                int expressStatus = order.getExpressStatus();
                if (expressStatus == 1) {
                    ((TextView) getCachedView(R.id.mTvStatusTitle)).setText("已付款");
                    statusHint = "已付款，将尽快发货";
                } else if (expressStatus != 2) {
                    if (expressStatus != 3) {
                        // Any other express status returns here, leaving the status title and hint
                        // untouched.
                        return;
                    }
                    ((TextView) getCachedView(R.id.mTvStatusTitle)).setText("已签收");
                    statusHint = "您已完成收货，感谢您的采购";
                } else {
                    ((TextView) getCachedView(R.id.mTvStatusTitle)).setText("运输中");
                    statusHint = "您的订单已经发货，请注意查收";
                }
            }
        } else {
            ((DetailLayout) getCachedView(R.id.mLayoutRealPay)).setTextTitle("实付款");
            ((TextView) getCachedView(R.id.mTvStatusTime)).setText(DateFormatter.instance.formatTimestamp(order.getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
            // PayStatus 3, 4 and 5 are refund states. They show the last update time instead of
            // the creation time.
            int payStatus = order.getPayStatus();
            if (payStatus == 3) {
                ((TextView) getCachedView(R.id.mTvStatusTitle)).setText("申请退款中");
                statusHint = "交易订单申请退款中";
            } else if (payStatus == 4) {
                ((TextView) getCachedView(R.id.mTvStatusTitle)).setText("退款完成");
                statusHint = "交易订单退款完成";
            } else if (payStatus != 5) {
                return;
            } else {
                ((TextView) getCachedView(R.id.mTvStatusTitle)).setText("部分退款");
                statusHint = "交易订单已部分退款";
            }
        }
        ((TextView) getCachedView(R.id.mTvStatusHint)).setText(statusHint);
    }

    /**
     * Steps run in this order: the adapter gets the express status (0 for a null order), then the
     * adapter gets the sub-order items, then the details, address and buttons are bound. A null
     * order clears the list and hides the address, and bindOrderDetail leaves the other views as
     * they were.
     */
    @Override
    public void showOrderInfo(@Nullable Order order) {
        List<OrderSubDto> orderSubDtos;
        OrderDetailAdapter orderDetailAdapter = this.orderAdapter;
        if (orderDetailAdapter != null) {
            int expressStatus = 0;
            if (order != null) {
                expressStatus = order.getExpressStatus();
            }
            orderDetailAdapter.setOrderStatus(expressStatus);
        }
        OrderDetailAdapter orderDetailAdapter2 = this.orderAdapter;
        if (orderDetailAdapter2 != null) {
            // The items are copied into a new mutable list, so the adapter does not hold the
            // order's own list. A null order or a null list gives the adapter null.
            orderDetailAdapter2.setNewInstance((order == null || (orderSubDtos = order.getOrderSubDtos()) == null) ? null : CollectionsKt.toMutableList(orderSubDtos));
        }
        bindOrderDetail(order);
        showAddress(order == null ? null : order.getMobileUserAddress());
        setupBottomButtons(order);
    }

    /**
     * Treats a null address and an address with id 0 alike: the whole address section is hidden.
     */
    public void showAddress(@Nullable UserAddress userAddress) {
        if (userAddress == null || userAddress.getId() == 0) {
            getCachedView(R.id.mLayoutAddress).setVisibility(View.GONE);
            return;
        }
        getCachedView(R.id.mLayoutAddress).setVisibility(View.VISIBLE);
        ((TextView) getCachedView(R.id.mTvAddressCity)).setText(userAddress.getLocationAddress());
        ((TextView) getCachedView(R.id.mTvAddressDetail)).setText(userAddress.getAddress());
        ((TextView) getCachedView(R.id.mTvAddressUser)).setText(userAddress.showName());
    }

    /**
     * Required by OrderDetailView. This screen shows one order, so list data is ignored.
     */
    @Override
    public void showOrderList(@Nullable Data<Order> data) {
    }

    @Override
    protected int getLayoutId() {
        // layout resource id
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initUi() {
        // The order id is read under the data key, while the status hint below is read under the
        // id key.
        this.orderId = getIntent().getLongExtra(IntentKeys.INSTANCE.getData(), 0L);
        this.orderStatusHint = getIntent().getStringExtra(IntentKeys.INSTANCE.getId());
        // Runs before loading, so the bar state depends only on the intent and not on the order.
        updateBottomLayoutVisibility();
        // The adapter is created before the load request, so results can reach the list as soon as
        // they are shown.
        initRecyclerView();
        // The presenter takes the id as a string; a missing extra sends "0".
        getPresenter().loadOrderInfo(String.valueOf(this.orderId));
    }

    @Override
    public void onOrderStatusChanged() {
        // Called after a status-changing action; refetching the same id rebinds every section and
        // the buttons.
        getPresenter().loadOrderInfo(String.valueOf(this.orderId));
    }

    @Override
    protected void initView() {
        // Injects this activity through the component from buildComponent.
        buildComponent().injectOrderDetailActivity(this);
    }

    /**
     * Returns the cached view, or finds it and caches it. A view that is not found is not cached,
     * so each later call searches again and returns null. Callers cast the result, and some check
     * it with Intrinsics.
     */
    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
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

    @Override
    public void showCallDialog(@Nullable final SalerInfo salerInfo) {
        // When salerInfo is null, the prompt text includes the word null. On confirm, a null
        // salerInfo or mobile is replaced before callPhone, so callPhone is never given null.
        new TipDialog.TipDialogBuilder().setContent("拨打" + (salerInfo == null ? null : salerInfo.getMobile()) + '?').setCancel("取消", null).setOk("确认", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onConfirm();
                return Unit.INSTANCE;
            }

            public final void onConfirm() {
                DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
                OrderDetailActivity orderDetailActivity = OrderDetailActivity.this;
                String phone = "";
                if (salerInfo != null) {
                    String mobile = salerInfo.getMobile();
                    if (mobile == null) {
                        mobile = "";
                    }
                    phone = mobile;
                }
                deviceUtils.callPhone(orderDetailActivity, phone);
            }
        }).show(getSupportFragmentManager());
    }
}
