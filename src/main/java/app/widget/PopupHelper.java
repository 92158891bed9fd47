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
    Function1<? super Boolean, Unit> dismissListener;

    public PopupHelper(@NotNull Context context) {
        this.context = context;
    }

    public final void showAsDropDown(@NotNull View anchorView, int xoff, int yoff) {
        PopupWindow popupWindow1 = popupWindow;
        if (popupWindow1 != null) {
            popupWindow1.showAsDropDown(anchorView, xoff, yoff);
        }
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
        PopupWindow popupWindow1 =this.popupWindow;
        if (popupWindow1 != null) {
            View contentView1 = popupWindow1.getContentView();
            if (contentView1 != null) {
                secondText = contentView1.findViewById(R.id.mEt2);
            }
        }
        PopupWindow popupWindow2 = this.popupWindow;
        if (popupWindow2 != null) {
            View contentView2 = popupWindow2.getContentView();
            if (contentView2 != null) {
                View confirmView = contentView2.findViewById(confirmViewId);
                if (confirmView != null) {
                    final EditText firstEdit = firstText;
                    final EditText secondEdit = secondText;
                    confirmView.setOnClickListener(view -> {
                        String str = null;
                        String str2 = null;
                        EditText editText = firstEdit;
                        if (editText != null) {
                            Editable text = editText.getText();
                            if (text != null) {
                                str = text.toString();
                            }
                        }
                        EditText editText2 = secondEdit;
                        if (editText2 != null) {
                            Editable text2 = editText2.getText();
                            if (text2 != null) {
                                str2 = text2.toString();
                            }
                        }
                        listener.invoke(str, str2);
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
    public final View createView(int layout1, int width, int height) {
        View contentView = LayoutInflater.from(context).inflate(layout1, null);
        final PopupWindow popupWindow1 = new PopupWindow(contentView, width, height);
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setOnDismissListener(() -> {
            Function1<? super Boolean, Unit> listener = dismissListener;
            if (listener != null) {
                listener.invoke(false);
            }
        });
        popupWindow = popupWindow1;
        return contentView;
    }

    public final void dismiss() {
        PopupWindow popupWindow1 = popupWindow;
        if (popupWindow1 != null) {
            popupWindow1.dismiss();
        }
    }
}
