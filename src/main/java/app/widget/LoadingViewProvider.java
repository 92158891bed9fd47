/*
 * Supplies the load-more footer for a paged list adapter. getRootView inflates one row layout, and
 * each state getter returns a child of that row by id, which the base class switches between
 * according to the load state.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.util.AdapterUtilsKt;

/**
 * loading数据提供
 */
public final class LoadingViewProvider extends BaseLoadMoreView {


    /**
     * 加载完成
     */
    @Override
    @NotNull
    public View getLoadComplete(@NotNull BaseViewHolder viewHolder) {
        return viewHolder.getView(R.id.vLoadingStart);
    }

    /**
     * 加载结束
     */
    @Override
    @NotNull
    public View getLoadEndView(@NotNull BaseViewHolder viewHolder) {
        return viewHolder.getView(R.id.vLoadingEnd);
    }

    /**
     * 加载失败
     */
    @Override
    @NotNull
    public View getLoadFailView(@NotNull BaseViewHolder viewHolder) {
        return viewHolder.getView(R.id.vLoadingFailed);
    }

    /**
     * 加载中
     */
    @Override
    @NotNull
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        // The in-progress state maps to the vLoadingEmpty child and the complete state to
        // vLoadingStart. All four ids must exist in view_list_loading_start.
        return holder.getView(R.id.vLoadingEmpty);
    }

    /**
     * 根布局
     */
    @Override
    @NotNull
    public View getRootView(@NotNull ViewGroup parent) {
        return AdapterUtilsKt.getItemView(parent, R.layout.view_list_loading_start);
    }
}
