/*
 * Covers phone login from the agreement dialog through the SMS code to the main tabs, a rejected
 * code, the countdown that re-enables resending, and the checks on the third-party login button.
 * The code screen reads the phone number from the data extra. codeScreen() supplies that extra
 * directly, while the first test takes the intent the login screen starts.
 */
package com.lorrenia.tes.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.next;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.main.WebActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.common.UserManager;
import app.constant.IntentKeys;
import app.rx.RxResponseKt;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** Logging in with a phone and its SMS code, or with WeChat (#14, jobs 2 and 3). */
public class LoginTest extends BackendTest {

    @Before
    public void codeAlreadySent() {
        // Sets the navigator flag that the launch tests see turned on once the privacy terms are
        // accepted.
        App.companion.getInstance().getComponent().navigator().setCodeSent(true);
    }

    @After
    public void realClock() {
        // One test replaces RxJava's computation scheduler with a TestScheduler. Without this
        // reset, later tests would keep it, and their timers would move only when advanced by
        // hand.
        RxJavaPlugins.reset();
    }

    private static Fragment shown(FragmentActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        return null;
    }

    private static GetCodeActivity codeScreen() {
        Intent intent = new Intent(App.companion.getInstance(), GetCodeActivity.class)
                .putExtra(IntentKeys.INSTANCE.getData(), "13800000001");
        return Screens.build(GetCodeActivity.class, intent).setup().get();
    }

    @Test
    public void aPhoneAndItsSmsCodeOpenTheMainTabsAndLaterCallsCarryTheToken() {
        LoginActivity login = Screens.build(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.mEtPhone)).setText("13800000001");
        login.findViewById(R.id.mBtnLogin).performClick();
        // With the agreement box unticked, the login button raises the agreement dialog instead of
        // going on.
        Backend.until(() -> shown(login, WarnDialog.class) != null);
        Fragment warn = shown(login, WarnDialog.class);
        warn.requireView().findViewById(R.id.mTvProtocol2).performClick();
        assertEquals(WebActivity.class.getName(), next(login));
        // OK both ticks the box and moves on to the code screen, as the next two checks show.
        warn.requireView().findViewById(R.id.mBtnOk).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.mCheckBox)).isChecked());
        Intent toCode = shadowOf(login).getNextStartedActivity();
        assertEquals(GetCodeActivity.class.getName(), toCode.getComponent().getClassName());

        GetCodeActivity code = Screens.build(GetCodeActivity.class, toCode).setup().get();
        TextView countdown = code.findViewById(R.id.mTvCountdown);
        Backend.until(() -> countdown.getText().toString().startsWith("重新获取验证码("));
        assertFalse(countdown.isEnabled());
        ((TextView) code.findViewById(R.id.mEtCode)).setText(Backend.lastCode());
        // No button is pressed: typing the received code is enough to log in.
        Backend.until(() -> UserManager.instance.isLoggedIn());
        assertEquals(MainActivity.class.getName(), next(code));
        // The profile is fetched through the app's own component after login. Getting this phone
        // back shows that later calls use the new session.
        assertEquals("13800000001", RxResponseKt.handleResult(
                App.companion.getInstance().getComponentHelper().getUserInfo()).blockingFirst().getMobile());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        GetCodeActivity code = codeScreen();
        Backend.until(() -> ((TextView) code.findViewById(R.id.mTvCountdown)).getText().toString().contains("("));
        ((TextView) code.findViewById(R.id.mEtCode)).setText(Backend.lastCode().equals("000000") ? "111111" : "000000");
        // The code typed above is 000000, or 111111 when 000000 is the real one, so it is always
        // wrong.
        Backend.until(() -> Backend.toast() != null);
        assertEquals("验证码错误或已过期", Backend.toast());
        assertFalse(UserManager.instance.isLoggedIn());
        assertNull(next(code));
    }

    @Test
    public void whenTheCountdownEndsTheLabelResendsTheCode() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        GetCodeActivity code = codeScreen();
        TextView countdown = code.findViewById(R.id.mTvCountdown);
        // Nothing on the replaced scheduler runs until triggerActions() is called. It is called
        // inside each check so the first tick can set the label to 60s.
        Backend.until(() -> {
            clock.triggerActions();
            return countdown.getText().toString().equals("重新获取验证码(60s)");
        });
        // Sixty seconds of virtual time run the countdown to its end in one step.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        Backend.until(() -> countdown.isEnabled());
        assertEquals("重新获取验证码", countdown.getText().toString());
        int sent = Backend.server.smsLog().size();
        countdown.performClick();
        Backend.until(() -> {
            clock.triggerActions();
            return !countdown.isEnabled();
        });
        // One click on the re-enabled label sends exactly one more SMS through the test server.
        assertEquals(sent + 1, Backend.server.smsLog().size());
    }

    @Test
    public void weChatLoginAsksForTheAgreementThenFindsWeChatNotInstalled() {
        LoginActivity login = Screens.build(LoginActivity.class).setup().get();
        login.findViewById(R.id.mLayoutWc).performClick();
        assertEquals("请阅读并同意相关协议", Backend.toast());
        login.findViewById(R.id.mCheckBox).performClick();
        login.findViewById(R.id.mLayoutWc).performClick();
        // Once the terms are agreed, the login stops at the check for the third-party app, which
        // is not installed in the test environment.
        assertEquals("请安装微信", Backend.toast());
    }
}
