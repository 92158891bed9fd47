// Stand-in for com.chad.library.adapter.base.listener.OnLoadMoreListener (BaseRecyclerViewAdapterHelper AAR not on Maven's class path).
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
