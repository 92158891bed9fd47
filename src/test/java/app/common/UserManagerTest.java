package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorrenia.tes.model.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void loggedInFollowsTheStoredUserUntilCleared() {
        UserManager users = UserManager.instance;
        users.clear();
        assertFalse(users.isLoggedIn());
        users.setToken("t-1");
        assertFalse("a token alone is not a login", users.isLoggedIn());

        users.setUser(new Gson().fromJson("{\"id\":42,\"nickName\":\"Lin\"}", UserBean.class));
        assertTrue(users.isLoggedIn());
        assertEquals("42", users.getUserId());
        assertEquals("Lin", users.getUser().getNickName());

        users.clear();
        assertFalse(users.isLoggedIn());
        assertNull(users.getToken());
        assertNull(users.getUser());
    }
}
