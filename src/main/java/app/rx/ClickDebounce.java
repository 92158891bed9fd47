/*
 * Installs click listeners that drop repeat clicks on the same view within a time window. Every
 * listener shares the single ClickRecord, which holds the hash of the last view that ran its
 * action and the time it ran. setOnDebouncedClick can first send a logged-out user to
 * LoginActivity, and it uses the record's configured interval. setOnThrottledClick takes the
 * window as an argument instead. Exceptions thrown by an action are printed and swallowed.
 */
package app.rx;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorrenia.tes.ui.login.LoginActivity;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.common.UserManager;

import kotlin.jvm.functions.Function0;

/**
 * Click debounce functionality
 */
public final class ClickDebounce {
    
    /**
     * Sets OnClickListener with optional login check and global click blocking
     */
    public static void setOnDebouncedClick(
            @NotNull View view,
            boolean checkLogin,
            @NotNull Function0<Unit> clickAction
    ) {
        view.setOnClickListener(v -> {
            // Login check
            if (checkLogin && !UserManager.instance.isLoggedIn()) {
                // This path opens the login screen and returns before it touches the click record,
                // so repeated taps while logged out are not debounced.
                Context context = view.getContext();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return;
            }
            
            // Same view clicked again: ignore clicks within the configured interval
            if (view.hashCode() == ClickRecord.INSTANCE.getLastViewHash()) {
                long now = System.currentTimeMillis();
                long delta = now - ClickRecord.INSTANCE.getLastClickTime();
                // The check is inclusive: with an interval of 500 ms and a last click at 1000, a
                // click at 1500 is dropped and one at 1501 runs.
                if (delta <= ClickRecord.INSTANCE.getClickInterval()) {
                    return;
                }
                // The window restarts only from accepted clicks, so dropped clicks never extend
                // it.
                ClickRecord.INSTANCE.setLastClickTime(System.currentTimeMillis());
                try {
                    clickAction.invoke();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // A view with a different hash runs its action at once and becomes the tracked view,
            // so clicks that alternate between two views are never debounced.
            ClickRecord.INSTANCE.setLastViewHash(view.hashCode());
            ClickRecord.INSTANCE.setLastClickTime(System.currentTimeMillis());
            try {
                clickAction.invoke();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sets OnClickListener with default parameters
     */
    public static void setOnDebouncedClick$default(
            View view,
            boolean checkLogin,
            Function0<Unit> clickAction,
            int i,
            Object obj
    ) {
        // Bit 0 of the mask marks checkLogin as omitted, which defaults it to true.
        if ((i & 1) != 0) {
            checkLogin = true;
        }
        setOnDebouncedClick(view, checkLogin, clickAction);
    }

    /**
     * Sets view click throttling
     */
    public static void setOnThrottledClick(
            @NotNull View view,
            long debounceMs,
            @NotNull Function0<Unit> clickAction
    ) {
        view.setOnClickListener(v -> {
            long now = System.currentTimeMillis();

            // Same view clicked again: ignore clicks within debounceMs
            if (view.hashCode() == ClickRecord.INSTANCE.getLastViewHash()) {
                long delta = now - ClickRecord.INSTANCE.getLastClickTime();
                // A debounceMs of 0 still drops a second click within the same millisecond.
                if (delta <= debounceMs) {
                    return;
                }
                ClickRecord.INSTANCE.setLastClickTime(System.currentTimeMillis());
                try {
                    clickAction.invoke();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }

            ClickRecord.INSTANCE.setLastViewHash(view.hashCode());
            ClickRecord.INSTANCE.setLastClickTime(System.currentTimeMillis());
            try {
                clickAction.invoke();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }
}
