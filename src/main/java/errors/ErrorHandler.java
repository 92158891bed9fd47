package errors;

import android.util.Log;

/**
 * Where a caught failure of a callback ends: it is logged and goes no further.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Throwable e) {
        Log.e("ErrorHandler", "callback failed", e);
    }
}
