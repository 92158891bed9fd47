// Stand-in for com.chad.library.adapter.base.module.BaseLoadMoreModule (BaseRecyclerViewAdapterHelper AAR not on Maven's class path): only the members this app uses.
package com.chad.library.adapter.base.module;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The load-more row after the items. It shows while a listener and a view are set, loading is
 * enabled, there is data, and it was not ended with gone = true. When the row is shown in the
 * "complete" state the module turns to "loading" and calls the listener (posted to the main
 * Looper); loadMoreComplete / loadMoreEnd move it on.
 */
public class BaseLoadMoreModule {
    private static final int COMPLETE = 0;
    private static final int LOADING = 1;
    private static final int END = 2;

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private BaseLoadMoreView loadMoreView;
    private boolean enableLoadMore;
    private boolean loadEndGone;
    private int status = COMPLETE;
    private boolean loadPosted;
    private BaseViewHolder boundHolder;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setLoadMoreView(BaseLoadMoreView view) {
        loadMoreView = view;
    }

    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnableLoadMore(true);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enableLoadMore = enable;
        if (!had && hasLoadMoreView()) {
            status = COMPLETE;
        }
        if (had != hasLoadMoreView()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        status = COMPLETE;
        adapter.notifyDataSetChanged();
    }

    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        loadEndGone = gone;
        status = END;
        adapter.notifyDataSetChanged();
    }

    public boolean hasLoadMoreView() {
        return listener != null && loadMoreView != null && enableLoadMore
                && !(status == END && loadEndGone) && !adapter.getData().isEmpty();
    }

    /** New data (setList / setNewInstance): loading may be asked for again. */
    public void reset() {
        status = COMPLETE;
        loadEndGone = false;
    }

    /**
     * Binds the row: shows the view for the current state. In the "complete" state a load is
     * asked for once the current pass is over (so several binds in a row ask only once).
     */
    public void convert(BaseViewHolder holder) {
        boundHolder = holder;
        showState(holder);
        if (status == COMPLETE && !loadPosted) {
            loadPosted = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                loadPosted = false;
                if (status != COMPLETE || !hasLoadMoreView()) {
                    return;
                }
                status = LOADING;
                showState(boundHolder);
                listener.onLoadMore();
            });
        }
    }

    private void showState(BaseViewHolder holder) {
        show(loadMoreView.getLoadingView(holder), status == LOADING);
        show(loadMoreView.getLoadComplete(holder), status == COMPLETE);
        show(loadMoreView.getLoadEndView(holder), status == END);
        show(loadMoreView.getLoadFailView(holder), false);
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
