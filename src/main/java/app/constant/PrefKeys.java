/*
 * Returns fixed preference key strings, each starting with pre_, from getters on one shared
 * INSTANCE.
 */
package app.constant;

import org.jetbrains.annotations.NotNull;

/**
 * 偏好设置的键名
 */
public final class PrefKeys {

    @NotNull
    public static final PrefKeys INSTANCE = new PrefKeys();

    private PrefKeys() {
    }

    @NotNull
    public final String getAddress() {
        return "pre_address";
    }

    @NotNull
    public final String getNoticePush() {
        return "pre_notice_push";
    }

    @NotNull
    public final String getPhone() {
        return "pre_phone";
    }

    @NotNull
    public final String getShowPrivacy() {
        return "pre_show_privacy";
    }

    @NotNull
    public final String getUser() {
        return "pre_user";
    }

    @NotNull
    public final String getUserId() {
        return "pre_user_id";
    }

    @NotNull
    public final String getUserName() {
        return "pre_user_name";
    }

    @NotNull
    public final String getUserToken() {
        // Changing any of these literals leaves values already saved under the old key out of
        // reach through the new one.
        return "pre_user_token";
    }
}
