/*
 * Shows a paged list of application records (ApplyInfo) on top of BaseListActivity. Each row has a
 * verification icon that opens VerificationActivity with the whole record and a detail icon that
 * opens AuditRecordActivity with only the record's id. Every onResume goes back to page 1 and
 * requests the list, so it reloads on first show and each time the user returns from either
 * screen; results arrive in onApplyInfoLoaded and go to showData.
 */
package com.lorrenia.tes.ui.company;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.ApplyInfoAdapter;

import base.BaseListActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ApplyInfo;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.mine.VerificationActivity;

import app.constant.IntentKeys;

import app.view.contract.ApplyInfoView;

import app.rx.UiExtensions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.AuditPresenter;

/**
 * 企业管理
 */
public final class AuditActivity extends BaseListActivity<ApplyInfo, ApplyInfoView, AuditPresenter> implements ApplyInfoView {
    @Nullable
    private ApplyInfoAdapter auditAdapter;

    @Nullable
    private String searchKeyword;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    protected void initUi() {
        // initAdapter must run before the base setup, because createAdapter throws
        // NullPointerException while auditAdapter is still null.
        initParams();
        initAdapter();
        super.initUi();
    }

    private void initParams() {
    }

    @Override
    protected void initView() {
        buildComponent().injectAuditActivity(this);
    }

    @Nullable
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    private void initAdapter() {
        auditAdapter = new ApplyInfoAdapter();
        auditAdapter.addChildClickViewIds(R.id.mImgVerification, R.id.mImgDetail);
        auditAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A position with no item, for example one from a stale click, is ignored.
            ApplyInfo item = (ApplyInfo) adapter.getItemOrNull(position);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.mImgVerification: {
                    Bundle bundle = new Bundle();
                    // The whole record travels as a Serializable, while the detail screen gets
                    // only the id and loads the record itself.
                    bundle.putSerializable(IntentKeys.INSTANCE.getData(), item);
                    UiExtensions.launchActivity(this, VerificationActivity.class, bundle);
                    break;
                }
                case R.id.mImgDetail:
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentKeys.INSTANCE.getId(), item.getId());
                    UiExtensions.launchActivity(this, AuditRecordActivity.class, bundle);
                    break;
            }
        });
    }

    /**
     * Single-record results are not used on this list screen.
     */
    @Override
    public void showApplyInfo(@Nullable ApplyInfo applyInfo) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setPage(1);
        loadData();
    }

    @NotNull
    @Override
    public ApplyInfoAdapter createAdapter() {
        return Objects.requireNonNull(auditAdapter);
    }

    @Nullable
    @Override
    public RecyclerView findRecyclerView() {
        return (RecyclerView) findCachedView(R.id.mRecyclerView);
    }

    @Override
    public void loadData() {
        // A null keyword goes out as an empty string; page and page size come from the base list's
        // paging state.
        getPresenter().getApplyList(searchKeyword == null ? "" : searchKeyword, this.getPage(), this.getPageSize());
    }

    @Override
    public void onApplyInfoLoaded(@Nullable Data<ApplyInfo> applyInfos) {
        this.showData(applyInfos);
    }
}
