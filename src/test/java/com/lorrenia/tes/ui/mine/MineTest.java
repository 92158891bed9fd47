/*
 * Exercises the Me tab and the user info, settings, web, address book, favourites, stores,
 * feedback and assets-log screens under Robolectric against the test backend. Each test logs in as
 * a specific test account, opens a screen through Screens, taps views and dialogs, and checks
 * either the displayed values, the intents started, or the server state read back through the
 * app's component helper. Dialogs are located with Backend.quiet before tapping, and Backend.until
 * waits for asynchronous loads, uploads and finishes. Camera permission is granted on the
 * application before each test.
 */
package com.lorrenia.tes.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrenia.tes.R;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.model.bean.AssetsLogBean;
import com.lorrenia.tes.model.bean.UserAddress;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.ui.company.PromotionCompanyActivity;
import com.lorrenia.tes.ui.main.WebActivity;
import com.lorrenia.tes.ui.order.OrderActivity;
import com.lorrenia.tes.ui.view.ItemLayout;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.common.UserManager;
import app.constant.IntentKeys;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** Me tab, user info, settings, address book, favourites and stores, feedback, assets logs (#16, jobs 1-7) and the Me tab's roles. */
public class MineTest extends BackendTest {

    @Before
    public void grantCamera() {
        // Granted before each test, so screens that request the camera do not block on a
        // permission result.
        shadowOf(App.companion.getInstance()).grantPermissions("android.permission.CAMERA");
    }

    /**
     * Fetches the current user from the backend synchronously with blockingFirst, so assertions
     * see what the server saved rather than what a screen shows.
     */
    private static UserBean serverUser() {
        return App.companion.getInstance().getComponentHelper().getAppUserInfo().blockingFirst().getData();
    }

    /**
     * Reads the content text of an ItemLayout row; the id must belong to an ItemLayout or the cast
     * fails.
     */
    private static String content(Activity a, int id) {
        return ((ItemLayout) a.findViewById(id)).getContentStr();
    }

    @Test
    public void meTabShowsUserCardAssetsAndOpensEntries() {
        Backend.login("13800000002");
        MeFragment f = new MeFragment();
        FragmentActivity a = Screens.host(f);
        View v = f.requireView();
        // Waits for both the VIP card name and the banner, since they arrive separately.
        Backend.until(() -> Screens.text(v, R.id.mIvVipName).equals("铂金卡VIP") && v.findViewById(R.id.mBannerMine).getVisibility() == View.VISIBLE);
        assertEquals("陈设计", Screens.text(v, R.id.mTvName));
        assertTrue(Screens.text(v, R.id.mTvExpire).startsWith("有效期至：20"));
        assertEquals("12800.00", Screens.text(v, R.id.mTvUToken));
        v.findViewById(R.id.mLayoutOPay).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The pay entry opens the order screen with centerType 1; -1 is only the default when the
        // extra is missing.
        assertEquals(1, order.getIntExtra(IntentKeys.INSTANCE.getCenterType(), -1));
        v.findViewById(R.id.mTvScore).performClick();
        assertEquals(AssetsLogsActivity.class.getName(), Screens.next(a));
    }

    @Test
    public void salesSectionsOnlyForSalesmanAndJoinDialogForOrdinaryUser() {
        Backend.login("13800000003");
        MeFragment f = new MeFragment();
        FragmentActivity a = Screens.host(f);
        View v = f.requireView();
        // For this account the audit section becomes visible, and the company promotion entry
        // opens its screen.
        Backend.until(() -> v.findViewById(R.id.mLayoutAudit).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.mLayoutCPromotion).performClick();
        assertEquals(PromotionCompanyActivity.class.getName(), Screens.next(a));

        // The stored user is cleared before the second login so the new fragment cannot show the
        // previous account's data.
        UserManager.instance.clear();
        Backend.login("13800000001");
        MeFragment g = new MeFragment();
        FragmentActivity b = Screens.host(g);
        View w = g.requireView();
        Backend.until(() -> "小林".equals(Screens.text(w, R.id.mTvName)));
        // For this account both sales sections stay INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, w.findViewById(R.id.mLayoutAudit).getVisibility());
        assertEquals(View.INVISIBLE, w.findViewById(R.id.mLayoutCPromotion).getVisibility());
        // Tapping the VIP action opens a dialog whose join button leads to the VIP apply status
        // screen.
        w.findViewById(R.id.mIvVipDo).performClick();
        Backend.quiet();
        Screens.dialog().findViewById(R.id.mIvJoin).performClick();
        assertEquals(VipApplyStatusActivity.class.getName(), Screens.next(b));
    }

    @Test
    public void userInfoIsSavedAndShownAgain() throws Exception {
        Backend.login("13800000011");
        UserInfoActivity a = Screens.open(UserInfoActivity.class, null);
        // Waits until the nickname row is filled from the server before editing, so the load
        // cannot overwrite the typed value.
        Backend.until(() -> !content(a, R.id.mItemNickname).isEmpty());
        a.findViewById(R.id.mItemNickname).performClick();
        Backend.quiet();
        ((EditText) Screens.dialog().findViewById(R.id.mEtInput)).setText("小周");
        Screens.dialog().findViewById(R.id.mBtnConfirm).performClick();
        a.findViewById(R.id.mItemName).performClick();
        Backend.quiet();
        ((EditText) Screens.dialog().findViewById(R.id.mEtInput)).setText("周小晓");
        Screens.dialog().findViewById(R.id.mBtnConfirm).performClick();
        a.findViewById(R.id.mItemGender).performClick();
        Backend.quiet();
        assertTrue(Screens.tap(Screens.dialog(), "女"));
        Screens.dialog().findViewById(R.id.mBtnConfirm).performClick();
        // Area code read before picking a city, so the later assertNotEquals proves the confirmed
        // city changed it.
        String area = serverUser().getAreaCode();
        a.findViewById(R.id.mItemCity).performClick();
        Backend.quiet();
        assertTrue(Screens.tap(Screens.dialog(), "确认"));
        a.findViewById(R.id.mIvAvatar).performClick();
        Backend.quiet();
        Screens.dialog().findViewById(R.id.mTvAlbum).performClick();
        Backend.quiet();
        // The avatar is chosen from the album; the upload is done once the server head image path
        // contains /files/.
        Screens.pickPicture(a);
        Backend.until(() -> serverUser().getHeadImg() != null && serverUser().getHeadImg().contains("/files/"));
        UserBean u = serverUser();
        assertEquals("小周", u.getNickName());
        assertEquals("周小晓", u.getUserName());
        // After the gender option is tapped the server stores gender 0, and the reopened screen
        // shows that option again.
        assertEquals(Integer.valueOf(0), u.getGender());
        assertNotEquals(area, u.getAreaCode());
        assertTrue(u.getHeadImg().contains("/files/"));

        UserInfoActivity again = Screens.open(UserInfoActivity.class, null);
        Backend.until(() -> "小周".equals(content(again, R.id.mItemNickname)));
        assertEquals("周小晓", content(again, R.id.mItemName));
        assertEquals("女", content(again, R.id.mItemGender));
        assertFalse(content(again, R.id.mItemCity).isEmpty());
    }

    /** A page's request to open url in its main frame. */
    private static WebResourceRequest load(String url) {
        // Only the URL varies; every request is a main-frame GET with a gesture, no redirect and
        // no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void settingsClearAboutNoticeAndLogOut() {
        Backend.login("13800000001");
        SettingActivity a = Screens.open(SettingActivity.class, null);
        a.findViewById(R.id.mItemClear).performClick();
        assertEquals("清理成功", Backend.toast());
        a.findViewById(R.id.mItemAbout).performClick();
        assertEquals(WebActivity.class.getName(), Screens.next(a));
        a.findViewById(R.id.mItemPrivacy).performClick();
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        WebView page = Screens.open(WebActivity.class, privacy).findViewById(R.id.mWebView);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A link on the same host stays inside the WebView (false), while another host is taken
        // over by the client (true).
        assertFalse(client.shouldOverrideUrlLoading(page, load("https://doc.sample-app.example/aboutus/")));
        assertTrue(client.shouldOverrideUrlLoading(page, load("https://elsewhere.example/")));
        a.findViewById(R.id.mItemNotice).performClick();
        Backend.quiet();
        // Picks the item at position 1 of the notice list dialog, after which the row's content
        // reads the off value.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Backend.quiet();
        assertEquals("关", content(a, R.id.mItemNotice));
        assertFalse(App.companion.getInstance().getComponent().navigator().isLoggedIn());
        a.findViewById(R.id.mItemLogout).performClick();
        Backend.quiet();
        assertTrue(Screens.tap(Screens.dialog(), "确认"));
        // Confirming logout finishes the settings screen and leaves UserManager logged out.
        Backend.until(a::isFinishing);
        assertTrue(a.isFinishing());
        assertFalse(UserManager.instance.isLoggedIn());
    }

    @Test
    public void addressBookAddEditDeleteAndPick() {
        Backend.login("13800000012");
        AddAddressActivity add = Screens.open(AddAddressActivity.class, null);
        // An empty form is rejected with a toast before any request is made.
        add.findViewById(R.id.mBtnConfirm).performClick();
        assertEquals("请输入完整信息", Backend.toast());
        ((EditText) add.findViewById(R.id.mEtName)).setText("李四");
        ((EditText) add.findViewById(R.id.mEtPhone)).setText("13911112222");
        ((EditText) add.findViewById(R.id.mEtDetail)).setText("人民路1号");
        add.findViewById(R.id.mEtCity).performClick();
        Backend.quiet();
        assertTrue(Screens.tap(Screens.dialog(), "确认"));
        // Turning the switch on makes the new address the default, checked below as isDefault() ==
        // 1.
        add.findViewById(R.id.mSwitch).performClick();
        Screens.debounce();
        add.findViewById(R.id.mBtnConfirm).performClick();
        Backend.until(add::isFinishing);
        List<UserAddress> saved = App.companion.getInstance().getComponentHelper().getUserAddresses().blockingFirst().getData();
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).isDefault());

        // Passing the saved address as the data extra opens the form in edit mode, prefilled with
        // its name.
        AddAddressActivity edit = Screens.open(AddAddressActivity.class, new Intent().putExtra(IntentKeys.INSTANCE.getData(), saved.get(0)));
        assertEquals("李四", ((EditText) edit.findViewById(R.id.mEtName)).getText().toString());
        ((EditText) edit.findViewById(R.id.mEtDetail)).setText("人民路2号");
        edit.findViewById(R.id.mBtnConfirm).performClick();
        Backend.until(edit::isFinishing);

        // With centerType 1 the address list acts as a picker: tapping a row's choice view
        // finishes with RESULT_OK and the address in the data extra.
        MyAddressActivity pick = Screens.open(MyAddressActivity.class, new Intent().putExtra(IntentKeys.INSTANCE.getCenterType(), 1));
        RecyclerView list = pick.findViewById(R.id.mListAddress);
        Backend.until(() -> list.getChildCount() == 1);
        assertTrue(Screens.texts(list).stream().anyMatch(t -> t.contains("人民路2号")));
        list.getChildAt(0).findViewById(R.id.item_tv_choice).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        UserAddress picked = (UserAddress) shadowOf(pick).getResultIntent().getSerializableExtra(IntentKeys.INSTANCE.getData());
        assertEquals("李四", picked.getConsigneeName());

        MyAddressActivity book = Screens.open(MyAddressActivity.class, null);
        RecyclerView rows = book.findViewById(R.id.mListAddress);
        Backend.until(() -> rows.getChildCount() == 1);
        // The row's right view deletes the address, leaving both the list and the server book
        // empty.
        rows.getChildAt(0).findViewById(R.id.right).performClick();
        Backend.until(() -> rows.getChildCount() == 0);
        assertTrue(App.companion.getInstance().getComponentHelper().getUserAddresses().blockingFirst().getData().isEmpty());
    }

    @Test
    public void favouritesAndStoresLists() {
        Backend.login("13800000002");
        MyCollectActivity c = Screens.open(MyCollectActivity.class, null);
        Backend.until(() -> !Screens.items(c.findViewById(R.id.mRecyclerView)).isEmpty());
        // The favourites list for this account must hold at least six items once loaded.
        assertTrue(Screens.items(c.findViewById(R.id.mRecyclerView)).size() >= 6);
        StoresActivity s = Screens.open(StoresActivity.class, null);
        Backend.until(() -> Screens.texts(s.getWindow().getDecorView()).contains("绍兴展厅"));
        assertTrue(Screens.texts(s.getWindow().getDecorView()).contains("绍兴展厅"));
    }

    @Test
    public void feedbackWithPhotoThanksAndGoesBack() throws Exception {
        Backend.login("13800000001");
        FeedbackActivity a = Screens.open(FeedbackActivity.class, null);
        a.findViewById(R.id.mBtnConfirm).performClick();
        assertEquals("请输入反馈内容", Backend.toast());
        a.findViewById(R.id.mIvPic1).performClick();
        Backend.quiet();
        Screens.dialog().findViewById(R.id.mTvAlbum).performClick();
        Backend.quiet();
        Screens.pickPicture(a);
        // Waits until an image slot maps to an uploaded path containing /files/ before submitting.
        Backend.until(() -> a.getImageMap().values().stream().anyMatch(p -> p != null && p.contains("/files/")));
        ((EditText) a.findViewById(R.id.mEtContent)).setText("面料很好");
        Screens.debounce();
        a.findViewById(R.id.mBtnConfirm).performClick();
        // The thank-you dialog appearing marks a finished submit, so the newest feedback record is
        // the one just sent.
        Backend.until(() -> Screens.find(Screens.dialog(), "确认") != null);
        List<JsonObject> all = Backend.server.records("feedbacks");
        JsonObject fb = all.get(all.size() - 1);
        assertEquals("面料很好", fb.get("remarks").getAsString());
        assertTrue(fb.get("imgs").getAsString().contains("/files/"));
        assertTrue(Screens.tap(Screens.dialog(), "确认"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void assetsLogsTabsAndMonth() {
        Backend.login("13800000002");
        // The assets extra is 2; the header total for this account is then 12800.00.
        AssetsLogsActivity a = Screens.open(AssetsLogsActivity.class, new Intent().putExtra(IntentKeys.INSTANCE.getAssets(), 2));
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // Each step waits until the list shows the new filter and its load-more has ended.
        Predicate<Predicate<AssetsLogBean>> shown = each -> Screens.settled(list) && Screens.<AssetsLogBean>items(list).stream().allMatch(each);
        Backend.until(() -> !Screens.items(list).isEmpty() && shown.test(x -> true));
        assertEquals("12800.00", Screens.text(a, R.id.mTvTotal));
        // Unfiltered row count used as the baseline for the filter and month checks.
        int all = Screens.items(list).size();
        a.findViewById(R.id.mTvIn).performClick();
        // The in filter shows only type 1 rows and the out filter only type 0 rows; all returns to
        // the baseline count.
        Backend.until(() -> shown.test(x -> x.getType() == 1));
        assertTrue(Screens.items(list).size() < all);
        a.findViewById(R.id.mTvOut).performClick();
        Backend.until(() -> shown.test(x -> x.getType() == 0));
        assertFalse(Screens.items(list).isEmpty());
        a.findViewById(R.id.mTvAll).performClick();
        Backend.until(() -> Screens.items(list).size() == all && shown.test(x -> true));
        a.findViewById(R.id.mTvDate).performClick();
        Backend.quiet();
        assertTrue(Screens.tap(Screens.dialog(), "确定"));
        // Confirming the month picker limits rows to times at or after the screen's start time and
        // changes the label to end with the month suffix.
        Backend.until(() -> shown.test(x -> x.getTime() >= a.getStartTime()));
        assertTrue(Screens.text(a, R.id.mTvDate).endsWith("月"));
        assertTrue(Screens.items(list).size() < all);
    }
}
