/*
 * Screen showing the user's ordinary and senior application tiers. After injection, initUi asks
 * the presenter for the apply check. showApplyCheck then styles both cards from the user's grade
 * and the check statuses, and attaches the click actions defined beside this class. A senior click
 * for a graded user goes through the presenter's loadCompanyInfo, and showCompanyInfo opens the
 * senior form with that data.
 */
package com.lorrenia.tes.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.common.UserManager;
import app.constant.IntentKeys;
import ui.view.contract.MerchantView;
import app.presenter.ApplyPresenter;
import app.rx.ClickDebounce;
import app.rx.UiExtensions;
import app.widget.ToastHelper;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.ApplyInCheck;
import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.bean.MarkBean;
import com.lorrenia.tes.model.bean.UserBean;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VipApplyStatusActivity extends BaseMvpActivity<MerchantView, ApplyPresenter> implements MerchantView {

    /**
     * Maps view ids to views already found, so the repeated lookups in showApplyCheck call
     * findViewById only once per id.
     */
    @NotNull
    public  Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Gives the click actions access to the presenter
    public static final ApplyPresenter presenterOf(VipApplyStatusActivity activity) {
        return activity.getPresenter();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_apply_status;
    }

    @Override
    protected void initView() {
        // Injection has to run before initUi, which uses the presenter.
        buildComponent().injectVipApplyStatusActivity(this);
    }

    @Override
    protected void initUi() {
        // The check arrives later through showApplyCheck, so the cards keep their layout defaults
        // until then.
        getPresenter().loadApplyCheck();
        setupContactClick();
    }

    /**
     * Returns the cached view for the id, or looks it up with findViewById. Only non-null results
     * are cached, so an id missing from the layout is looked up again on every call.
     */
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View cachedView = viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            if (cachedView == null) {
                cachedView = null;
            } else {
                viewCache.put(id, cachedView);
            }
        }
        return cachedView;
    }

    @Override
    public void onApplyFinished() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void showApplySuccess() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    /**
     * Permission and status callbacks are ignored on this screen.
     */
    @Override
    public void onPermissionDenied(boolean neverAskAgain) {
    }

    @Override
    public void onStatus(int statusCode) {
    }

    @Override
    public void onImageUploaded(@Nullable String url, @NotNull String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onAddressList(int level, @NotNull String code, @Nullable List<AddressBean> list) {
        Intrinsics.checkNotNullParameter(code, "code");

        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void showMarks(@Nullable List<MarkBean> list, @NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override 
    public void showAddressName(@Nullable String addressName) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override 
    public void showApplyCheck(@Nullable ApplyInCheck check) {
        // With no check, the cards keep their current look and no click actions are attached here.
        if (check == null) {
            return;
        }
        UserBean user = UserManager.instance.getUser();
        // Level is null when no user is logged in, which every test below treats as ungraded.
        Integer level = user == null ? null : user.getGrade(); 
        // The ordinary card counts as reached once the user has grade 1 or higher, or the simple
        // status is nonzero. For example, level null with simple status 2 takes this branch, and
        // level null with simple 0 takes the else branch.
        if ((level != null && level >= 1) || check.getSimpleStatus() != 0) { 
            // Only grade exactly 1 marks the ordinary card selected. No ordinary click action is
            // attached in this branch.
            if (level != null && level == 1) {
                ((ImageView) findCachedView(R.id.mIvOrdinary)).setImageResource(R.mipmap.ic_vip_apply_selected);
                findCachedView(R.id.vIcOrdinaryBg).setBackgroundResource(R.drawable.bg_vip_apply_selected);
                findCachedView(R.id.mIvOrdinarySelected).setVisibility(View.VISIBLE);
                findCachedView(R.id.mVOrdinarySelected).setVisibility(View.VISIBLE);
                findCachedView(R.id.mIvOrdinarySelected).setVisibility(View.VISIBLE);
            } else { 
                ((ImageView) findCachedView(R.id.mIvOrdinary)).setImageResource(R.mipmap.ic_vip_apply_unselected);
                findCachedView(R.id.vIcOrdinaryBg).setBackgroundResource(R.drawable.bg_vip_apply_normal);
                findCachedView(R.id.mIvOrdinarySelected).setVisibility(View.GONE);
                findCachedView(R.id.mVOrdinarySelected).setVisibility(View.GONE);
                // Unselected but reached, for example grade 2 or a pending simple status: tapping
                // goes through OrdinaryApplyAction, which decides between the toast and the form.
                ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutOrdinary), false, new OrdinaryApplyAction(level, check, VipApplyStatusActivity.this), 1, null);
            }
        } else {
            // Not reached at all: the status label is shown, and tapping only toasts.
            findCachedView(R.id.mTvOrdinaryStatus).setVisibility(View.VISIBLE); 
            ((ImageView) findCachedView(R.id.mIvOrdinary)).setImageResource(R.mipmap.ic_vip_apply_unselected);
            findCachedView(R.id.vIcOrdinaryBg).setBackgroundResource(R.drawable.bg_vip_apply_normal);
            findCachedView(R.id.mIvOrdinarySelected).setVisibility(View.GONE);
            findCachedView(R.id.mVOrdinarySelected).setVisibility(View.GONE);
            ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutOrdinary), false, SubmittedToastAction.INSTANCE, 1, null);
        }

        
        // Same rule for the senior card, with threshold grade 2 and the high status.
        if ((level != null && level >= 2) || check.getHighStatus() != 0) { 
            if (level != null && level == 2) {
                ((ImageView) findCachedView(R.id.mIvSenior)).setImageResource(R.mipmap.ic_vip_apply_selected);
                findCachedView(R.id.vIcSeniorBg).setBackgroundResource(R.drawable.bg_vip_apply_selected);
                findCachedView(R.id.mIvSeniorSelected).setVisibility(View.VISIBLE);
                findCachedView(R.id.mVSeniorSelected).setVisibility(View.VISIBLE);
                findCachedView(R.id.mIvSeniorSelected).setVisibility(View.VISIBLE);
                // At grade 2 both cards are disabled, so the senior action attached below does not
                // fire from this layout.
                findCachedView(R.id.mLayoutSenior).setEnabled(false);
                findCachedView(R.id.mLayoutOrdinary).setEnabled(false);
            } else { 
                ((ImageView) findCachedView(R.id.mIvSenior)).setImageResource(R.mipmap.ic_vip_apply_unselected);
                findCachedView(R.id.vIcSeniorBg).setBackgroundResource(R.drawable.bg_vip_apply_normal);
                findCachedView(R.id.mVSeniorSelected).setVisibility(View.GONE);
                findCachedView(R.id.mIvSeniorSelected).setVisibility(View.GONE);
            }
        } else {
            findCachedView(R.id.mTvSeniorStatus).setVisibility(View.VISIBLE); 
            ((ImageView) findCachedView(R.id.mIvSenior)).setImageResource(R.mipmap.ic_vip_apply_unselected);
            findCachedView(R.id.vIcSeniorBg).setBackgroundResource(R.drawable.bg_vip_apply_normal);
            findCachedView(R.id.mVSeniorSelected).setVisibility(View.GONE);
            findCachedView(R.id.mIvSeniorSelected).setVisibility(View.GONE);
        }
        // The senior action is attached in every case after the branches, capturing the same level
        // and check as the ordinary action.
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutSenior), false, new SeniorApplyAction(level, check, VipApplyStatusActivity.this), 1, null);

    }

    @Override
    public void showCompanyInfo(@Nullable CompanyInfoBean bean) {
        Bundle bundle = new Bundle();
        // The bean is stored under the shared data key even when it is null, and
        // SeniorVipApplyActivity reads it from the bundle.
        bundle.putSerializable(IntentKeys.INSTANCE.getData(), bean);
        UiExtensions.launchActivity(VipApplyStatusActivity.this, SeniorVipApplyActivity.class, bundle);
    }

    
    /**
     * Called from initUi, so the contact button works before any check arrives.
     */
    private void setupContactClick() {
        final class ContactClickAction extends Lambda<Unit> implements Function0<Unit> {
            ContactClickAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                contactSalesman();
                return kotlin.Unit.INSTANCE;
            }

            public final void contactSalesman() {
                // Shows the contact toast, then opens VipDetailsActivity, each time the contact
                // icon is tapped.
                ToastHelper.companion.show("联系业务员");
                UiExtensions.launchActivity$default(VipApplyStatusActivity.this, VipDetailsActivity.class, null, 2, null);
            }
        }
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mIvContact), false, new ContactClickAction(), 1, null);
    }

}
