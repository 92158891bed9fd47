// Stand-in for com.chad.library.adapter.base.loadmore.BaseLoadMoreView (BaseRecyclerViewAdapterHelper AAR not on Maven's class path): the members the app's load-more view overrides.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The load-more row: its root, and the four state views inside it, one of which shows at a time. */
public abstract class BaseLoadMoreView {
    public abstract View getRootView(ViewGroup parent);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadComplete(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);
}
