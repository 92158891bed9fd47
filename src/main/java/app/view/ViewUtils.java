/*
 * Helpers for touch interception across a view's ancestors and for swapping a background without
 * losing padding.
 */
package app.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static void setDisallowInterceptForParents(@NonNull View view, boolean disallowIntercept) {
        final ViewParent parent = view.getParent();
        if (parent != null) {
            ViewParent p = parent;
            // Every QMUIPullRefreshLayout up the parent chain has its refresh finished, whatever
            // the value of disallowIntercept.
            while (p != null) {
                if (p instanceof QMUIPullRefreshLayout) {
                    ((QMUIPullRefreshLayout) p).finishRefresh();
                }

                p = p.getParent();
            }

            // Only the direct parent is called; a ViewGroup passes
            // requestDisallowInterceptTouchEvent on to its own parent.
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * 设置背景并保持 padding
     */
    public static void setBackgroundKeepPadding(View view, Drawable drawable) {
        // setBackground can replace the view's padding with the drawable's own padding, so the
        // four values are saved first and restored afterwards.
        int[] mPaddingForBg = new int[]{
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom(),
        };
        view.setBackground(drawable);
        view.setPadding(mPaddingForBg[0], mPaddingForBg[1], mPaddingForBg[2], mPaddingForBg[3]);
    }
}
