package compat;

import android.content.Context;

/**
 * Whether the app has a record of asking for a permission; the records are kept in the
 * "permission_compat" preferences, one boolean per permission name.
 */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    public static boolean hasRequested(Context context, String permission) {
        return context.getSharedPreferences("permission_compat", Context.MODE_PRIVATE)
                .getBoolean(permission, false);
    }
}
