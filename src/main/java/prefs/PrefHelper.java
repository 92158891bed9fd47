/*
 * Keeps the user's session and a few app settings in one private SharedPreferences file,
 * "tes_prefs", which it opens through the application instance. Strings and booleans are stored as
 * they are. The two bean values, user and address, are written as JSON with Gson and parsed back
 * on read. Every setter writes with apply(), so a later read in the same process sees the new
 * value at once, while the write to disk happens in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.UserBean;

import org.jetbrains.annotations.Nullable;

import app.constant.PrefKeys;

/**
 * 偏好设置: the session (token, user, id, nickname, phone), the chosen city, the privacy consent
 * and the notice switch, kept in the app's SharedPreferences under the keys of PrefKeys.
 */
public final class PrefHelper {

    /**
     * Opened once per PrefHelper, when the helper is constructed, through
     * App.companion.getInstance(); MODE_PRIVATE limits the file to this app.
     */
    private final SharedPreferences preferences =
            App.companion.getInstance().getSharedPreferences("tes_prefs", Context.MODE_PRIVATE);
    /**
     * One Gson instance is reused for every bean read and write.
     */
    private final Gson gson = new Gson();

    @Nullable
    public String getToken() {
        // Returns null when no token was ever stored, or after setToken(null), because putString
        // with a null value removes the key.
        return preferences.getString(PrefKeys.INSTANCE.getUserToken(), null);
    }

    public void setToken(@Nullable String token) {
        preferences.edit().putString(PrefKeys.INSTANCE.getUserToken(), token).apply();
    }

    @Nullable
    public UserBean getUser() {
        // An absent key makes getString return null, and Gson.fromJson returns null for null
        // input, so a missing user comes back as null rather than an exception; malformed stored
        // JSON would throw from Gson.
        return gson.fromJson(preferences.getString(PrefKeys.INSTANCE.getUser(), null), UserBean.class);
    }

    public void setUser(@Nullable UserBean user) {
        // A null user is stored as null, which removes the key, so getUser returns null
        // afterwards.
        preferences.edit().putString(PrefKeys.INSTANCE.getUser(), user == null ? null : gson.toJson(user)).apply();
    }

    @Nullable
    public String getUserId() {
        return preferences.getString(PrefKeys.INSTANCE.getUserId(), null);
    }

    public void setUserId(@Nullable String userId) {
        preferences.edit().putString(PrefKeys.INSTANCE.getUserId(), userId).apply();
    }

    @Nullable
    public String getNickName() {
        // The nickname lives under the getUserName key, not a key of its own.
        return preferences.getString(PrefKeys.INSTANCE.getUserName(), null);
    }

    public void setNickName(@Nullable String nickName) {
        preferences.edit().putString(PrefKeys.INSTANCE.getUserName(), nickName).apply();
    }

    public void setPhone(@Nullable String phone) {
        preferences.edit().putString(PrefKeys.INSTANCE.getPhone(), phone).apply();
    }

    @Nullable
    public AddressBean getAddress() {
        // Missing address behaves as in getUser: the key is absent, getString gives null and
        // fromJson passes null through.
        return gson.fromJson(preferences.getString(PrefKeys.INSTANCE.getAddress(), null), AddressBean.class);
    }

    public void saveAddress(@Nullable AddressBean address) {
        preferences.edit().putString(PrefKeys.INSTANCE.getAddress(), address == null ? null : gson.toJson(address)).apply();
    }

    /**
     * Whether the user has agreed to the privacy terms.
     */
    public boolean isCodeSent() {
        // Defaults to false, so an install that never wrote the flag reads as not yet agreed.
        return preferences.getBoolean(PrefKeys.INSTANCE.getShowPrivacy(), false);
    }

    public void setCodeSent(boolean codeSent) {
        preferences.edit().putBoolean(PrefKeys.INSTANCE.getShowPrivacy(), codeSent).apply();
    }

    /**
     * The notice switch's flag, which LogoutPresenter reads and writes as isLoggedIn.
     */
    public boolean isLoggedIn() {
        // Defaults to true, unlike the consent flag, so the switch reads as on until something
        // writes false.
        return preferences.getBoolean(PrefKeys.INSTANCE.getNoticePush(), true);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(PrefKeys.INSTANCE.getNoticePush(), loggedIn).apply();
    }
}
