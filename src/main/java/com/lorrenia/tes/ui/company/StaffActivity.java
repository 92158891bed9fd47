/*
 * Shows a staff list, either for the company whose id came in the intent or, without one, the
 * general staff list. Nothing loads automatically; instead onResume resets to page 1 and reloads,
 * so the list is fetched again each time the screen returns, such as after adding or editing in
 * AddStaffActivity. Company admins see an add button. Row buttons open the edit screen with the
 * staff bean, or, after a confirmation dialog, ask the presenter to hand admin rights to that
 * staff member. When the presenter calls hideStaffLoading, the screen closes.
 */
package com.lorrenia.tes.ui.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.UserManager;

import app.constant.IntentKeys;

import app.rx.ClickDebounce;
import app.rx.UiExtensions;

import app.view.contract.StaffView;

import base.BaseListActivity;

import presenter.StaffPresenter;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.StaffBean;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.view.TipDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.adapter.StaffAdapter;

/**
 * 功能：(员工列表页面)
 */
public final class StaffActivity extends BaseListActivity<StaffBean,
        StaffView, StaffPresenter> implements StaffView {

    /**
     * Built in initAdapter and returned by createAdapter, so it is null before that.
     */
    private @Nullable StaffAdapter staffAdapter;
    /**
     * Read from the intent in initUi. An absent or empty value makes loadData request the
     * unfiltered staff list.
     */
    private @Nullable String companyId;

    public @NotNull Map<Integer, View> viewCache = new LinkedHashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff;
    }

    @Override
    protected void initView() {
        buildComponent().injectStaffActivity(this);
    }

    @Override
    protected void initUi() {
        // Read before anything loads, because loadData branches on it and the first load happens
        // in onResume.
        companyId = getIntent().getStringExtra(IntentKeys.INSTANCE.getId());
        this.initAddButton();
        this.initAdapter();
        super.initUi();
    }

    private void initAddButton() {
        UserBean userBean = UserManager.instance.getUser();
        // Admin means a current user exists and isCompanyAdmin returns exactly 1. With no user,
        // the add button is hidden.
        boolean hasAdmin = userBean != null && userBean.isCompanyAdmin() == 1;
        if (hasAdmin) {
            findCachedView(R.id.mLayoutAdd).setVisibility(View.VISIBLE);
            LinearLayout layoutAdd = (LinearLayout) findCachedView(R.id.mLayoutAdd);
            ClickDebounce.setOnDebouncedClick(layoutAdd, false, new Function0<Unit>() {
                @Override public Unit invoke() {
                    launchAddStaff();
                    return Unit.INSTANCE;
                }
            });
        } else {
            findCachedView(R.id.mLayoutAdd).setVisibility(View.GONE);
        }
    }

    /**
     * Opens AddStaffActivity with no bundle, unlike the edit button, which passes the staff bean
     * under the data key.
     */
    private void launchAddStaff() {
        UiExtensions.launchActivity(StaffActivity.this, AddStaffActivity.class, null);
    }

    /**
     * The first load is left to onResume instead.
     */
    @Override public boolean isAutoLoad() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reset before every reload, so a returning screen starts again from the first
        // page rather than continuing from an older one.
        setPage(1);
        loadData();
    }

    /**
     * Reports that no further page exists, so the list is handled as a single page.
     */
    @Override public boolean hasMore() {
        return false;
    }

    private void initAdapter() {
        staffAdapter = new StaffAdapter();
        staffAdapter.addChildClickViewIds(R.id.tv_change, R.id.tv_edit);
        if (staffAdapter != null) staffAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StaffBean staffBean = (StaffBean) adapter.getItemOrNull(position);
            if (staffBean == null) return;
            switch (view.getId()) {
                case R.id.tv_change:
                    // Only the staff id is passed on, and the presenter is called only after the
                    // user confirms in the dialog.
                    confirmTransferAdmin(staffBean.getId());
                    break;
                case R.id.tv_edit:
                    Bundle editBundle = new Bundle();
                    // The whole bean goes into the bundle as a Serializable for the edit screen.
                    editBundle.putSerializable(IntentKeys.INSTANCE.getData(), staffBean);
                    UiExtensions.launchActivity(StaffActivity.this,
                            AddStaffActivity.class, editBundle);
                    break;
            }
        });
    }

    /**
     * Only the confirm button reaches the presenter, with the staff id captured here. Cancel is
     * given no listener.
     */
    private void confirmTransferAdmin(long staffId) {
        TipDialog.TipDialogBuilder transferDialog = new TipDialog.TipDialogBuilder()
                .setTitle("友情提示")
                .setContent("您已申请企业管理员权限移交，\n移交后您的权限即将消失，请确认是否移交？")
                .setOk("确认移交", new Function0<Unit>() {
                    @Override public Unit invoke() {
                        getPresenter().transferAdmin(staffId);
                        return Unit.INSTANCE;
                    }
                }).setCancel("取消", null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        transferDialog.show(fragmentManager);
    }

    @Override public @NotNull StaffAdapter createAdapter() {
        return staffAdapter;
    }

    /**
     * A non-empty companyId selects the per-company request, while null or "" falls back to
     * loadStaffList. Both requests use the current page and page size.
     */
    @Override public void loadData() {
        if (!TextUtils.isEmpty(companyId)) {
            getPresenter().loadStaffByCompany(companyId, getPage(), getPageSize());
        } else {
            getPresenter().loadStaffList(getPage(), getPageSize());
        }
    }

    @Override public void showStaffList(@Nullable Data<StaffBean> staffBeanData) {
        showData(staffBeanData);
    }

    /**
     * Does nothing when the presenter reports no staff.
     */
    @Override public void showStaffEmpty() {
    }

    /**
     * Ends this activity whenever the presenter calls it.
     */
    @Override public void hideStaffLoading() {
        finish();
    }

    /**
     * Checks viewCache first, then findViewById. Only non-null views are stored, so a missing id
     * is searched again next time.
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
