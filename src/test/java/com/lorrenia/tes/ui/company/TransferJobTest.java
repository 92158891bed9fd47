/*
 * A salesman transfers an order to a customer found by search. The test then checks on the server
 * that the order now belongs to that customer, and that the screen closes.
 */
package com.lorrenia.tes.ui.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrenia.tes.R;

import org.junit.Before;
import org.junit.Test;

import app.constant.IntentKeys;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** A salesman transfers an unpaid order to a customer (#15, job 10). */
public class TransferJobTest extends BackendTest {

    @Before
    public void signIn() {
        Backend.login("13800000003");
    }

    private static JsonObject order(long id) {
        // get() throws when the id is absent, failing the test at once instead of returning null.
        return Backend.server.records("orders").stream().filter(o -> o.get("id").getAsLong() == id).findFirst().get();
    }

    @Test
    public void theSearchedCustomerGetsTheOrder() {
        // Picks the first seeded order sold by user 3 whose status and payStatus are both 1. get()
        // fails the test here if the seed has none.
        long id = Backend.server.records("orders").stream()
                .filter(o -> o.get("salerId").getAsLong() == 3 && o.get("status").getAsInt() == 1 && o.get("payStatus").getAsInt() == 1)
                .findFirst().get().get("id").getAsLong();
        TransferActivity a = Screens.open(TransferActivity.class,
                new Intent().putExtra(IntentKeys.INSTANCE.getId(), id).putExtra(IntentKeys.INSTANCE.getCenterType(), 1));
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        Backend.until(() -> !Screens.items(list).isEmpty() && Screens.settled(list));
        ((EditText) a.findViewById(R.id.mEtInput)).setText("林");
        a.findViewById(R.id.mTvSearch).performClick();
        Backend.until(() -> Screens.items(list).size() == 1 && Screens.settled(list));
        assertEquals("林晓", Screens.text(list.getChildAt(0), R.id.tv_title));
        list.getChildAt(0).findViewById(R.id.tv_transfer).performClick();
        Backend.quiet();
        View d = Screens.dialog();
        // Reads as (dialog present and tapped) or (tapped in the activity window), so the confirm
        // button is accepted in either place.
        assertTrue(d != null && Screens.tap(d, "确认转单") || Screens.tap(a.getWindow().getDecorView(), "确认转单"));
        // The order's mobileUserId becomes 1, the id of the customer left by the search.
        Backend.until(() -> order(id).get("mobileUserId").getAsLong() == 1);
        assertEquals(1, order(id).get("mobileUserId").getAsLong());
        Backend.until(a::isFinishing);
        assertTrue(a.isFinishing());
    }
}
