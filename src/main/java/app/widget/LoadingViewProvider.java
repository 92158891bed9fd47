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
        View view = viewHolder.getView(R.id.vLoadingStart);
        return view;
    }

    /**
     * 加载结束
     */
    @Override
    @NotNull
    public View getLoadEndView(@NotNull BaseViewHolder viewHolder) {
        View view = viewHolder.getView(R.id.vLoadingEnd);
        return view;
    }

    /**
     * 加载失败
     */
    @Override
    @NotNull
    public View getLoadFailView(@NotNull BaseViewHolder viewHolder) {
        View view = viewHolder.getView(R.id.vLoadingFailed);
        return view;
    }

    /**
     * 加载中
     */
    @Override
    @NotNull
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        View view = holder.getView(R.id.vLoadingEmpty);
        return view;
    }

    /**
     * 根布局
     */
    @Override
    @NotNull
    public View getRootView(@NotNull ViewGroup parent) {
        View view = AdapterUtilsKt.getItemView(parent, R.layout.view_list_loading_start);
        return view;
    }
}
