/*
 * Lists companies page by page with a keyword search and per-row actions. initUi wires the search
 * button and builds the adapter before handing over to the base list setup. loadData always sends
 * the current keyword, page and page size to the presenter, and its replies come back through
 * showCompanyInfo, showCompanyUpdate and showJdCodeChanged. Row buttons open the staff or order
 * screen with the company id, ask the presenter for that company's credit amount, or take a new
 * code in a dialog and send it to the presenter.
 */
package com.lorrenia.tes.ui.company;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseListActivity;

import presenter.PromotionCompanyPresenter;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.order.OrderActivity;
import com.lorrenia.tes.ui.view.ClearEditText;
import com.lorrenia.tes.ui.view.InputCenterDialog;
import com.lorrenia.tes.ui.view.effect.EffectColorButton;

import app.constant.IntentKeys;

import app.rx.UiExtensions;

import app.view.contract.CompanyInfoView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.adapter.CompanyInfoAdapter;

/**
 * 功能：(推广企业页面)
 */
public final class PromotionCompanyActivity extends BaseListActivity<CompanyInfoBean,
        CompanyInfoView, PromotionCompanyPresenter> implements CompanyInfoView {

    /**
     * Built in initAdapter and handed to the base class by createAdapter. The same instance is
     * searched when a credit amount comes back.
     */
    private @Nullable CompanyInfoAdapter companyAdapter;
    /**
     * Null until the first search tap. After that, each loadData sends whatever text was last read
     * from the input field.
     */
    private @Nullable String searchKeyword;

    /**
     * Maps a view id to the view found for it, and is filled lazily by findCachedView.
     */
    public @NotNull Map<Integer, View> viewCache = new LinkedHashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        buildComponent().injectPromotionCompanyActivity(this);
    }

    /**
     * Search and adapter are set up before super.initUi, so createAdapter returns a built adapter
     * rather than null if the base setup asks for it.
     */
    @Override
    protected void initUi() {
        this.initSearch();
        this.initAdapter();
        super.initUi();
    }

    private void initSearch() {
        findCachedView(R.id.mTvSearch).setOnClickListener(v -> {
            // Resetting to page 1 makes a new keyword start from the first page instead of from
            // the page reached by earlier loading.
            setPage(1);
            searchKeyword = String.valueOf(((ClearEditText) findCachedView(R.id.mEtInput)).getText());
            loadData();
        });
    }

    private void initAdapter() {
        companyAdapter = new CompanyInfoAdapter();
        // Only these four ids inside a row raise the child click listener below.
        companyAdapter.addChildClickViewIds(R.id.tv_enam_tip, R.id.tv_staff, R.id.tv_order, R.id.tv_look);
        if (companyAdapter != null) companyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CompanyInfoBean companyBean = (CompanyInfoBean) adapter.getItemOrNull(position);
            // If there is no item for the tapped position, the tap is ignored.
            if (companyBean == null) return;
            switch (view.getId()) {
                case R.id.tv_look:
                    // 看看远程加载的余额
                    getPresenter().loadCreditAmount(companyBean.getId());
                    break;
                case R.id.tv_staff:
                    Bundle staffBundle = new Bundle();
                    staffBundle.putString(IntentKeys.INSTANCE.getId(), companyBean.getId());
                    UiExtensions.launchActivity(PromotionCompanyActivity.this,
                            StaffActivity.class, staffBundle);
                    break;
                case R.id.tv_order:
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentKeys.INSTANCE.getId(), companyBean.getId());
                    bundle.putInt(IntentKeys.INSTANCE.getCenterType(), 0);
                    UiExtensions.launchActivity(PromotionCompanyActivity.this,
                            OrderActivity.class, bundle);
                    break;
                case R.id.tv_enam_tip:
                    InputCenterDialog.Builder inputBuilder = new InputCenterDialog.Builder()
                            .setTitle("修改金蝶编码")
                            .setHint("请输入新的金蝶编码")
                            .setConfirmListener(new Function1<String, Unit>() {
                                @Override public Unit invoke(String codeValue) {
                                    // The entered text goes to the presenter unchanged, keyed by
                                    // the id of the company whose row was tapped.
                                    getPresenter().updateCompanyCode(companyBean.getId(),
                                            codeValue);
                                    return Unit.INSTANCE;
                                }
                            });
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    inputBuilder.show(fragmentManager);
                    break;
            }
        });
    }

    /**
     * Returns null if called before initAdapter has run.
     */
    @Override public @NotNull CompanyInfoAdapter createAdapter() {
        return companyAdapter;
    }

    @Override public void loadData() {
        getPresenter().loadCompanies(searchKeyword, getPage(), getPageSize());
    }

    @Override public void showCompanyInfo(@Nullable Data<CompanyInfoBean> companyBeanData) {
        showData(companyBeanData);
    }

    /**
     * Walks the loaded rows and counts positions until the id matches. For example, a match on the
     * third row gives companyIndex 2, so only that row is redrawn. Only the first row with that id
     * is changed, and if none matches nothing happens. The flag and amount are written into the
     * bean itself, so the row keeps them while it stays in the adapter.
     */
    @Override public void showCompanyUpdate(@Nullable String companyId, @NotNull String money) {
        if (companyAdapter == null) return;
        List<CompanyInfoBean> adapterData = companyAdapter.getData();
        if (adapterData == null) return;
        int companyIndex = 0;
        for (CompanyInfoBean company : adapterData) {
            if (Objects.equals(company.getId(), companyId)) {
                company.setLoadCreditAmount(Boolean.TRUE);
                company.setCreditAmount(money);
                if (companyAdapter != null) companyAdapter.notifyItemChanged(companyIndex);
                return;
            }
            companyIndex++;
        }
    }

    /**
     * Shows the returned code on the mBtnTip1 view and then confirms with a toast.
     */
    @Override public void showJdCodeChanged(@Nullable String jdCode) {
        ((EffectColorButton) findCachedView(R.id.mBtnTip1)).setText(jdCode);
        UiExtensions.showToast(PromotionCompanyActivity.this, "修改成功");
    }


    /**
     * Looks in viewCache first and falls back to findViewById. Only non-null results are stored,
     * so a missing id is searched again on the next call. For example, the first call for
     * mTvSearch searches the layout, and later calls return the stored view.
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
