/*
 * Lists the user's VIP payment records page by page, with pull to refresh. loadData asks the
 * presenter for the current page and page size. The result arrives in showVipRecords and goes to
 * showData, which fills the adapter from createAdapter. The user and config callbacks of the
 * shared VipView contract do nothing here.
 */
package com.lorrenia.tes.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.bean.VipConfigBean;
import com.lorrenia.tes.model.bean.VipRecordBean;
import com.lorrenia.tes.model.http.response.Data;

import base.BaseListActivity;

import app.presenter.VipPresenter;

import app.adapter2.VipRecordAdapter;

import ui.view.contract.VipView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipRecordActivity extends BaseListActivity<VipRecordBean, VipView, VipPresenter> implements VipView {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void showUserInfo(@Nullable UserBean userBean) {

    }

    @Override
    protected void initView() {
        // Injection supplies the presenter that loadData uses.
        buildComponent().injectVipRecordActivity(this);
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        // Both list views are found through the view cache, using ids from activity_vip_record.
        return (RecyclerView)this.findCachedView(R.id.mRecyclerView);
    }

    @Override
    @Nullable
    public SwipeRefreshLayout findRefreshLayout() {
        return (SwipeRefreshLayout)this.findCachedView(R.id.mSwipeRefreshLayout);
    }

    @Override
    public void loadData() {
        // Page number and size come from the base list class, so paging and refreshing decide
        // which slice is asked for.
        getPresenter().loadVipRecords(getPage(), getPageSize());
    }

    @Override
    public void showVipRecords(@Nullable Data<VipRecordBean> record) {
        showData(record);
    }

    @Override
    public void showVipConfigs(@Nullable List<VipConfigBean> configs) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_record;
    }

    @Override
    @NotNull
    public VipRecordAdapter createAdapter() {
        return new VipRecordAdapter();
    }

    @Nullable
    public View findCachedView(int id) {
        // Same lookup as the detail screen: a cache hit is returned directly, and a missing view
        // gives null without being cached.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }

            cache.put(id, found);
            view = found;
        }

        return view;
    }
}
