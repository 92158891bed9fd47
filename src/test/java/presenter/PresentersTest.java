/*
 * Drives two presenters against the test backend and records what they tell a fake screen. The
 * first test sets a user and attaches a TokenCheckPresenter. It then posts TOKEN_INVALID on the
 * app's event bus and expects the screen to be told and the user to be cleared. The second test
 * asks a CityPickerPresenter for the city list and the hot cities. It checks that adjacent cities
 * are in pinyin order of their first character and that between 1 and 12 hot cities come back.
 */
package presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.EventEnum;
import com.lorrenia.tes.model.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.common.UserManager;
import app.common2.AppActions;
import app.di.AppComponent;
import contract.AddressView;
import contract.TokenCheckView;
import testing.Backend;
import testing.BackendTest;

/** The rules presenters hold, through the presenters with the backend stand-in. */
public class PresentersTest extends BackendTest {

    /** Records what a presenter told its screen. */
    static class Screen implements TokenCheckView, AddressView {
        /**
         * Toasts and token callbacks are kept as tagged strings in arrival order, so a test can
         * check that a call happened with contains().
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Both lists stay null until the presenter delivers them, and the wait in the city test
         * polls for exactly that.
         */
        List<AddressBean> cities;
        List<AddressBean> hot;

        /**
         * Dialog show and hide calls are ignored; only results and messages matter to these tests.
         */
        @Override public void showDialog(String msg, Boolean cancelable, Boolean outside) { }
        @Override public void hideDialog() { }
        @Override public void showToast(String msg) { calls.add("toast:" + msg); }
        @Override public void onTokenInvalid() { calls.add("tokenInvalid"); }
        @Override public void showCityList(List<AddressBean> list) { cities = list; }
        @Override public void showHotCities(List<AddressBean> list) { hot = list; }
        @Override public void showSearchResult(List<AddressBean> list) { }
    }

    private static AppComponent app() {
        // The presenters get the app's own navigator and API repository, which Backend.start has
        // already pointed at the test server.
        return App.companion.getInstance().getComponent();
    }

    @Test
    public void tokenInvalidClearsTheUserAndTellsTheScreen() {
        // A user must be set first, so the assertion at the end shows the event cleared it.
        UserManager.instance.setUser(new Gson().fromJson("{\"id\":1,\"nickName\":\"小林\"}", UserBean.class));
        Screen screen = new Screen();
        new TokenCheckPresenter(app().navigator(), app().apiRepository()).attachView(screen);
        // Waiting until no counted Rx work is left and the main looper is idle lets anything
        // attachView started end before the event is posted.
        Backend.quiet();
        AppActions.instance.postEvent(EventEnum.TOKEN_INVALID);
        Backend.until(() -> screen.calls.contains("tokenInvalid"));
        assertTrue(screen.calls.contains("tokenInvalid"));
        assertFalse(UserManager.instance.isLoggedIn());
    }

    @Test
    public void citiesComeInPinyinOrderAndAtMostTwelveHot() {
        Screen screen = new Screen();
        CityPickerPresenter presenter = new CityPickerPresenter(app().navigator(), app().apiRepository());
        presenter.attachView(screen);
        presenter.getAddress(2, "", "");
        presenter.loadHotCity();
        // Both answers arrive through the main looper, which until() runs for at most 10 s while
        // polling.
        Backend.until(() -> screen.cities != null && screen.hot != null);
        assertTrue(screen.cities.size() > 1);
        for (int i = 1; i < screen.cities.size(); i++) {
            // Only adjacent pairs are compared, by the pinyin of each name's first character;
            // compareTo <= 0 lets equal first sounds pass.
            String before = presenter.toPinyin(screen.cities.get(i - 1).getName().substring(0, 1));
            String after = presenter.toPinyin(screen.cities.get(i).getName().substring(0, 1));
            assertTrue(before + " <= " + after, before.compareTo(after) <= 0);
        }
        // The hot list must be non-empty and hold at most 12 entries.
        assertTrue(screen.hot.size() <= 12 && !screen.hot.isEmpty());
    }
}
