/*
 * Drives the VIP screens against the test backend: each test logs in a seeded phone number, opens
 * activities through Screens, waits on Backend.until for asynchronous loads, taps views, and then
 * checks both the screen and the records the server holds. The results depend on the logged-in
 * user's data, such as its current card grade or whether it belongs to a company. A second tap on
 * the same button is always preceded by Screens.debounce. The purchase test switches
 * PayTask.answer inside try/finally and resets it, so that later tests again get the answer that
 * makes the pay screen show the cancel toast.
 */
package com.lorrenia.tes.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lorrenia.tes.R;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.ui.pay.PayVipActivity;
import com.lorrenia.tes.ui.view.ItemLayout;
import com.youth.banner.Banner;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import app.common.UserManager;
import app.constant.IntentKeys;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** VIP: details, upgrade price and buying behind the billing stand-in, records, applications and their checks (#16, job 8). */
public class VipTest extends BackendTest {

    @Before
    public void grantCamera() {
        // Grants the camera permission on the application's shadow before every test, so any
        // permission check in the screens below passes.
        shadowOf(App.companion.getInstance()).grantPermissions("android.permission.CAMERA");
    }

    /**
     * The cast fails with ClassCastException if the id does not belong to an ItemLayout row.
     */
    private static void edit(Activity a, int id, String text) {
        ((ItemLayout) a.findViewById(id)).setEditContent(text);
    }

    /**
     * Keeps the server's "applies" records for one applicant and one grade: the ordinary form is
     * stored as grade 1 and the senior form as grade 2. Callers read get(0), so an empty result
     * throws.
     */
    private static List<JsonObject> applies(long uid, int grade) {
        return Backend.server.records("applies").stream()
                .filter(x -> x.get("applyUserId").getAsLong() == uid && x.get("grade").getAsInt() == grade)
                .collect(Collectors.toList());
    }

    /** The card button on one banner page (the adapter binds it by number). */
    private static View cardButton(Banner<?, ?> b, int position) {
        // The Banner's first child is its RecyclerView. Only pages that are currently attached are
        // searched, so a card that has not been laid out yet gives null, which is why
        // onlyCompanyMembersMayBuy waits for a non-null button.
        RecyclerView r = (RecyclerView) b.getChildAt(0);
        for (int i = 0; i < r.getChildCount(); i++) {
            // Children are matched by adapter position rather than by child index, because the two
            // differ once the banner has scrolled.
            if (r.getChildAdapterPosition(r.getChildAt(i)) == position) return r.getChildAt(i).findViewById(R.id.mIvVipCardBtn);
        }
        return null;
    }

    @Test
    public void upgradeChargesThePriceDifferenceAndPaysBehindBilling() {
        Backend.login("13800000003");
        VipDetailsActivity d = Screens.open(VipDetailsActivity.class, null);
        Banner<?, ?> b = d.findViewById(R.id.mBanner);
        // The data counts as loaded only when there are three cards and the nickname field shows
        // this user's current grade. Only then is the six-row list checked.
        Backend.until(() -> b.getAdapter() != null && b.getAdapter().getItemCount() == 3
                && "金卡VIP".equals(Screens.text(d, R.id.mTvNickName)));
        assertEquals(6, ((RecyclerView) d.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        // After moving to the third card, the card at position 1 must not show its button, while
        // the button on position 2 opens the pay screen.
        b.setCurrentItem(2);
        Backend.quiet();
        assertNotEquals(View.VISIBLE, cardButton(b, 1).getVisibility());
        cardButton(b, 2).performClick();
        Intent pay = shadowOf(d).getNextStartedActivity();
        assertEquals(PayVipActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries centerType 3 and the amount as the string "3000.0". The same 3000
        // appears below as the orderAmount of the new vipRecords row.
        assertEquals(3, pay.getIntExtra(IntentKeys.INSTANCE.getCenterType(), 0));
        assertEquals("3000.0", pay.getStringExtra(IntentKeys.INSTANCE.getData()));

        // The record count taken beforehand makes get(before) the row created by this purchase,
        // provided the server appends records in order.
        int before = Backend.server.records("vipRecords").size();
        PayVipActivity p = Screens.open(PayVipActivity.class, pay);
        p.findViewById(R.id.mBtnConfirm).performClick();
        // With the default answer, the first confirm leaves the record at payStatus 1 and keeps
        // the pay screen open.
        Backend.until(() -> "用户中途取消".equals(Backend.toast()));
        assertFalse(p.isFinishing());
        assertEquals(1, Backend.server.records("vipRecords").get(before).get("payStatus").getAsInt());
        assertEquals(3000, Backend.server.records("vipRecords").get(before).get("orderAmount").getAsDouble(), 0);
        PayTask.answer = "9000";
        try {
            Screens.debounce();
            p.findViewById(R.id.mBtnConfirm).performClick();
            Backend.until(p::isFinishing);
            Intent back = shadowOf(p).getNextStartedActivity();
            assertEquals(VipDetailsActivity.class.getName(), back.getComponent().getClassName());
            // The screen started on success is the details screen, and its vipRechargeSuccess
            // extra equals the centerType that was bought (3).
            assertEquals(3, back.getIntExtra("vipRechargeSuccess", 0));
        } finally {
            PayTask.answer = "6001";
        }

        VipRecordActivity r = Screens.open(VipRecordActivity.class, null);
        RecyclerView list = r.findViewById(R.id.mRecyclerView);
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void ordinaryApplicationChecksItsFields() {
        Backend.login("13800000019");
        long uid = UserManager.instance.getUser().getId();
        VipApplyStatusActivity st = Screens.open(VipApplyStatusActivity.class, null);
        // The click listener on the ordinary row is only attached once the status has loaded, so
        // the test waits for it before tapping.
        Backend.until(() -> st.findViewById(R.id.mLayoutOrdinary).hasOnClickListeners());
        st.findViewById(R.id.mLayoutOrdinary).performClick();
        assertEquals(OrdinaryVipApplyActivity.class.getName(), Screens.next(st));
        OrdinaryVipApplyActivity a = Screens.open(OrdinaryVipApplyActivity.class, null);
        // Each empty required field gives its own toast, in this order: customer name, contact,
        // then enterprise type. Phone and code are filled together before the type check is
        // reached.
        a.findViewById(R.id.mBtnConfirm).performClick();
        assertEquals("客户名称不能为空！", Backend.toast());
        edit(a, R.id.mItemCustomerName, "小林服饰");
        Screens.debounce();
        a.findViewById(R.id.mBtnConfirm).performClick();
        assertEquals("联系人不能为空！", Backend.toast());
        edit(a, R.id.mItemContacts, "林晓");
        edit(a, R.id.mItemPhone, "13800000019");
        edit(a, R.id.mItemCode, "913300000000999999");
        Screens.debounce();
        a.findViewById(R.id.mBtnConfirm).performClick();
        assertEquals("请选择企业类型！", Backend.toast());
        a.findViewById(R.id.mItemType).performClick();
        Backend.quiet();
        // Screens.tap returns true only if the text was found in the dialog, hence assertTrue.
        assertTrue(Screens.tap(Screens.dialog(), "个体工商户"));
        Screens.debounce();
        a.findViewById(R.id.mBtnConfirm).performClick();
        Backend.until(() -> a.findViewById(R.id.mLayoutSuccess).getVisibility() == View.VISIBLE);
        Backend.quiet();
        assertEquals("小林服饰", applies(uid, 1).get(0).get("companyName").getAsString());

        // On a second visit the status label is shown, and tapping the ordinary row gives the
        // "已提交申请" toast instead of opening the form.
        VipApplyStatusActivity again = Screens.open(VipApplyStatusActivity.class, null);
        Backend.until(() -> again.findViewById(R.id.mTvOrdinaryStatus).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.mLayoutOrdinary).performClick();
        assertEquals("已提交申请", Backend.toast());
    }

    @Test
    public void seniorApplicationWithPhotoAndItsReadOnlyView() throws Exception {
        Backend.login("13800000002");
        VipApplyStatusActivity st = Screens.open(VipApplyStatusActivity.class, null);
        Backend.until(() -> st.findViewById(R.id.mLayoutSenior).hasOnClickListeners());
        st.findViewById(R.id.mLayoutSenior).performClick();
        Backend.until(() -> shadowOf(st).peekNextStartedActivity() != null);
        SeniorVipApplyActivity a = Screens.open(SeniorVipApplyActivity.class, shadowOf(st).getNextStartedActivity());
        // The senior form is prefilled with the company name from the server, which is why the
        // first missing field reported is the contact.
        Backend.until(() -> "思雨服饰设计有限公司".equals(((ItemLayout) a.findViewById(R.id.mItemCustomerName)).getEditContent()));
        a.findViewById(R.id.mBtnConfirm).performClick();
        assertEquals("联系人不能为空！", Backend.toast());
        edit(a, R.id.mItemContacts, "陈思雨");
        edit(a, R.id.mItemContactsPhone, "13800000002");
        edit(a, R.id.mItemDuty, "采购经理");
        edit(a, R.id.mItemAddress, "纺织路8号");
        a.findViewById(R.id.mItemArea).performClick();
        Backend.quiet();
        // The area dialog is confirmed with whatever choice it preselects.
        assertTrue(Screens.tap(Screens.dialog(), "确认"));
        a.findViewById(R.id.mItemClothingType).performClick();
        Backend.quiet();
        // Picking "运动" here is what is stored as fzlb 4 in the assertion below.
        assertTrue(Screens.tap(Screens.dialog(), "运动"));
        a.findViewById(R.id.mIvPic1).performClick();
        Backend.quiet();
        Screens.dialog().findViewById(R.id.mTvAlbum).performClick();
        Backend.quiet();
        Screens.pickPicture(a);
        // The picture counts as uploaded once some picMap value holds a server "/files/" path.
        // That same path ends up in the application's yyzz field.
        Backend.until(() -> a.getPicMap().values().stream().anyMatch(v -> v != null && v.contains("/files/")));
        Screens.debounce();
        a.findViewById(R.id.mBtnConfirm).performClick();
        Backend.until(() -> a.findViewById(R.id.mLayoutSuccess).getVisibility() == View.VISIBLE);
        // The literal 2 is the user id that these tests use for the 13800000002 login.
        JsonObject ap = applies(2, 2).get(0);
        assertEquals(4, ap.get("fzlb").getAsInt());
        assertTrue(ap.get("yyzz").getAsString().contains("/files/"));

        // Opening the form with the none extra set to false shows the stored application
        // read-only: the saved contact is shown, and the confirm button and picture counter are
        // GONE.
        SeniorVipApplyActivity ro = Screens.open(SeniorVipApplyActivity.class, new Intent().putExtra(IntentKeys.INSTANCE.getNone(), false));
        Backend.until(() -> "陈思雨".equals(((ItemLayout) ro.findViewById(R.id.mItemContacts)).getContentStr()));
        assertEquals(View.GONE, ro.findViewById(R.id.mBtnConfirm).getVisibility());
        assertEquals(View.GONE, ro.findViewById(R.id.mTvPicCount).getVisibility());
    }

    @Test
    public void onlyCompanyMembersMayBuy() {
        Backend.login("13800000001");
        VipDetailsActivity d = Screens.open(VipDetailsActivity.class, null);
        Banner<?, ?> b = d.findViewById(R.id.mBanner);
        // The test waits for the first card's button itself to be attached, not just for the
        // adapter count.
        Backend.until(() -> b.getAdapter() != null && b.getAdapter().getItemCount() == 3 && cardButton(b, 0) != null);
        cardButton(b, 0).performClick();
        Backend.quiet();
        // For this user, tapping buy shows a dialog saying only company members may buy; its "去升级"
        // choice leads to the application status screen.
        assertTrue(Screens.texts(Screens.dialog()).contains("企业会员才能购买"));
        assertTrue(Screens.tap(Screens.dialog(), "去升级"));
        assertEquals(VipApplyStatusActivity.class.getName(), Screens.next(d));
    }
}
