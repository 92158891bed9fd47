/*
 * Drives the home, city picker, message, new-shot, daily-sign, search and series screens under
 * Robolectric against the test backend, and checks both what the views show and what the server
 * records afterwards. Each test builds activities through Screens, polls with Backend.until until
 * lists load or server state changes, and then asserts. The helpers find a fragment by class,
 * count adapter rows safely and select one account's server records. Before every test a signed-in
 * session is set up, so each screen opens for that account.
 */
package com.lorrenia.tes.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.items;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lorrenia.tes.R;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.SearchHistory;
import com.lorrenia.tes.ui.product.FabricDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import db.DatabaseHelper;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** The city picker, messages, new shots, daily sign and search (#14, jobs 6, 7, 8). */
public class PagesTest extends BackendTest {

    @Before
    public void signIn() {
        // Runs before each test: sets the navigator's code-sent flag and then logs in with the
        // fixed number, so every activity built afterwards starts signed in.
        App.companion.getInstance().getComponent().navigator().setCodeSent(true);
        Backend.login("13800000002");
    }

    /**
     * Returns the first fragment that is an instance of cls among the activity's support fragment
     * manager's fragments, or null. Only that manager's own fragments are searched, not child
     * fragments, so the result fragments here must be attached directly to the activity.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /**
     * Yields 0 while no adapter is attached, so Backend.until conditions can be polled before a
     * list has finished binding.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Keeps only records of the given kind whose mobileUserId is 2, the account the assertions
     * compare against. Every record of that kind must carry a mobileUserId field for getAsLong to
     * succeed.
     */
    private static List<JsonObject> mine(String kind) {
        return Backend.server.records(kind).stream().filter(r -> r.get("mobileUserId").getAsLong() == 2).collect(Collectors.toList());
    }

    @Test
    public void aCityChosenBySearchShowsOnHome() {
        MainActivity main = Screens.build(MainActivity.class).setup().get();
        ShadowLocationManager places = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        shadowOf(main.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        places.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Baseline count of location update listeners taken before the picker opens, so the check
        // after it is destroyed proves it removed the listeners it added.
        int listening = places.getLocationUpdateListeners().size();
        ActivityController<AddressActivity> screen = Screens.build(AddressActivity.class).setup();
        AddressActivity picker = screen.get();
        RecyclerView cities = picker.findViewById(R.id.listCity);
        Backend.until(() -> count(cities) > 16);
        // The city list carries exactly one header view, which is why later row lookups add 1 to a
        // city's index.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) cities.getAdapter()).getHeaderLayoutCount());
        ((TextView) picker.findViewById(R.id.mEtInput)).setText("杭");
        RecyclerView found = picker.findViewById(R.id.listSearch);
        Backend.until(() -> count(found) > 0);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layoutListSearch).getVisibility());
        // Tapping the first match both closes the picker and passes the city back, which the home
        // fragment's address label must then show.
        found.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // The picker is taken through pause, stop and destroy so its location listener cleanup
        // actually runs before the count is compared.
        screen.pause().stop().destroy();
        assertEquals(listening, places.getLocationUpdateListeners().size());
        TextView shown = find(main, HomeFragment.class).requireView().findViewById(R.id.mTvAddress);
        Backend.until(() -> shown.getText().toString().equals("杭州市"));
        assertEquals("杭州市", shown.getText().toString());
    }

    @Test
    public void theSideBarScrollsTheCitiesInLetterOrderToTheTouchedLetter() {
        AddressActivity picker = Screens.build(AddressActivity.class).setup().get();
        RecyclerView cities = picker.findViewById(R.id.listCity);
        Backend.until(() -> count(cities) > 16);
        List<String> letters = new ArrayList<>();
        // Collects each city's upper-cased letter in adapter order; the next assertion requires
        // this list to already be sorted.
        for (Object city : items(cities)) letters.add(((AddressBean) city).getLetters().toUpperCase());
        assertEquals(letters.stream().sorted().collect(Collectors.toList()), letters);

        View bar = picker.findViewById(R.id.sideBar);
        // 28 equal slots are two top entries plus 26 letters; 2 + 18 (A to R) = 20 slots come
        // before S, and the extra 0.5 puts the touch at the centre of slot 20 so rounding cannot
        // land on a neighbouring letter.
        float y = bar.getHeight() * 20.5f / 28; // "S": after the two top entries and A to R
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // On ACTION_DOWN the bar's letter dialog must already show the touched letter.
        assertEquals("S", ((TextView) picker.findViewById(R.id.tvDialog)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        // Child 0 is the header, so 1 + the first index of S in the sorted letters is the first S
        // city's row.
        View shanghai = cities.getChildAt(1 + letters.indexOf("S"));
        // Scrolling happens after ACTION_UP, so the test waits until the list's scroll offset
        // reaches that row's top.
        Backend.until(() -> cities.getScrollY() == shanghai.getTop());
        assertEquals("上海市", ((TextView) shanghai.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(shanghai.getTop(), cities.getScrollY());
    }

    @Test
    public void messagesAreMarkedReadNewShotsLikedAndTheDailySignLogged() {
        MessageActivity messages = Screens.build(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.mListMessage);
        // Waits until the list length equals the number of messages the server holds for this
        // account.
        Backend.until(() -> count(list) == mine("messages").size());
        assertEquals(mine("messages").size(), count(list));
        messages.findViewById(R.id.mTvAll).performClick();
        // Tapping the mark-all control must set isRead to 1 on every one of this account's server
        // messages.
        Backend.until(() -> mine("messages").stream().allMatch(m -> m.get("isRead").getAsInt() == 1));
        assertTrue(mine("messages").stream().allMatch(m -> m.get("isRead").getAsInt() == 1));

        NewShotActivity shots = Screens.build(NewShotActivity.class).setup().get();
        RecyclerView shotList = shots.findViewById(R.id.mRecyclerView);
        Backend.until(() -> count(shotList) == Backend.server.records("newShots").size());
        shotList.getChildAt(0).findViewById(R.id.tvLike).performClick();
        // The like label changes text once the like succeeds; the server is then expected to hold
        // a collect with resourceType 3 for resourceId 1 and user 2.
        Backend.until(() -> ((TextView) shotList.getChildAt(0).findViewById(R.id.tvLike)).getText().toString().endsWith("人已喜欢"));
        assertTrue(Backend.server.records("collects").stream().anyMatch(c -> c.get("resourceType").getAsInt() == 3
                && c.get("resourceId").getAsLong() == 1 && c.get("mobileUserId").getAsLong() == 2));

        // Sign-log count before opening the daily sign page; opening it must add exactly one log
        // and load the card image.
        int logs = mine("signLogs").size();
        DailySignActivity sign = Screens.build(DailySignActivity.class).setup().get();
        Backend.until(() -> ((ImageView) sign.findViewById(R.id.mIvPicCard)).getDrawable() != null && mine("signLogs").size() > logs);
        assertNotNull(((ImageView) sign.findViewById(R.id.mIvPicCard)).getDrawable());
        assertEquals(logs + 1, mine("signLogs").size());
    }

    @Test
    public void searchShowsHotListsSortsFiltersOpensAResultKeepsTheKeyAndTheSeriesPageSearchesByKey() {
        SearchActivity search = Screens.build(SearchActivity.class).setup().get();
        RecyclerView hot = find(search, SearchFragment.class).requireView().findViewById(R.id.listFabric);
        Backend.until(() -> count(hot) > 0);
        // Before the toggle the first hot item has sourceType 1; tapping mLayoutFabric reloads the
        // hot list so the first item has sourceType 2.
        assertEquals(1, ((ProductBean) items(hot).get(0)).getSourceType());
        find(search, SearchFragment.class).requireView().findViewById(R.id.mLayoutFabric).performClick();
        Backend.until(() -> ((ProductBean) items(hot).get(0)).getSourceType() == 2);

        ((TextView) search.findViewById(R.id.mEtInput)).setText("棉");
        search.findViewById(R.id.mTvSearch).performClick();
        View results = find(search, SearchResultFragment.class).requireView();
        RecyclerView found = results.findViewById(R.id.listSearch);
        // Searching with the keyword swaps in the result fragment; the wait holds until every
        // result name contains the keyword.
        Backend.until(() -> count(found) > 0 && items(found).stream().allMatch(p -> ((ProductBean) p).getName().contains("棉")));
        assertEquals(View.VISIBLE, results.getVisibility());
        TabLayout sorts = results.findViewById(R.id.mTabLayout);
        ((View) sorts.getTabAt(2).getCustomView().getParent()).performClick();
        Backend.until(() -> {
            List<ProductBean> shown = items(found);
            // Passes only when prices never decrease from one row to the next; a list of zero or
            // one rows passes at once.
            for (int i = 1; i < shown.size(); i++) if (shown.get(i - 1).getPrice().compareTo(shown.get(i).getPrice()) > 0) return false;
            return true;
        });
        results.findViewById(R.id.mLayoutKz).performClick();
        // Tapping mLayoutKz opens the weight-range popup, taken as the application's most recent
        // popup window.
        PopupWindow weight = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) weight.getContentView().findViewById(R.id.mEt1)).setText("100");
        ((TextView) weight.getContentView().findViewById(R.id.mEt2)).setText("160");
        // layoutRight applies the 100 to 160 range; exactly two results remain, and the next check
        // also fixes their order.
        weight.getContentView().findViewById(R.id.layoutRight).performClick();
        Backend.until(() -> count(found) == 2);
        List<String> names = new ArrayList<>();
        for (Object p : items(found)) names.add(((ProductBean) p).getName());
        assertEquals(List.of("精梳棉府绸", "棉麻混纺"), names);
        found.getChildAt(0).performClick();
        // The result row starts the detail screen through the hosting SearchActivity, so the
        // started intent is read from it.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(FabricDetailActivity.class.getName(), detail.getComponent().getClassName());

        // A fresh search screen must show the keyword just searched as its only history text.
        SearchActivity again = Screens.build(SearchActivity.class).setup().get();
        View history = find(again, SearchFragment.class).requireView();
        assertEquals(View.VISIBLE, history.findViewById(R.id.mLayoutHistory).getVisibility());
        assertEquals("棉", ((TextView) history.findViewById(R.id.tvHistory)).getText().toString());

        MainActivity main = Screens.build(MainActivity.class).setup().get();
        find(main, HomeFragment.class).requireView().findViewById(R.id.mLayoutM2).performClick();
        // The intent the home tile started is used to build the series screen, so it receives
        // whatever extras the home page put on it.
        SeriesActivity series = Screens.build(SeriesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView inSeries = find(series, SearchResultFragment.class).requireView().findViewById(R.id.listSearch);
        Backend.until(() -> count(inSeries) > 1);
        Backend.quiet(); // the page searches twice as it opens (first load and first resume)
        // Full count before filtering; the keyed search must return a non-empty, strictly smaller
        // subset.
        int all = count(inSeries);
        ((TextView) series.findViewById(R.id.mEtInput)).setText("衬衫");
        series.findViewById(R.id.mTvSearch).performClick();
        Backend.until(() -> count(inSeries) > 0 && items(inSeries).stream().allMatch(p -> ((ProductBean) p).getName().contains("衬衫")));
        assertTrue(count(inSeries) > 0 && count(inSeries) < all);
    }

    @Test
    public void clearingTheSearchHistoryHidesIt() {
        // The history row is written straight to the local database before the screen opens, so
        // the history section starts visible.
        SearchHistory kept = new SearchHistory();
        kept.setName("真丝");
        DatabaseHelper history = new DatabaseHelper();
        history.insertHistory(kept);
        SearchActivity search = Screens.build(SearchActivity.class).setup().get();
        View page = find(search, SearchFragment.class).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.mLayoutHistory).getVisibility());
        // The delete icon must both hide the history section and empty the database table, which
        // is queried through the same helper.
        page.findViewById(R.id.mIvDelete).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.mLayoutHistory).getVisibility());
        assertTrue(history.queryHistory().isEmpty());
        history.close();
    }
}
