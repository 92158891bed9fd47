/*
 * Shows a paged two-column grid of VideoBean items and sends a tapped item to a detail screen
 * chosen by its type. initUi builds the adapter, asks the presenter for the current page, then
 * runs the base class setup. Loaded pages come back through onDataLoaded and are handed to
 * showData. createAdapter, findRecyclerView and findRefreshLayout supply the adapter, list and
 * refresh views to the list base class, and each view is looked up once and then kept in
 * viewCache.
 */
package com.lorrenia.tes.ui.video;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.VideoAdapter;

import com.lorrenia.tes.R;
import app.rx.UiExtensions;
import app.constant.IntentKeys;
import base.BaseListActivity;
import com.lorrenia.tes.model.bean.VideoBean;
import com.lorrenia.tes.model.http.response.Data;

import presenter.VideoPresenter;

import view.VideoView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class VideoInfoActivity extends BaseListActivity<VideoBean, VideoView, VideoPresenter> implements VideoView {
   /**
    * Created in initAdapter and null until initUi runs, so createAdapter depends on that order.
    */
   @Nullable
   private VideoAdapter adapter;

    /**
     * Maps a view id to the view found for it; filled lazily by findViewCached and only with
     * non-null results.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void initAdapter() {
        adapter = new VideoAdapter();

        adapter.setLayoutId(R.id.mLayoutCover);
        if (adapter != null) {
            // Taps go to the static onItemClick with this activity as the context for launching
            // the next screen.
            adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
                 onItemClick(VideoInfoActivity.this, clickedAdapter, view, position);  });
        }
    }

    // Opens the picture or video page depending on the clicked item's type.
    private static final void onItemClick(VideoInfoActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Class target;
        Bundle bundle;
        // If getItem yields null the click ends with no navigation.
        VideoBean item = (VideoBean) adapter.getItem(position);
        if (item == null) {
         return;
        } else {
            // Type 1 opens VideoPicActivity and type 2 opens VideoPlayActivity; any other type
            // returns before launching, so it is ignored.
            switch (item.getType()) {
                case 1:
                    target=VideoPicActivity.class;
                    bundle = new Bundle();
                    break;
                case 2:
                    target=VideoPlayActivity.class;
                    bundle = new Bundle();
                    break;
                default:
                    return;
            }
            // Both target screens read this id with getIntExtra under the same key and fall back
            // to 0 when it is absent.
            bundle.putInt(IntentKeys.INSTANCE.getId(), item.getId());
            Unit unit = Unit.INSTANCE;
            UiExtensions.launchActivity(activity, target, bundle);
        }
    }

    /**
     * Calls findViewById only the first time an id is found; a miss returns null and is not
     * cached, so a later call searches again.
     */
    @Nullable
    public View findViewCached(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View found = this.findViewById(viewId);
            if (found == null) {
                return null;
            }

            view = found;
            cache.put(viewId, found);
        }

        return view;
    }

    @Override
    public void bindBean(@Nullable VideoBean bean) {

    }

    @NotNull
    @Override
    public VideoAdapter createAdapter() {
        VideoAdapter videoAdapter = this.adapter;
        // Throws if initAdapter has not run yet, because the field is assigned only there.
        Intrinsics.checkNotNull(videoAdapter);
        return videoAdapter;
    }
    @Override
    protected  int getLayoutId(){
        return R.layout.activity_video_info;
    }


    @Override
    public void onDataLoaded(@Nullable Data<VideoBean> data) {
            showData(data);
    }

    @Override
    protected void initUi() {
        // The adapter is built first so it exists before any later call to createAdapter; the
        // first page request is sent before the base setup runs.
        initAdapter();
        loadData();
        super.initUi();
    }

    @Override
    protected void initView() {
        buildComponent().injectVideoInfoActivity(this);
    }

    @NotNull
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, scrolling vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Nullable
    @Override
    public RecyclerView findRecyclerView() {
        return  ((RecyclerView)findViewCached(R.id.mRecyclerView));
    }

    @Nullable
    @Override
    public SwipeRefreshLayout findRefreshLayout() {
        return (SwipeRefreshLayout) this.findViewCached(R.id.swipeRefreshLayout);
    }
    @Override
    public void loadData() {
        // Requests the page given by the base class's page counter and page size; results return
        // through onDataLoaded.
        this.getPresenter().getVideoList(this.getPage(), this.getPageSize());
    }

}
