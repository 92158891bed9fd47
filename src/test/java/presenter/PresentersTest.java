package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.EventEnum;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.SearchHistory;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.view.ProductView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.common.UserManager;
import app.common2.AppActions;
import app.di.AppComponent;
import app.login.LoginPresenter;
import contract.AddressView;
import contract.TokenCheckView;
import contract.VerifyCodeView;
import login.LoginView;
import testing.Backend;
import testing.BackendTest;

/** The rules presenters hold, through the presenters with the backend stand-in. */
public class PresentersTest extends BackendTest {

    /** Records what a presenter told its screen. */
    static class Screen implements TokenCheckView, VerifyCodeView, AddressView, ProductView, LoginView {
        final List<String> calls = new ArrayList<>();
        List<AddressBean> cities;
        List<AddressBean> hot;
        List<? extends SearchHistory> history;

        @Override public void showDialog(String msg, Boolean cancelable, Boolean outside) { }
        @Override public void hideDialog() { }
        @Override public void showToast(String msg) { calls.add("toast:" + msg); }
        @Override public void onTokenInvalid() { calls.add("tokenInvalid"); }
        @Override public void showStartPage(String url) { calls.add("startPage"); }
        @Override public void showCountdown(String seconds) { }
        @Override public void showCodeSent() { calls.add("codeSent"); }
        @Override public void showCodeNotSent() { calls.add("codeNotSent"); }
        @Override public void onLoggedIn() { calls.add("loggedIn"); }
        @Override public void onNotLoggedIn() { calls.add("notLoggedIn"); }
        @Override public void showCityList(List<AddressBean> list) { cities = list; }
        @Override public void showHotCities(List<AddressBean> list) { hot = list; }
        @Override public void showSearchResult(List<AddressBean> list) { }
        @Override public void onHistoryLoaded(List<? extends SearchHistory> histories) { history = histories; }
        @Override public void onSearchResult(List<ProductBean> results) { }
        @Override public void onProductsLoaded(List<ProductBean> products) { }
        @Override public void onProductLoaded(Data<ProductBean> page) { }
        @Override public void onCountdownTick(String text) { }
        @Override public void onCountdownFinished() { }
        @Override public void onLoginSuccess() { calls.add("loginSuccess"); }
    }

    private static AppComponent app() {
        return App.companion.getInstance().getComponent();
    }

    private static void logInLocally() {
        UserManager.instance.setUser(new Gson().fromJson("{\"id\":1,\"nickName\":\"小林\"}", UserBean.class));
    }

    @Test
    public void tokenInvalidClearsTheUserAndTellsTheScreen() {
        logInLocally();
        Screen screen = new Screen();
        new TokenCheckPresenter(app().navigator(), app().apiRepository()).attachView(screen);
        Backend.pause();
        AppActions.instance.postEvent(EventEnum.TOKEN_INVALID);
        Backend.until(() -> screen.calls.contains("tokenInvalid"));
        assertTrue(screen.calls.contains("tokenInvalid"));
        assertFalse(UserManager.instance.isLoggedIn());
    }

    @Test
    public void splashGoesOnByLoginStateAndConsent() {
        Screen screen = new Screen();
        VerifyCodePresenter presenter = new VerifyCodePresenter(app().navigator(), app().apiRepository());
        presenter.attachView(screen);
        presenter.onCodeRequest();
        presenter.onCountdownFinished();
        logInLocally();
        presenter.onCountdownFinished();
        assertEquals(List.of("codeNotSent", "notLoggedIn", "loggedIn"), screen.calls);
    }

    @Test
    public void citiesComeInPinyinOrderAndAtMostTwelveHot() {
        Screen screen = new Screen();
        CityPickerPresenter presenter = new CityPickerPresenter(app().navigator(), app().apiRepository());
        presenter.attachView(screen);
        presenter.getAddress(2, "", "");
        presenter.loadHotCity();
        Backend.until(() -> screen.cities != null && screen.hot != null);
        assertTrue(screen.cities.size() > 1);
        for (int i = 1; i < screen.cities.size(); i++) {
            String before = presenter.toPinyin(screen.cities.get(i - 1).getName().substring(0, 1));
            String after = presenter.toPinyin(screen.cities.get(i).getName().substring(0, 1));
            assertTrue(before + " <= " + after, before.compareTo(after) <= 0);
        }
        assertTrue(screen.hot.size() <= 12 && !screen.hot.isEmpty());
    }

    @Test
    public void searchHistoryIsKeptAndCleared() {
        Screen screen = new Screen();
        SearchPresenter presenter = new SearchPresenter(app().navigator(), app().localStorage(), app().apiRepository());
        presenter.attachView(screen);
        presenter.saveHistory("真丝");
        presenter.saveHistory("棉麻");
        assertEquals("棉麻", screen.history.get(0).getName());
        assertEquals(2, screen.history.size());
        presenter.clearHistory();
        assertTrue(screen.history.isEmpty());
    }

    @Test
    public void aFailedCallReachesTheScreensErrorPath() {
        Screen screen = new Screen();
        LoginPresenter presenter = new LoginPresenter(app().navigator(), app().apiRepository());
        presenter.attachView(screen);
        presenter.userLogin("13800000001", "000000x");
        Backend.until(() -> !screen.calls.isEmpty());
        assertEquals(List.of("toast:验证码错误或已过期"), screen.calls);
        assertFalse(UserManager.instance.isLoggedIn());
    }
}
