/*
 * Wraps one PopupWindow built from a layout and lets callers fill and show it. createView must run
 * first, because it inflates the layout, creates the window and stores it; until then the view
 * setters and dismiss do nothing. The setters look views up by id in the window's content view at
 * call time, and the confirm handler reads the two text fields only when clicked. A single
 * listener receives true when the window is shown and false when it is dismissed.
 */
package app.widget;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrenia.tes.R;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 弹窗popuwindow
 */

public final class PopupHelper {
    private PopupWindow popupWindow;
    private final Context context;
    /**
     * Shared by showAsDropDown, which invokes it with true, and the window's dismiss callback,
     * which invokes it with false. While null, no one is notified.
     */
    Function1<? super Boolean, Unit> dismissListener;

    public PopupHelper(@NotNull Context context) {
        this.context = context;
    }

    public final void showAsDropDown(@NotNull View anchorView, int xoff, int yoff) {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchorView, xoff, yoff);
        }
        // The listener is notified after showAsDropDown returns, with true meaning shown.
        Function1<? super Boolean, Unit> listener = dismissListener;
        if (listener != null) {
            listener.invoke(true);
        }
    }

    public final void setTitle(int viewId, @NotNull String title) {
        TextView textView = null;
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            View contentView = popupWindow.getContentView();
            if (contentView != null) {
                textView = contentView.findViewById(viewId);
            }
        }
        if (textView != null) {
            textView.setText(title);
        }
    }

    public final void setDismissListener(@NotNull Function1<? super Boolean, Unit> listener) {
        dismissListener = listener;
    }

    /**
     * Binds a click handler to confirmViewId that passes the current text of mEt1 and mEt2 to
     * listener. A field absent from the layout yields null for its argument. The fields are looked
     * up now, but their text is read at each click, so calling this before the user types works.
     */
    public final void setConfirmListener(int confirmViewId, @NotNull Function2<? super String, ? super String, Unit> listener) {
        EditText secondText = null;
        EditText firstText = null;
        PopupWindow popupWindow = this.popupWindow;

        if (popupWindow != null) {
            View contentView = popupWindow.getContentView();
            if (contentView != null) {
                firstText = contentView.findViewById(R.id.mEt1);
            }
        }
        if (popupWindow != null) {
            View contentView = popupWindow.getContentView();
            if (contentView != null) {
                secondText = contentView.findViewById(R.id.mEt2);
            }
        }
        if (popupWindow != null) {
            View contentView = popupWindow.getContentView();
            if (contentView != null) {
                View confirmView = contentView.findViewById(confirmViewId);
                if (confirmView != null) {
                    final EditText firstEdit = firstText;
                    final EditText secondEdit = secondText;
                    confirmView.setOnClickListener(view -> {
                        String firstValue = null;
                        String secondValue = null;
                        if (firstEdit != null) {
                            Editable text = firstEdit.getText();
                            if (text != null) {
                                firstValue = text.toString();
                            }
                        }
                        if (secondEdit != null) {
                            Editable text = secondEdit.getText();
                            if (text != null) {
                                secondValue = text.toString();
                            }
                        }
                        listener.invoke(firstValue, secondValue);
                    });
                }
            }
        }
    }

    public final void setHint(int viewId, @NotNull String hint) {
        EditText editText = null;
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            View contentView = popupWindow.getContentView();
            if (contentView != null) {
                editText = contentView.findViewById(viewId);
            }
        }
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    @NotNull
    public final View createView(int layoutId, int width, int height) {
        // Inflating with a null parent drops the root's layout params, so the width and height
        // passed here set the window size instead.
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // Focusable lets EditTexts in the popup take keyboard input. With outside touch enabled, a
        // tap outside dismisses the popup, which fires the listener with false.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            Function1<? super Boolean, Unit> listener = dismissListener;
            if (listener != null) {
                listener.invoke(false);
            }
        });
        // Calling createView again replaces the stored window, so later calls act only on the
        // newest one.
        this.popupWindow = popupWindow;
        return contentView;
    }

    public final void dismiss() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
