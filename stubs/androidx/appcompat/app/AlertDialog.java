// Stand-in for androidx.appcompat.app.AlertDialog (AAR not on Maven's class path): only the members this app uses.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/** Wraps the platform AlertDialog, which shows the title, message, items and buttons. */
public class AlertDialog implements DialogInterface {
    /**
     * The AndroidX AlertDialog is itself a Dialog. This one only wraps a platform AlertDialog, so
     * the window that is shown is the platform dialog, not this object.
     */
    private final android.app.AlertDialog mDialog;

    AlertDialog(android.app.AlertDialog dialog) {
        mDialog = dialog;
    }

    public void show() {
        mDialog.show();
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public void cancel() {
        mDialog.cancel();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mBuilder.setMessage(message);
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mBuilder.setItems(items, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(mBuilder.create());
        }
    }
}
