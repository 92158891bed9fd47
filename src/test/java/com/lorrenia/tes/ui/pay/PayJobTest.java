/*
 * Opens PayActivity with the same extras that order confirm sends, then checks the offered pay
 * methods, the method and status recorded on the new order, and the screen started next. The order
 * is created when confirm is tapped, so confirm waits for both a new order record and a started
 * activity. One test switches PayTask.answer to "9000" inside try/finally and restores "6001", the
 * answer under which the pay screen shows the cancel toast.
 */
package com.lorrenia.tes.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ItemPay;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.order.OrderDetailActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** Paying for an order (#15, job 7) and the pay-method rules. */
public class PayJobTest extends BackendTest {

    private static List<JsonObject> orders(long user) {
        return Backend.server.records("orders").stream().filter(o -> o.get("mobileUserId").getAsLong() == user).collect(Collectors.toList());
    }

    /** Opens the pay screen for the user's cart as order confirm does, and waits for the amount. */
    private static PayActivity pay(int pickingUpType, String addressId, boolean bulk) {
        // The extras are the pickup type, the address id (null for self-pickup), no points, and
        // whether the cart holds bulk goods.
        Intent i = new Intent().putExtra("pickingUpType", pickingUpType).putExtra("addressId", addressId)
                .putExtra("useIntegral", 0).putExtra("existBigProduct", bulk);
        PayActivity a = Screens.open(PayActivity.class, i);
        // The amount counts as loaded only when it is formatted with "¥" and does not read "null".
        Backend.until(() -> Screens.text(a, R.id.mTvMoney).startsWith("¥") && !Screens.text(a, R.id.mTvMoney).contains("null"));
        return a;
    }

    private static List<String> methods(PayActivity a) {
        // Gives the ItemPay names in list order, so the assertions also check the order of the
        // methods.
        return Screens.items(a.findViewById(R.id.mListPay)).stream().map(p -> ((ItemPay) p).getName()).collect(Collectors.toList());
    }

    private static int confirm(PayActivity a, long user) {
        int before = orders(user).size();
        a.findViewById(R.id.mBtnConfirm).performClick();
        // Waits for both the new order record and the next screen, and returns the earlier count
        // for callers that need it.
        Backend.until(() -> orders(user).size() > before && shadowOf(a).peekNextStartedActivity() != null);
        return before;
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndTheDetailSaysSo() {
        Backend.login("13800000003");
        Backend.cart(new double[] {1019, 1, 0});
        PayActivity a = pay(1, "3", false);
        assertEquals("¥63.0", Screens.text(a, R.id.mTvMoney));
        // A normal order offers the voucher method "版券抵扣" first. A bulk order drops it, as
        // aBulkOrderCannotUseVouchers shows.
        assertEquals(List.of("版券抵扣", "支付宝", "微信支付"), methods(a));
        Screens.tap(a.findViewById(R.id.mListPay), "支付宝");
        confirm(a, 3);
        Backend.until(() -> "用户中途取消".equals(Backend.toast()));
        assertEquals("用户中途取消", Backend.toast());
        JsonObject order = orders(3).get(orders(3).size() - 1);
        // Alipay is recorded as payType 3, and after the cancelled answer the order stays unpaid
        // at payStatus 1.
        assertEquals(3, order.get("payType").getAsInt());
        assertEquals(1, order.get("payStatus").getAsInt());

        Intent detail = shadowOf(a).getNextStartedActivity(); // the newest first: the detail over the main screen
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), Screens.next(a));
        OrderDetailActivity d = Screens.open(OrderDetailActivity.class, detail);
        Backend.until(() -> Screens.text(d, R.id.mTvStatusTitle).equals("待付款"));
        assertEquals("待付款", Screens.text(d, R.id.mTvStatusTitle));
    }

    // ---- rules ----

    @Test
    public void aBulkOrderCannotUseVouchers() {
        Backend.login("13800000003");
        Backend.cart(new double[] {1011, 12, 1});
        PayActivity a = pay(1, "3", true);
        assertEquals(List.of("支付宝", "微信支付"), methods(a));
    }

    @Test
    public void aZeroAmountRefusesAlipayAndPaysByVoucher() {
        Backend.login("13800000002"); // level 3: sample cloth is free
        Backend.cart(new double[] {1019, 1, 0});
        PayActivity a = pay(2, null, false);
        // With a zero amount, tapping Alipay gives the "请使用版券支付" toast instead, and confirming
        // pays by voucher: payType 5 and payStatus 2.
        assertEquals("¥0.0", Screens.text(a, R.id.mTvMoney));
        Screens.tap(a.findViewById(R.id.mListPay), "支付宝");
        assertEquals("请使用版券支付", Backend.toast());
        confirm(a, 2);
        // The newest order is found by the largest id rather than by list position.
        JsonObject order = orders(2).stream().max((x, y) -> Long.compare(x.get("id").getAsLong(), y.get("id").getAsLong())).get();
        assertEquals(5, order.get("payType").getAsInt());
        assertEquals(2, order.get("payStatus").getAsInt());
    }

    @Test
    public void aPaidAlipayAnswerGoesStraightToTheDetail() {
        Backend.login("13800000003");
        Backend.cart(new double[] {1011, 12, 1});
        PayActivity a = pay(1, "3", true);
        PayTask.answer = "9000";
        try {
            a.findViewById(R.id.mBtnConfirm).performClick();
            Backend.until(() -> shadowOf(a).peekNextStartedActivity() != null);
            Backend.quiet();
        } finally {
            PayTask.answer = "6001";
        }
        // Under the paid answer no cancel toast appears, and the next screen is the order detail.
        assertNotEquals("用户中途取消", Backend.toast());
        assertEquals(OrderDetailActivity.class.getName(), Screens.next(a));
    }
}
