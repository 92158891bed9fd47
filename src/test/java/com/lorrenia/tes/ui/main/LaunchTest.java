/*
 * Starts the app the way the launcher does and checks where it leads. A first-time user, with the
 * code-sent flag off, confirms the privacy dialog and reaches login. A logged-in user with the
 * flag on goes straight to the main tabs and sees the home list filled.
 */
package com.lorrenia.tes.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.ui.login.LoginActivity;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** The app starts the way a phone starts it: from the manifest's launcher. */
public class LaunchTest extends BackendTest {

    @Before
    public void noCodeSentYet() {
        App.companion.getInstance().getComponent().navigator().setCodeSent(false);
    }

    /**
     * The launcher activity is resolved from the manifest through the package manager rather than
     * named, so the test follows whatever activity the manifest declares.
     */
    private static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return Screens.build(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static Intent next(Activity activity) {
        // Waits for a started activity and then pops it from the queue, so each call returns the
        // next one.
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aFirstTimeUserAgreesToThePrivacyTermsAndReachesLogin() throws Exception {
        Activity launch = launch();
        assertTrue(launch instanceof LaunchActivity);
        // The privacy dialog is the latest dialog shown, and its done button accepts the terms.
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnDone).performClick();
        Intent next = next(launch);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Accepting the terms turns the code-sent flag on.
        assertTrue(App.companion.getInstance().getComponent().navigator().isCodeSent());
    }

    @Test
    public void aLoggedInUserReachesTheMainTabsWithTheHomeData() throws Exception {
        Backend.login("13800000002");
        App.companion.getInstance().getComponent().navigator().setCodeSent(true);

        // With a session and the flag on, the launch goes straight to the main tabs.
        Intent next = next(launch());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Screens.build(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.mListNew);
        assertNotNull(list);
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
