/*
 * Wraps android.util.Log: errors and warnings go under one fixed tag with the caller's tag in
 * brackets, and debug output stays off while DEBUG is false.
 */
package app.common2;

import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppLog {
    @NotNull
    public static final AppLog instance = new AppLog();
    private static final String TAG = "Vii";
    private static final boolean DEBUG = false;

    private AppLog() {}

    /**
     * Bit 2 of mask means the tag was omitted and swaps in "T"; other bits and marker are ignored.
     */
    public static void logError$default(AppLog logger, String msg, String tag, int mask, Object marker) {
        if ((mask & 2) != 0) {
            tag = "T";
        }
        logger.logError(msg, tag);
    }

    public final void logError(@NotNull String msg, @Nullable String tag) {
        Log.e(TAG, "[" + tag + "] " + msg);
    }

    public final void logDebug(@NotNull String tag, @NotNull String content) {
        if (DEBUG) {
            Log.d(tag, content);
        }
    }

    public final void logWarning(@NotNull String msg, @Nullable String tag) {
        Log.w(TAG, "[" + tag + "] " + msg);
    }
}
