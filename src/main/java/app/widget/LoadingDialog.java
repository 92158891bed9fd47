/*
 * Builds a title-less Dialog on the dialog_loading layout. Because the constructor is private,
 * instances come only from LoadingDialogBuilder. The builder gathers the message, whether it shows
 * and the two cancel flags through chained setters. build applies them all to a new dialog on each
 * call, so one builder can make several dialogs with the same settings.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Loading dialog: a spinner with an optional message, made through LoadingDialogBuilder.
 */
public final class LoadingDialog extends Dialog {

    /**
     * Private, so that every dialog gets its content view and settings from build.
     */
    private LoadingDialog(@NotNull Context context) {
        super(context);
    }

    public static final class LoadingDialogBuilder {
        @NotNull
        private final Context context;
        @Nullable
        private String message;
        /**
         * By default the message line shows. Both cancel flags start false, so the dialog cannot
         * be dismissed by the back key or by a tap outside.
         */
        private boolean showMessage = true;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        public LoadingDialogBuilder(@NotNull Context context) {
            this.context = context;
        }

        @NotNull
        public LoadingDialogBuilder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        @NotNull
        public LoadingDialogBuilder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        @NotNull
        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NotNull
        public LoadingDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The message line shows only when setShowMessage(true); with no message it keeps the
         * layout's default text.
         */
        @NotNull
        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(context);
            // Dialog requires the no-title feature to be requested before setContentView,
            // otherwise it throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            // findViewById finds the view only after setContentView, which is why this step comes
            // here.
            TextView messageView = dialog.findViewById(R.id.mTvMessage);
            if (message != null) {
                messageView.setText(message);
            }
            messageView.setVisibility(showMessage ? View.VISIBLE : View.GONE);
            dialog.setCancelable(cancelable);
            // Setting this to true also makes the dialog cancelable, even when
            // setCancelable(false) was chosen.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
