// Stand-in for com.chad.library.adapter.base.util.AdapterUtilsKt (BaseRecyclerViewAdapterHelper AAR not on Maven's class path): only the members this app uses.
package com.chad.library.adapter.base.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class AdapterUtilsKt {
    private AdapterUtilsKt() {
    }

    /** Inflates layoutResId with parent's layout params, not attached. */
    public static View getItemView(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }
}
