// Stand-in for com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout (QMUI AAR not on Maven's class path): only the members this app uses.
package com.qmuiteam.qmui.widget.pullRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A container that never shows a pull-to-refresh state, so finishing a refresh has nothing to undo. */
public class QMUIPullRefreshLayout extends FrameLayout {
    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishRefresh() {
    }
}
