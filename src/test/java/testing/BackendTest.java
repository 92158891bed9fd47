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
        UserManager.instance.clear();
    }

    /** Lets answers still on their way land in this test, not in the next one's setup. */
    @After
    public void letAnswersLand() {
        Backend.pause();
    }
}
