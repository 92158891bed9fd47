/*
 * Exercises the ordering screens against the test backend: order confirm with a picked address and
 * points, the tab lists hosted as OrderListFragment, paying an unpaid order again, and an
 * after-sales request. The helpers read the server's "orders" records directly, so each action is
 * checked by comparing record counts or fields before and after. Baselines are taken before the
 * tap, and the test then waits for them to change, because the server update arrives
 * asynchronously.
 */
package com.lorrenia.tes.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.UserAddress;
import com.lorrenia.tes.ui.pay.PayActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.constant.IntentKeys;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** Order confirm, the order lists and after-sales (#15, jobs 6, 8 and 9). */
public class OrderJobsTest extends BackendTest {

    private static List<JsonObject> orders(long user) {
        return Backend.server.records("orders").stream().filter(o -> o.get("mobileUserId").getAsLong() == user).collect(Collectors.toList());
    }

    /**
     * Counts one user's orders whose integer field equals value, for example expressStatus 3 or
     * status 2. The tests use it as a before/after tally.
     */
    private static long count(long user, String field, int value) {
        return orders(user).stream().filter(o -> o.get(field).getAsInt() == value).count();
    }

    /** Taps a text in the newest dialog, or on the screen when the dialog is drawn there. */
    private static void confirm(Activity a, String text) {
        View d = Screens.dialog();
        // If there is no dialog, the && short-circuits and the whole window is searched. A dialog
        // that lacks the text also falls back to the window.
        assertTrue(d != null && Screens.tap(d, text) || Screens.tap(a.getWindow().getDecorView(), text));
    }

    private static int payType(long order) {
        // get() throws NoSuchElementException when no order has that id.
        return Backend.server.records("orders").stream().filter(o -> o.get("id").getAsLong() == order).findFirst().get().get("payType").getAsInt();
    }

    private static OrderListFragment list(int tab) {
        Bundle args = new Bundle();
        // The tab number travels as the centerType argument. The tests below use 1 for orders to
        // pay, 3 for orders to receive and 4 for finished orders.
        args.putInt(IntentKeys.INSTANCE.getCenterType(), tab);
        OrderListFragment f = new OrderListFragment();
        f.setArguments(args);
        return f;
    }

    @Test
    public void orderConfirmKeepsAPickedAddressAndDeductsPointsBeforePaying() {
        Backend.login("13800000003");
        Backend.cart(new double[] {1011, 12, 1});
        ActivityController<OrderConfirmActivity> c = Screens.build(OrderConfirmActivity.class).setup();
        OrderConfirmActivity a = c.get();
        // The screen counts as loaded once the default address and a formatted total are shown.
        Backend.until(() -> Screens.text(a, R.id.mTvAddressDetail).equals("柯桥街道纺织路16号") && Screens.text(a, R.id.mTvTotalPrice).startsWith("¥"));
        Backend.quiet();
        a.findViewById(R.id.mLayoutAddress).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        JsonObject other = Backend.server.records("addresses").stream().filter(x -> x.get("id").getAsLong() == 4).findFirst().get();
        // The chosen address, record id 4, is turned into a UserAddress with Gson and delivered as
        // the result of the picker the screen started for a result.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(IntentKeys.INSTANCE.getData(), new Gson().fromJson(other, UserAddress.class)));
        Backend.quiet(); // the result arrives before the screen resumes, as on a phone
        // The test checks that the picked address survives the pause and resume instead of being
        // replaced by the default again.
        c.pause().resume();
        Backend.quiet();
        assertEquals("江南大道588号", Screens.text(a, R.id.mTvAddressDetail));

        a.findViewById(R.id.mTvUToken).performClick();
        confirm(a, "使用优币抵扣");
        // The test waits until the deduction has changed from zero, because it is computed
        // asynchronously after confirming.
        Backend.until(() -> !Screens.text(a, R.id.mTvUToken).equals("-¥0.0"));
        assertEquals("-¥36.0", Screens.text(a, R.id.mTvUToken)); // the user's 3600 points, under 10% of 12 x 32
        Screens.debounce();
        a.findViewById(R.id.mBtnConfirm).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the picked address id as a string and useIntegral as 1.
        assertEquals("4", pay.getStringExtra("addressId"));
        assertEquals(1, pay.getIntExtra("useIntegral", 0));
    }

    @Test
    public void ordersAreReceivedClosedAndOpenedFromTheirTabs() {
        Backend.login("13800000002");
        OrderListFragment toReceive = list(3);
        FragmentActivity a = Screens.host(toReceive);
        View v = toReceive.requireView();
        Backend.until(() -> Screens.find(v, "确认收货") != null);
        // Baseline number of received orders (expressStatus 3). Confirming one received order must
        // raise it by exactly one.
        long received = count(2, "expressStatus", 3);
        Screens.tap(v, "确认收货");
        confirm(a, "确定");
        Backend.until(() -> count(2, "expressStatus", 3) > received);
        assertEquals(received + 1, count(2, "expressStatus", 3));

        OrderListFragment toPay = list(1);
        FragmentActivity b = Screens.host(toPay);
        View w = toPay.requireView();
        Backend.until(() -> Screens.find(w, "关闭订单") != null);
        // Baseline number of closed orders (status 2). Closing one order from the to-pay tab must
        // add exactly one.
        long closed = count(2, "status", 2);
        Screens.tap(w, "关闭订单");
        confirm(b, "确定");
        Backend.until(() -> count(2, "status", 2) > closed);
        assertEquals(closed + 1, count(2, "status", 2));

        OrderListFragment done = list(4);
        FragmentActivity c = Screens.host(done);
        View x = done.requireView();
        Backend.until(() -> Screens.find(x, "继续采购") != null);
        // The row is opened by tapping its "订单编号：" label, taken from this user's first received
        // order, and that tap opens the order detail.
        Screens.tap(x, "订单编号：" + orders(2).stream().filter(o -> o.get("expressStatus").getAsInt() == 3).findFirst().get().get("orderNo").getAsString());
        assertEquals(OrderDetailActivity.class.getName(), Screens.next(c));
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromItsRow() {
        Backend.login("13800000001");
        // The test picks an order that is open (status 1) and unpaid (payStatus 1). The order
        // count taken next proves that paying again creates no new order.
        JsonObject unpaid = orders(1).stream().filter(o -> o.get("status").getAsInt() == 1 && o.get("payStatus").getAsInt() == 1).findFirst().get();
        long id = unpaid.get("id").getAsLong();
        int before = orders(1).size();
        OrderListFragment toPay = list(1);
        FragmentActivity a = Screens.host(toPay);
        Backend.until(() -> Screens.find(toPay.requireView(), "去付款") != null);
        Screens.tap(toPay.requireView(), "去付款");
        OrderConfirmActivity c = Screens.open(OrderConfirmActivity.class, shadowOf(a).getNextStartedActivity());
        // The confirm screen shows the pickup delivery type ("自提") of the existing order.
        Backend.until(() -> Screens.text(c, R.id.mTvDeliveryType).equals("自提"));
        c.findViewById(R.id.mBtnConfirm).performClick();
        PayActivity pay = Screens.open(PayActivity.class, shadowOf(c).getNextStartedActivity());
        // The amount is "¥" joined to the order's payAmount as a double, so 63.0 would read
        // "¥63.0".
        Backend.until(() -> Screens.text(pay, R.id.mTvMoney).equals("¥" + unpaid.get("payAmount").getAsDouble()));
        Screens.tap(pay.findViewById(R.id.mListPay), "微信支付");
        pay.findViewById(R.id.mBtnConfirm).performClick();
        // Choosing WeChat rewrites payType on that same order, which the unchanged order count
        // then confirms.
        Backend.until(() -> payType(id) == 2);
        assertEquals(2, payType(id)); // the same order, now to be paid by WeChat
        assertEquals(before, orders(1).size());
    }

    @Test
    public void anAfterSalesRequestIsSubmittedForThePickedSubOrder() {
        Backend.login("13800000002");
        AfterSalesActivity list = Screens.open(AfterSalesActivity.class, null);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.view_main);
        Backend.until(() -> !Screens.items(rows).isEmpty());
        List<com.lorrenia.tes.model.bean.Order> shown = Screens.items(rows);
        int twoSubs = 0;
        while (shown.get(twoSubs).getOrderSubDtos().size() != 2) twoSubs++;
        assertTrue(Screens.tap(rows.getChildAt(twoSubs), "申请售后"));
        Intent subs = shadowOf(list).getNextStartedActivity();
        // The order id is read from the started intent, so the server record checked at the end is
        // the one the screen worked on.
        long orderId = subs.getLongExtra(IntentKeys.INSTANCE.getId(), 0);
        AfterSalesListActivity sub = Screens.open(AfterSalesListActivity.class, subs);
        Backend.until(() -> Screens.find(sub.getWindow().getDecorView(), "退款/售后") != null);
        // The tap lands on the first "退款/售后" label found, which is why only sub-order 0 changes
        // below.
        Screens.tap(sub.getWindow().getDecorView(), "退款/售后");
        AfterSalesDetailActivity form = Screens.open(AfterSalesDetailActivity.class, shadowOf(sub).getNextStartedActivity());
        form.findViewById(R.id.mBtnConfirm).performClick();
        // Submitting with no reason is refused with a toast before anything is sent.
        assertEquals("请填写退款原因", Backend.toast());
        ((EditText) form.findViewById(R.id.mEtContent)).setText("颜色与色卡不符");
        Screens.debounce();
        form.findViewById(R.id.mBtnConfirm).performClick();
        Backend.until(() -> form.isFinishing());
        assertEquals(AfterSalesDoneActivity.class.getName(), Screens.next(form));
        JsonObject order = orders(2).stream().filter(o -> o.get("id").getAsLong() == orderId).findFirst().get();
        com.google.gson.JsonArray subOrders = order.getAsJsonArray("orderSubDtos");
        // Only the picked sub-order moves to payStatus 3. The other sub-order and the order itself
        // stay at 2.
        assertEquals(3, subOrders.get(0).getAsJsonObject().get("payStatus").getAsInt());
        assertEquals(2, subOrders.get(1).getAsJsonObject().get("payStatus").getAsInt());
        assertEquals(2, order.get("payStatus").getAsInt());
    }
}
