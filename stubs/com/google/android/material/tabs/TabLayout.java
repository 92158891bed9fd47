// Stand-in for com.google.android.material.tabs.TabLayout (AAR not on Maven's class path): only the members this app uses.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A horizontal row of tab views of equal widths (MODE_FIXED, the only mode the app sets). Tapping
 * a tab selects it; the first tab added is selected by itself. Listeners hear selected, unselected
 * and reselected.
 */
public class TabLayout extends LinearLayout {
    public static final int MODE_FIXED = 1;

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Tabs always share the width equally, as in MODE_FIXED. */
    public void setTabMode(int mode) {
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        // Nothing checks that the tab came from this layout's newTab(), whereas the library throws
        // IllegalArgumentException for a tab of another TabLayout.
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        addView(tab.mView, tabParams());
        if (setSelected) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    int getTabCount() {
        return mTabs.size();
    }

    Tab getSelectedTab() {
        return mSelected;
    }

    void removeAllTabs() {
        for (Tab tab : mTabs) {
            tab.mPosition = -1;
        }
        mTabs.clear();
        removeAllViews();
        mSelected = null;
    }

    void selectTab(Tab tab) {
        if (tab == mSelected) {
            if (tab != null) {
                for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        Tab old = mSelected;
        mSelected = tab;
        for (Tab t : mTabs) {
            t.updateView();
        }
        if (old != null) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                l.onTabUnselected(old);
            }
        }
        if (tab != null) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                l.onTabSelected(tab);
            }
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
    }

    public static class Tab {
        private final TabLayout mParent;
        final FrameLayout mView;
        private final TextView mTextView;
        int mPosition = -1;
        private View mCustomView;
        private Object mTag;

        Tab(TabLayout parent) {
            mParent = parent;
            Context context = parent.getContext();
            mView = new FrameLayout(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            mView.setPadding(pad, pad, pad, pad);
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mView.addView(mTextView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mView.setClickable(true);
            mView.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            mTextView.setText(text);
            return this;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            mView.removeAllViews();
            mView.addView(view != null ? view : mTextView);
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public void select() {
            mParent.selectTab(this);
        }

        void updateView() {
            boolean selected = mParent.mSelected == this;
            // The selected tab is marked only by its selected state and bold text, whereas the
            // library also draws a selection indicator under it, which this stub does not.
            mView.setSelected(selected);
            mTextView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
