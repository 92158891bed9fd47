// Stand-in for com.luck.picture.lib.utils.DoubleUtils (PictureSelector AAR not on Maven's class path): only the members this app uses.
package com.luck.picture.lib.utils;

import android.os.SystemClock;

public final class DoubleUtils {
    private static final long INTERVAL_MS = 600;
    private static long lastClick;

    private DoubleUtils() {
    }

    /** True when called again within 600 ms of the last call that returned false. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
