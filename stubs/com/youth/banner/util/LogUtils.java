// Stand-in for com.youth.banner.util.LogUtils (youth Banner AAR not on Maven's class path): only the members this app uses.
package com.youth.banner.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e("banner_log", msg);
    }
}
