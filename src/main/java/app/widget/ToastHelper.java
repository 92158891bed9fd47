/*
 * Shows short custom toasts centred on screen through a lazily created singleton bound to the
 * application context. Each new toast first cancels the one kept in a static field, so a new
 * message replaces the previous one instead of queuing behind it.
 */
package app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrenia.tes.R;
import com.lorrenia.tes.app.App;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** toast helper */
public final class ToastHelper {

    @NotNull
    public static final Companion companion = new Companion();

    /**
     * Most recently shown toast, shared across calls so that the next show can cancel it.
     */
    @Nullable
    private static Toast toast;

    @Nullable
    private static volatile ToastHelper instance;

    @NotNull
    private final Context context;

    private final void showToast(String content, int duration) {
        cancelToast();
        // The content goes into the toastContent TextView of widget_toast. A null content shows
        // empty text.
        View view = View.inflate(context, R.layout.widget_toast, null);
        View contentView = view.findViewById(R.id.toastContent);
        ((TextView)contentView).setText(content);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
        ToastHelper.toast = toast;
    }

    private final void cancelToast() {
        Toast toast = ToastHelper.toast;
        if (toast != null) {
            toast.cancel();
        }
    }

    private ToastHelper(Context context) {
        this.context = context;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final ToastHelper getInstance() {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second read inside the lock stops two threads from each building an
            // instance.
            ToastHelper helper = instance;
            if (helper == null) {
                synchronized (this) {
                    helper = instance;
                    if (helper == null) {
                        helper = new ToastHelper(App.companion.getInstance());
                        instance = helper;
                    }
                }
            }
            return helper;
        }

        public final void show(@Nullable String content) {
            getInstance().showToast(content, Toast.LENGTH_SHORT);
        }
    }


}
