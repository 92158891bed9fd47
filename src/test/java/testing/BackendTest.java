package testing;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.UserManager;

/** Base of the tests that talk to the backend stand-in: starts it once, and each test begins signed out. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void signOut() {
        Backend.count();
        UserManager.instance.clear();
    }

    /**
     * Lets answers still on their way land in this test, then takes each screen it opened through
     * its end, so that nothing it started reaches the next test's setup.
     */
    @After
    public void endScreens() {
        Backend.quiet();
        Screens.close();
        Backend.quiet();
    }
}
