// Stand-in for com.bigkoo.pickerview.view.BasePickerView (pickerview AAR not on Maven's class path): only the members this app uses.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Shows the picker's content in a dialog at the bottom of the screen. */
public abstract class BasePickerView {
    protected final Context context;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** The picker's content; made once, on the first show(). */
    protected abstract View createContent();

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createContent());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    protected void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
