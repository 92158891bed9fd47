/*
 * Drives the cart screen against the test backend and checks each action in two places: on screen,
 * through the count and total labels, and on the server, through the signed-in user's cart
 * records. Backend.cart seeds the lines, item() finds a row by its fabric name, and click() calls
 * Backend.quiet() after every tap.
 */
package com.lorrenia.tes.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.order.OrderConfirmActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** The cart (#15, job 5) and its totals. */
public class CartJobTest extends BackendTest {

    /**
     * lines() keeps only records whose mobileUserId is 3, so this login must be the account with
     * that id.
     */
    @Before
    public void signIn() {
        Backend.login("13800000003");
    }

    private static List<JsonObject> lines() {
        return Backend.server.records("carts").stream().filter(c -> c.get("mobileUserId").getAsLong() == 3).collect(Collectors.toList());
    }

    private static JsonObject line(long sku) {
        return lines().stream().filter(c -> c.get("skuId").getAsLong() == sku).findFirst().orElse(null);
    }

    /** The first item row of the group that shows this fabric name. */
    private static View item(View cart, String fabric) {
        // The outer list holds one group per fabric, and each group holds an inner list under the
        // same id. A group matches when one of its texts ends with the name, and only the first
        // row of its inner list is returned.
        ViewGroup groups = cart.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View g = groups.getChildAt(i);
            if (Screens.texts(g).stream().anyMatch(t -> t.endsWith(fabric))) return ((ViewGroup) g.findViewById(R.id.mRecyclerView)).getChildAt(0);
        }
        throw new AssertionError("no group " + fabric + " in " + Screens.texts(cart));
    }

    private static void click(View v) {
        v.performClick();
        Backend.quiet();
    }

    @Test
    public void itemsAreCountedSelectedDeletedAndSettled() {
        // Each array seeds one line. Its first value is the sku that line() matches and its second
        // is the count: the add click below takes sku 1021 from 2 to 3.
        Backend.cart(new double[] {1011, 12, 1}, new double[] {1021, 2, 1}, new double[] {1031, 1, 1});
        CartFragment f = new CartFragment();
        FragmentActivity a = Screens.host(f);
        View v = f.requireView();
        // The label counts lines, not metres, so three lines give 3 even though the quantities add
        // up to 12 + 2 + 1 = 15.
        Backend.until(() -> Screens.text(v, R.id.mTvMainCount).equals("已选 3 件"));

        click(item(v, "水洗亚麻").findViewById(R.id.mIvAdd));
        Backend.until(() -> line(1021).get("count").getAsDouble() == 3);
        click(item(v, "精梳棉府绸").findViewById(R.id.mIvInnerCheck));
        Backend.until(() -> !line(1011).get("isSelected").getAsBoolean());
        assertEquals("已选 2 件", Screens.text(v, R.id.mTvMainCount));

        click(item(v, "真丝双绉").findViewById(R.id.mLayoutDelete));
        Backend.until(() -> line(1031) == null);
        assertEquals(2, lines().size());

        click(v.findViewById(R.id.mTvMainDone));
        assertEquals(OrderConfirmActivity.class.getName(), Screens.next(a));

        click(v.findViewById(R.id.mLayoutAllCheck));
        click(v.findViewById(R.id.mTvTopEdit));
        // After the all-check control and the edit toggle, the done button asks for confirmation.
        // The tap is tried on the activity's window first and then on the latest dialog.
        click(v.findViewById(R.id.mTvMainDone));
        assertTrue(Screens.tap(f.requireActivity().getWindow().getDecorView().getRootView(), "确定")
                || Screens.tap(Screens.dialog(), "确定"));
        Backend.until(() -> lines().isEmpty());
        assertTrue(lines().isEmpty());
    }

    @Test
    public void theTotalAddsTheSelectedLinesAtTheirPriceAndElevenMetresTurnToTheBulkPrice() {
        Backend.cart(new double[] {1011, 10, 1}, new double[] {1019, 1, 0});
        CartFragment f = new CartFragment();
        Screens.host(f);
        View v = f.requireView();
        Backend.until(() -> Screens.text(v, R.id.mTvTotalPrice).contains("432"));
        assertTrue(Screens.text(v, R.id.mTvTotalPrice).contains("432")); // 10 x 38.4 + 1 x 48
        View metres = item(v, "精梳棉府绸");
        // A fabric group can hold more than one row. If the first row's count does not start with
        // 10, the second row is taken, so the click lands on the 10-metre line.
        for (int i = 0; i < 2 && !Screens.text(metres, R.id.mTvCount).startsWith("10"); i++) metres = ((ViewGroup) metres.getParent()).getChildAt(1);
        click(metres.findViewById(R.id.mIvAdd));
        // One more metre takes that line from 10 to 11 and onto the bulk price, so the total falls
        // from 432 to 400 even though the quantity rose.
        Backend.until(() -> Screens.text(v, R.id.mTvTotalPrice).contains("400"));
        assertTrue(Screens.text(v, R.id.mTvTotalPrice).contains("400")); // 11 x 32 + 48
    }
}
