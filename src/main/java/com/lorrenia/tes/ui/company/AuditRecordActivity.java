/*
 * Shows the audit log of one application. It reads the application id from the intent, sets up a
 * vertical list and asks the presenter for that application's detail. The result comes back
 * through showApplyInfo, which replaces the list with the record's audit logs; the list-page
 * callback onApplyInfoLoaded does nothing here.
 */
package com.lorrenia.tes.ui.company;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.AuditLogAdapter;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ApplyInfo;
import com.lorrenia.tes.model.bean.AuditLog;
import com.lorrenia.tes.model.http.response.Data;

import app.constant.IntentKeys;

import app.view.contract.ApplyInfoView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.AuditPresenter;

public final class AuditRecordActivity extends BaseMvpActivity<ApplyInfoView, AuditPresenter> implements ApplyInfoView {
    @Nullable
    private AuditLogAdapter auditLogAdapter;
    @Nullable
    private String applyId;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void showApplyInfo(@Nullable ApplyInfo applyInfo) {
        if (auditLogAdapter != null) {
            List<AuditLog> auditLogs = applyInfo == null ? null : applyInfo.getAuditLogs();
            // A null record or a null log list passes null to setNewInstance instead of a list;
            // otherwise the logs are copied into a new mutable list.
            auditLogAdapter.setNewInstance(auditLogs == null ? null : CollectionsKt.toMutableList(auditLogs));
        }
    }

    @Override
    public void onApplyInfoLoaded(@Nullable Data<ApplyInfo> applyInfos) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_record;
    }

    @Override
    protected void initUi() {
        applyId = getIntent().getStringExtra(IntentKeys.INSTANCE.getId());
        // The adapter has to exist before the request, since showApplyInfo ignores any result
        // while auditLogAdapter is null.
        initRecyclerView();
        // A missing id extra is requested as an empty string.
        getPresenter().getApplyDetail(applyId == null ? "" : applyId);
    }

    @Override
    protected void initView() {
        buildComponent().injectAuditRecordActivity(this);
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

    private void initRecyclerView() {
        RecyclerView mRecyclerView = (RecyclerView) findCachedView(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        auditLogAdapter = new AuditLogAdapter();
        mRecyclerView.setAdapter(auditLogAdapter);
    }
}
