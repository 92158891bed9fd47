/*
 * Read and write access to the logged-in user's stored data. Every getter and setter goes through
 * one PrefHelper that is resolved lazily on first use. If that lookup yields null, getters return
 * null and setters do nothing. setUser also mirrors the nickname and id, and clear wipes all five
 * stored fields.
 */
package app.common;

import android.text.TextUtils;

import com.lorrenia.tes.model.bean.UserBean;

import kotlin.Lazy;

import kotlin.LazyKt;

import org.jetbrains.annotations.Nullable;

import prefs.PrefHelper;

public final class UserManager {

    public final static UserManager instance = new UserManager();

    /**
     * Kotlin lazy runs the provider once and caches its result, including null, so a session
     * missing at first access stays missing.
     */
    private static final Lazy sessionLazy = LazyKt.lazy(UserSessionProvider.instance);

    private UserManager() {
    }

    @Nullable
    public final String getToken() {
        PrefHelper session = this.getSession();
        return session == null ? null : session.getToken();
    }

    @Nullable
    public final PrefHelper getSession() {
        return (PrefHelper) sessionLazy.getValue();
    }

    @Nullable
    public final UserBean getUser() {
        PrefHelper session = this.getSession();
        return session == null ? null : session.getUser();
    }

    @Nullable
    public final String getUserId() {
        PrefHelper session = this.getSession();
        return session == null ? null : session.getUserId();
    }

    @Nullable
    public final String getNickName() {
        PrefHelper session = this.getSession();
        return session == null ? null : session.getNickName();
    }

    /**
     * Logged in means a non-empty nickname and user id; the token is not checked.
     */
    public final boolean isLoggedIn() {
        return !TextUtils.isEmpty(this.getNickName()) && !TextUtils.isEmpty(this.getUserId());
    }

    public final void setToken(@Nullable String token) {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setToken(token);
        }
    }

    /**
     * A null user clears the bean, nickname and id together.
     */
    public final void setUser(@Nullable UserBean user) {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setUser(user);
        }

        String value = user == null ? null : user.getNickName();
        this.setNickName(value);
        // Converts the numeric id to decimal text, for example 42 becomes "42".
        value = user != null ? Long.valueOf(user.getId()).toString() : null;
        this.setUserId(value);
    }

    public final void setUserId(@Nullable String id) {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setUserId(id);
        }

    }

    public final void setNickName(@Nullable String nickName) {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setNickName(nickName);
        }

    }

    public final void setPhone(@Nullable String phone) {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setPhone(phone);
        }

    }

    /**
     * Clears phone, user id, nickname, user bean and token. Each re-fetch returns the same cached
     * session object.
     */
    public final void clear() {
        PrefHelper session = getSession();
        if (session != null)
            session.setPhone(null);
        session = getSession();
        if (session != null)
            session.setUserId(null);
        session = getSession();
        if (session != null)
            session.setNickName(null);
        session = getSession();
        if (session != null)
            session.setUser(null);
        session = getSession();
        if (session != null)
            session.setToken(null);
    }
}
