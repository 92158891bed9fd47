// Stand-in for com.chad.library.adapter.base.module.LoadMoreModule (BaseRecyclerViewAdapterHelper AAR not on Maven's class path): the marker that gives an adapter its load-more module.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
