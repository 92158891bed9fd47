/*
 * Maps an order's status fields to the labels, colors and click handlers of up to three buttons.
 * Each click is reported to one caller-supplied callback as an action code with a null string.
 * bindOrderButtons first leaves only the first button visible. It then picks one branch by the
 * type argument, the order status, the pay status and the express status. The handlers only
 * forward a code, so the caller decides what a click does and can compare the code with the public
 * getters.
 */
package app.common2;

import android.graphics.Color;
import android.view.View;

import app.common.UserManager;

import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.ui.view.effect.EffectColorButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderButtonBinder {

    public final static OrderButtonBinder instance = new OrderButtonBinder();

    private OrderButtonBinder() {

    }

    /**
     * These are the action codes passed as the callback's first argument. Several buttons share a
     * code: both 退换/售后 buttons and 申请售后 all send 5.
     */
    private final static int ACTION_PAY = 1;
    private final static int ACTION_CLOSE_ORDER = 2;
    private final static int ACTION_CONTACT_SALESMAN = 3;
    private final static int ACTION_CONTINUE_PURCHASE = 4;
    private final static int ACTION_AFTER_SALE = 5;
    private final static int ACTION_CONFIRM_RECEIPT = 6;
    private final static int ACTION_TRANSFER_CUSTOMER = 7;

    /**
     * These getters expose the private codes, so a caller's callback can tell which action arrived
     * without repeating the numbers.
     */
    public final int getPayAction() {
        return ACTION_PAY;
    }

    public final int getCloseOrderAction() {
        return ACTION_CLOSE_ORDER;
    }

    public final int getContactSalesmanAction() {
        return ACTION_CONTACT_SALESMAN;
    }

    public final int getContinuePurchaseAction() {
        return ACTION_CONTINUE_PURCHASE;
    }

    public final int getAfterSaleAction() {
        return ACTION_AFTER_SALE;
    }

    public final int getConfirmReceiptAction() {
        return ACTION_CONFIRM_RECEIPT;
    }

    public final int getTransferCustomerAction() {
        return ACTION_TRANSFER_CUSTOMER;
    }

    /**
     * 根据订单状态设置三个按钮的文字、样式和点击事件
     */
    public final void bindOrderButtons(
            @Nullable Order order,
            @NotNull EffectColorButton mBtn1,
            @NotNull EffectColorButton mBtn2,
            @NotNull EffectColorButton mBtn3,
            int type,
            @NotNull final Function2<? super Integer, ? super String, Unit> clickListener
    ) {
        // A null order returns without touching any button, so each button keeps whatever state it
        // already had.
        if (order != null) {
            // 默认显示第一个按钮，其他隐藏
            mBtn1.setVisibility(View.VISIBLE);
            // Every branch below starts from this state, and a branch that does not show the
            // second or third button leaves it gone.
            mBtn2.setVisibility(View.GONE);
            mBtn3.setVisibility(View.GONE);

            // 如果 type == 6，只显示申请售后按钮
            if (type == 6) {
                mBtn1.setText("申请售后");
                mBtn1.setBgColor(new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#99F0F0F0")});
                mBtn1.setTextColor(Color.parseColor("#222222"));
                mBtn1.setHighlighted(false);
                mBtn1.setOnClickListener(v -> clickApplyAfterSale(clickListener, v));
                return;  // 只显示这个按钮，直接返回
            }

            // Status 1 is checked three ways in order: pay status 1, then express status 1, then
            // express status 2. When none of these holds, the first button is visible but gets no
            // new text, colors or listener.
            if (order.getStatus() == 1) {
                if (order.getPayStatus() == 1) {
                    mBtn1.setText("去付款");
                    // The second color is the first with alpha 0x99, about 60 percent opacity.
                    mBtn1.setBgColor(new int[]{Color.parseColor("#405AE3"), Color.parseColor("#99405AE3")});
                    mBtn1.setTextColor(Color.parseColor("#405AE3"));
                    mBtn1.setHighlighted(true);
                    mBtn1.setOnClickListener(v -> clickPay(clickListener, v));

                    // 业务员操作权限有转给客户
                    UserBean user = UserManager.instance.getUser();
                    // A missing user counts as not a salesperson. In that case the transfer button
                    // stays hidden and only 去付款 and 关闭订单 show.
                    boolean isInternal = user != null && user.isSaler() == 1;
                    if (isInternal) {
                        // 转给客户
                        mBtn2.setVisibility(View.VISIBLE);
                        // The second and third buttons only receive text and a listener here, so
                        // their colors are never changed by this method.
                        mBtn2.setText("转给客户");
                        mBtn2.setOnClickListener(v -> clickTransferCustomer(clickListener, v));
                    }
                    // 关闭订单
                    mBtn3.setVisibility(View.VISIBLE);
                    mBtn3.setText("关闭订单");
                    mBtn3.setOnClickListener(v -> clickCloseOrder(clickListener, v));
                } else if (order.getExpressStatus() == 1) {
                    mBtn1.setText("联系业务员");
                    mBtn1.setBgColor(new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#99F0F0F0")});
                    mBtn1.setTextColor(Color.parseColor("#222222"));
                    mBtn1.setHighlighted(false);
                    mBtn1.setOnClickListener(v -> clickContactSalesman(clickListener, v));

                    // 退换 / 售后
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText("退换/售后");
                    mBtn2.setOnClickListener(v -> clickRefundOrAfterSale(clickListener, v));
                } else if (order.getExpressStatus() == 2) {
                    // 确认收货
                    mBtn1.setText("确认收货");
                    // For example, type 0 with status 1, pay status 2 and express status 2 shows
                    // 确认收货, 联系业务员 and 退换/售后, which send 6, 3 and 5.
                    mBtn1.setBgColor(new int[]{Color.parseColor("#405AE3"), Color.parseColor("#99405AE3")});
                    mBtn1.setTextColor(Color.parseColor("#405AE3"));
                    mBtn1.setHighlighted(true);
                    mBtn1.setOnClickListener(v -> clickConfirmReceipt(clickListener, v));

                    // 联系业务员
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText("联系业务员");
                    mBtn2.setOnClickListener(v -> clickContactSalesmanOnReceipt(clickListener, v));

                    // 退换 / 售后
                    mBtn3.setVisibility(View.VISIBLE);
                    mBtn3.setText("退换/售后");
                    mBtn3.setOnClickListener(v -> clickAfterSaleOnReceipt(clickListener, v));
                }
            } else {
                // 其他状态处理
                int expressStatus = order.getExpressStatus();
                // Every status other than 1 shows 继续采购. Express status 3 adds 申请开票 and 退换/售后, and
                // both variants of the first button send the continue-purchase code 4.
                mBtn1.setText("继续采购");
                if (expressStatus == 3) {
                    mBtn1.setBgColor(new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#99F0F0F0")});
                    mBtn1.setTextColor(Color.parseColor("#222222"));
                    mBtn1.setHighlighted(false);
                    mBtn1.setOnClickListener(v -> clickContinuePurchaseAfterEnd(clickListener, v));

                    // 申请开票
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText("申请开票");
                    mBtn2.setOnClickListener(v -> clickApplyInvoice(clickListener, v));

                    // 退换 / 售后
                    mBtn3.setVisibility(View.VISIBLE);
                    mBtn3.setText("退换/售后");
                    mBtn3.setOnClickListener(v -> clickAfterSaleOnInvoice(clickListener, v));
                } else {
                    // Any express status other than 3, including 0 or an unknown value, shows only
                    // the first button.
                    mBtn1.setBgColor(new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#99F0F0F0")});
                    mBtn1.setTextColor(Color.parseColor("#222222"));
                    mBtn1.setHighlighted(false);
                    mBtn1.setOnClickListener(v -> clickContinuePurchase(clickListener, v));
                }
            }
        }
    }

    // 去付款逻辑
    private static void clickPay(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 去付款 操作
        clickListener.invoke(ACTION_PAY, null);
    }

    /**
     * Each click handler ignores the clicked view and passes only its code, with a null string, to
     * the callback.
     */
    private static void clickTransferCustomer(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 转给客户 操作
        clickListener.invoke(ACTION_TRANSFER_CUSTOMER, null);
    }

    private static void clickCloseOrder(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 关闭订单 操作
        clickListener.invoke(ACTION_CLOSE_ORDER, null);
    }

    private static void clickContactSalesman(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 联系业务员 操作
        clickListener.invoke(ACTION_CONTACT_SALESMAN, null);
    }

    private static void clickRefundOrAfterSale(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 退换/售后 操作
        clickListener.invoke(ACTION_AFTER_SALE, null);
    }

    private static void clickContinuePurchase(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 继续采购 操作
        clickListener.invoke(ACTION_CONTINUE_PURCHASE, null);
    }

    private static void clickConfirmReceipt(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 确认收货 操作
        clickListener.invoke(ACTION_CONFIRM_RECEIPT, null);
    }

    /**
     * This sends the same code as clickContinuePurchase; the two differ only in which branch
     * attaches them.
     */
    private static void clickContinuePurchaseAfterEnd(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 继续采购 操作
        clickListener.invoke(ACTION_CONTINUE_PURCHASE, null);
    }

    private static void clickApplyInvoice(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 申请开票按钮发送 联系业务员 操作
        clickListener.invoke(ACTION_CONTACT_SALESMAN, null);
    }

    private static void clickAfterSaleOnInvoice(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 退换/售后 操作
        clickListener.invoke(ACTION_AFTER_SALE, null);
    }

    private static void clickContactSalesmanOnReceipt(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 联系业务员 操作
        clickListener.invoke(ACTION_CONTACT_SALESMAN, null);
    }

    private static void clickAfterSaleOnReceipt(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 退换/售后 操作
        clickListener.invoke(ACTION_AFTER_SALE, null);
    }

    private static void clickApplyAfterSale(final Function2<? super Integer, ? super String, Unit> clickListener, View v) {
        // 发送 申请售后 操作
        clickListener.invoke(ACTION_AFTER_SALE, null);
    }
}
