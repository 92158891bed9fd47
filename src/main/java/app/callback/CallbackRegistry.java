package app.callback;

import android.os.Bundle;

import errors.ErrorHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of one-shot result callbacks keyed by string
 */
public final class CallbackRegistry {
    
    public static final Map<String, ResultListener> callbacks = new ConcurrentHashMap<>();
    
    /**
     * Interface for result listeners
     */
    public interface ResultListener {
        void onResult(int code, String msg, Bundle data);
    }
    
    /**
     * Removes the callback registered for the key and passes the result to it
     */
    public static void dispatchResult(String key, int code, String msg, Bundle data) {
        // Removing before invoking makes each callback one-shot. A second dispatch for the same
        // key finds nothing, and a listener that registers the key again is kept.
        ResultListener listener = callbacks.remove(key);
        if (listener != null) {
            try {
                listener.onResult(code, msg, data);
            } catch (Throwable e) {
                ErrorHandler.handle(e);
            }
        }
    }
}
