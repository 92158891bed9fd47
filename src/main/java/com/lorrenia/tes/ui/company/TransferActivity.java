/*
 * Lists transfer targets with a keyword search so that one order can be handed to a chosen entry.
 * The order id and a source type arrive in the intent. Each row's transfer button asks for
 * confirmation, then sends the order id and that row's mobile user id to the presenter. When the
 * presenter calls showTransferEmpty, the source type decides whether to open MainActivity or close
 * this screen.
 */
package com.lorrenia.tes.ui.company;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.constant.IntentKeys;

import app.rx.UiExtensions;

import app.view.contract.TransferView;

import base.BaseListActivity;

import presenter.TransferPresenter;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.TransferBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.view.ClearEditText;
import com.lorrenia.tes.ui.view.TipDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.adapter.TransferAdapter;

/**
 * 功能：(订单转单页面)
 */
public final class TransferActivity extends BaseListActivity<TransferBean,
        TransferView, TransferPresenter> implements TransferView {

    private @Nullable TransferAdapter transferAdapter;
    private @Nullable String searchKeyword;
    /**
     * Defaults to 0 when the intent carries no id, and is sent as text in transferOrder.
     */
    private long orderId;
    /**
     * Defaults to 0, which is the value that makes showTransferEmpty open MainActivity.
     */
    private int sourceType;

    public @NotNull Map<Integer, View> viewCache = new LinkedHashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {
        buildComponent().injectTransferActivity(this);
    }

    @Override
    protected void initUi() {
        orderId = getIntent().getLongExtra(IntentKeys.INSTANCE.getId(), 0);
        sourceType = getIntent().getIntExtra(IntentKeys.INSTANCE.getCenterType(), 0);

        this.initSearch();
        this.initAdapter();
        super.initUi();
    }

    private void initSearch() {
        findCachedView(R.id.mTvSearch).setOnClickListener(v -> {
            // A search restarts at page 1 using the text now in the input field, which loadData
            // then sends with the page size.
            setPage(1);
            searchKeyword = String.valueOf(((ClearEditText) findCachedView(R.id.mEtInput)).getText());
            loadData();
        });
    }

    private void initAdapter() {
        transferAdapter = new TransferAdapter();
        transferAdapter.addChildClickViewIds(R.id.tv_transfer);
        if (transferAdapter != null) transferAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TransferBean transferBean = (TransferBean) adapter.getItemOrNull(position);
            if (transferBean == null) return;
            switch (view.getId()) {
                case R.id.tv_transfer:
                    // Only the row's mobile user id is taken here; the order id comes from the
                    // intent.
                    showTransferDialog(transferBean.getMobileUserId());
                    break;
            }
        });
    }

    private void showTransferDialog(String mobileUserId) {
        new TipDialog.TipDialogBuilder()
                .setTitle("友情提示")
                .setContent("订单即将转给您的推广企业，\n转单后无法取消，请确认！")
                .setOk("确认转单", new Function0<Unit>() {
                    @Override public Unit invoke() {
                        // orderId is turned into text, so 1024 becomes "1024", and is paired with
                        // the chosen target's mobile user id.
                        getPresenter().transferOrder(String.valueOf(orderId), mobileUserId);
                        return Unit.INSTANCE;
                    }
                })
                .setCancel("取消", null)
                .show(getSupportFragmentManager());
    }

    /**
     * Returns null if initAdapter has not run yet.
     */
    @Override public @NotNull TransferAdapter createAdapter() {
        return transferAdapter;
    }

    @Override public void loadData() {
        getPresenter().loadTransferList(searchKeyword, getPage(), getPageSize());
    }

    @Override public void showTransferList(@Nullable Data<TransferBean> staffBeanData) {
        showData(staffBeanData);
    }

    /**
     * A sourceType of 0 launches MainActivity with index 3 in its bundle, while any other value
     * just finishes this activity.
     */
    @Override public void showTransferEmpty() {
        if (sourceType == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getIndex(), 3);
            UiExtensions.launchActivity(TransferActivity.this, MainActivity.class, bundle);
        } else {
            finish();
        }
    }

    /**
     * Checks viewCache first, then findViewById. Only non-null views are stored, so a missing id
     * is searched again on the next call.
     */
    public @Nullable View findCachedView(int viewId) {
        View targetView = viewCache.get(viewId);
        if (targetView == null) targetView = findViewById(viewId);
        if (targetView != null) viewCache.put(viewId, targetView);
        return targetView;
    }

    @Override public @Nullable RecyclerView findRecyclerView() {
        return (RecyclerView) findCachedView(R.id.mRecyclerView);
    }

}
