/*
 * Exercises the main screen as a signed-in user. It covers tab switching and the tab index extra,
 * logout on a rejected token, and the home page's lists, banners, ad and buttons. It also covers
 * the QR scan with and without camera permission, the U-shop image pager, and both paths of the
 * update dialog. find() and shows() look up tab fragments in a FragmentManager. Most steps click a
 * view and then read the next started activity or wait for server-driven state.
 */
package com.lorrenia.tes.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.next;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrenia.tes.R;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.service.UpdateService;
import com.lorrenia.tes.ui.cart.CartFragment;
import com.lorrenia.tes.ui.design.UDesignFragment;
import com.lorrenia.tes.ui.login.LoginActivity;
import com.lorrenia.tes.ui.mine.MeFragment;
import com.lorrenia.tes.ui.product.FabricDetailActivity;
import com.lorrenia.tes.ui.product.ProductNewFragment;
import com.lorrenia.tes.ui.video.VideoInfoActivity;
import com.lorrenia.tes.ui.view.TipDialog;
import com.youth.banner.Banner;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.common.UserManager;
import app.constant.IntentKeys;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** The main tabs, the home page and what it opens, the QR scan, U-shop and the update check (#14, jobs 4, 5, 9, 10). */
public class MainTest extends BackendTest {

    @Before
    public void signIn() {
        // With the code-sent flag on, the first-run privacy dialog is skipped, as the launch tests
        // show.
        App.companion.getInstance().getComponent().navigator().setCodeSent(true);
        Backend.login("13800000002");
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        // Returns the first fragment that is an instance of the class, or null if none is.
        for (Fragment f : manager.getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    private static boolean shows(MainActivity main, Class<? extends Fragment> tab) {
        Fragment f = find(main.getSupportFragmentManager(), tab);
        // A tab counts as shown only when its fragment exists, has a view and that view is
        // VISIBLE. A hidden tab still held by the manager is therefore not counted.
        return f != null && f.getView() != null && f.getView().getVisibility() == View.VISIBLE;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void pull(View layout) {
        // A synthetic drag. All four events share one timestamp; the finger goes down at y 10 and
        // moves through 200 to 600 before lifting, a 590-pixel pull downward.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 600, 0));
    }

    @Test
    public void eachTabShowsItsPageAnIndexPicksOneAndAnInvalidTokenGoesBackToLogin() {
        // Index 3 is the cart, the fourth entry in both the button array and the tab array below.
        Intent cart = new Intent(App.companion.getInstance(), MainActivity.class).putExtra(IntentKeys.INSTANCE.getIndex(), 3);
        ActivityController<MainActivity> controller = Screens.build(MainActivity.class, cart).setup();
        MainActivity main = controller.get();
        assertTrue(shows(main, CartFragment.class) && !shows(main, HomeFragment.class));
        assertTrue(main.findViewById(R.id.pageCart).isSelected());
        int[] buttons = {R.id.pageMain, R.id.pageUDesign, R.id.pageProduct, R.id.pageCart, R.id.pageMine};
        Class<?>[] tabs = {HomeFragment.class, UDesignFragment.class, ProductNewFragment.class, CartFragment.class, MeFragment.class};
        // After each click exactly one page shows, the one at the same position as the button. All
        // 25 button and page pairs are checked.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            for (int j = 0; j < tabs.length; j++) {
                assertEquals("tab " + i + " page " + j, i == j, shows(main, tabs[j].asSubclass(Fragment.class)));
            }
        }
        // newIntent() hands index 2 to the running activity, which switches to the product tab on
        // the same instance.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra(IntentKeys.INSTANCE.getIndex(), 2));
        assertTrue(shows(main, ProductNewFragment.class) && !shows(main, MeFragment.class));

        // With an unusable token, the request made by the Mine tab is expected to end the session,
        // close the screen and open login.
        UserManager.instance.setToken("expired");
        main.findViewById(R.id.pageMine).performClick();
        Backend.until(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(main));
        // The token is what shows the session was cleared: an answer to a request sent before it
        // expired may still store the user again afterwards.
        assertTrue(TextUtils.isEmpty(UserManager.instance.getToken()));
    }

    @Test
    public void homeShowsItsListsBannersAndAdAndItsButtonsOpenTheirPages() {
        MainActivity main = Screens.build(MainActivity.class).setup().get();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        View page = home.requireView();
        RecyclerView fashion = page.findViewById(R.id.mListFashion);
        RecyclerView news = page.findViewById(R.id.mListNew);
        Banner top = page.findViewById(R.id.mBannerTop);
        // Waits for both lists, the top banner's adapter, the ad dialog in the home fragment's
        // child manager and the update dialog in the activity's manager.
        Backend.until(() -> count(fashion) > 0 && count(news) > 0 && top.getAdapter() != null
                && find(home.getChildFragmentManager(), AdDialog.class) != null
                && find(main.getSupportFragmentManager(), UpdateDialogFragment.class) != null);
        assertTrue(top.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.mBannerBot).getVisibility());

        SwipeRefreshLayout refresh = page.findViewById(R.id.mSwipeRefreshLayout);
        pull(refresh);
        // Refreshing is checked right after the pull and again once the reload ends, and the news
        // list must still be filled afterwards.
        assertTrue(refresh.isRefreshing());
        Backend.until(() -> !refresh.isRefreshing());
        assertTrue(count(news) > 0);

        fashion.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        ProductBean first = (ProductBean) ((BaseQuickAdapter<?, ?>) fashion.getAdapter()).getItem(0);
        // The detail screen gets the product id as a string in the data extra, matching the
        // adapter's first item.
        assertEquals(String.valueOf(first.getId()), detail.getStringExtra(IntentKeys.INSTANCE.getData()));

        int[] buttons = {R.id.mIvKefu, R.id.mTvAddress2, R.id.mLayoutSearch, R.id.mBtnSign, R.id.mLayoutM1,
                R.id.mLayoutM2, R.id.mLayoutM3, R.id.mBtnFashion, R.id.mLayoutM4, R.id.mLayoutM5};
        Class<?>[] pages = {MessageActivity.class, AddressActivity.class, SearchActivity.class, DailySignActivity.class,
                NewShotActivity.class, SeriesActivity.class, SeriesActivity.class, SeriesActivity.class,
                UShopActivity.class, VideoInfoActivity.class};
        // Buttons and pages are paired by index, and three different buttons all lead to
        // SeriesActivity.
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            assertEquals(pages[i].getName(), next(main));
        }

        // Tapping the ad image switches the main screen to the product tab, and the update dialog
        // stays visible.
        find(home.getChildFragmentManager(), AdDialog.class).requireView().findViewById(R.id.mIvBg).performClick();
        Backend.until(() -> shows(main, ProductNewFragment.class));
        assertFalse(shows(main, HomeFragment.class));
        assertEquals(View.VISIBLE, find(main.getSupportFragmentManager(), UpdateDialogFragment.class).requireView().getVisibility());
    }

    @Test
    public void theQrScannerHandsBackNothingAndUShopShowsItsImagesInAPager() {
        MainActivity main = Screens.build(MainActivity.class).setup().get();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        home.requireView().findViewById(R.id.mIvScan).performClick();
        TipDialog ask = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // The camera prompt is the TipDialog whose title is the permission_camera_title
            // string. The loop keeps the last such dialog.
            if (f instanceof TipDialog && f.requireView().findViewById(R.id.mTvTitle) != null
                    && ((TextView) f.requireView().findViewById(R.id.mTvTitle)).getText().toString()
                    .equals(main.getString(R.string.permission_camera_title))) ask = (TipDialog) f;
        }
        assertNotNull(ask);
        ask.requireView().findViewById(R.id.mBtnOk).performClick();
        // Without the permission, OK starts the capture screen for a result, so that screen is
        // read from the for-result queue.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        CustomCaptureActivity capture = Screens.build(CustomCaptureActivity.class, scan).setup().get();
        capture.findViewById(R.id.mBtnClose).performClick();
        assertTrue(capture.isFinishing());
        // The closed capture screen's result code and intent are handed back to the main screen by
        // hand, and the main screen answers with a cancel toast.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Backend.until(() -> Backend.toast() != null);
        assertEquals("取消扫描", Backend.toast());
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA");
        Screens.debounce();
        home.requireView().findViewById(R.id.mIvScan).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // With the permission granted, the scan starts at once. The queue is cleared so that the
        // next started activity can only come from the scan result.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://shop.example/product?id=101&from=share"));
        // Only the id query parameter of the scanned link is used: id=101 becomes the data extra
        // 101 of the fabric detail screen, and from=share plays no part.
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(FabricDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra(IntentKeys.INSTANCE.getData()));

        UShopActivity shop = Screens.build(UShopActivity.class).setup().get();
        assertNotNull(((ImageView) shop.findViewById(R.id.mImageShopBg1)).getDrawable());
        shop.findViewById(R.id.mImageShopBg2).performClick();
        // Tapping the second shop image opens a dialog with a pager, and tapping the pager's image
        // closes the dialog again.
        Dialog pager = ShadowDialog.getLatestDialog();
        assertTrue(pager.isShowing());
        ImageView second = (ImageView) ((ViewPager) pager.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals(2131624078, shadowOf(second.getDrawable()).getCreatedFromResId());
        second.performClick();
        assertFalse(pager.isShowing());
    }

    @Test
    public void confirmingTheUpdateDownloadsTheServersPackage() throws Exception {
        MainActivity main = Screens.build(MainActivity.class).setup().get();
        Backend.until(() -> find(main.getSupportFragmentManager(), UpdateDialogFragment.class) != null);
        View dialog = find(main.getSupportFragmentManager(), UpdateDialogFragment.class).requireView();
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().contains("优化下单流程"));
        dialog.findViewById(R.id.confirm).performClick();
        // Confirming first starts a screen for a result before the download begins.
        Intent allow = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // The result code is CANCELED, yet the update goes on because the package manager now
        // allows installs. The screen therefore goes by that permission, not by the code.
        shadowOf(main).receiveResult(allow, Activity.RESULT_CANCELED, null);
        assertEquals("正在更新...", ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());

        // The service is built from the intent that MainActivity started and given one start
        // command, with flags 0 and start id 1.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        // A lambda cannot assign a local variable, so the started intent is kept in a one-element
        // array. Each check pops one intent, which skips any that are not ACTION_VIEW.
        Intent[] install = new Intent[1];
        Backend.until(() -> (install[0] = shadowOf(service).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        // The install intent points at the package through a content URI, and reading it back must
        // give the bytes the test server delivered.
        try (InputStream in = main.getContentResolver().openInputStream(install[0].getData())) {
            assertEquals("placeholder update package", new String(in.readAllBytes()));
        }
    }

    @Test
    public void skippingTheUpdateGoesOn() {
        MainActivity main = Screens.build(MainActivity.class).setup().get();
        Backend.until(() -> find(main.getSupportFragmentManager(), UpdateDialogFragment.class) != null);
        find(main.getSupportFragmentManager(), UpdateDialogFragment.class).requireView().findViewById(R.id.cancel).performClick();
        // Cancel removes the dialog fragment from the manager, and the static isShowing() flag
        // must agree.
        Backend.until(() -> find(main.getSupportFragmentManager(), UpdateDialogFragment.class) == null);
        assertFalse(UpdateDialogFragment.isShowing());
        assertTrue(shows(main, HomeFragment.class));
    }
}
