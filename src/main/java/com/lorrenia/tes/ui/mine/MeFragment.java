/*
 * Drives the account screen: it wires debounced taps on its views to other screens, asks the
 * HomePresenter for banners, user state, user info, credit and unread counts, and renders the
 * results through the HomeView callbacks. Views are looked up through a cache that lives as long
 * as the fragment's view and is emptied in onDestroyView. The VIP details, staff and senior-VIP
 * entries share one gate: a signed-in user whose grade is not 0 goes on, and anyone else gets
 * JoinDialog. Contacting the salesperson is a round trip: tip dialog, ContactSalerAction,
 * presenter loadSalesInfo, then showSalerInfo with a call dialog.
 */
package com.lorrenia.tes.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.BannerImageAdapter;
import app.common.UserManager;
import app.constant.IntentKeys;
import app.presenter.HomePresenter;
import app.common2.DeviceUtils;
import app.rx.ClickDebounce;
import app.rx.UiExtensions;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseFragment;
import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.ui.company.AuditActivity;
import com.lorrenia.tes.ui.company.PromotionCompanyActivity;
import com.lorrenia.tes.ui.company.StaffActivity;
import com.lorrenia.tes.ui.main.DailySignActivity;
import com.lorrenia.tes.ui.main.MessageActivity;
import com.lorrenia.tes.ui.order.AfterSalesActivity;
import com.lorrenia.tes.ui.order.OrderActivity;
import com.lorrenia.tes.ui.product.FabricBrandLabelActivity;
import com.lorrenia.tes.ui.view.TipDialog;
import com.lorrenia.tes.ui.view.effect.EffectColorButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import ui.view.contract.HomeView;

public final class MeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView {
    /**
     * Starts true and is cleared the first time onHiddenChanged shows JoinDialog, so the automatic
     * prompt appears at most once per fragment instance. Taps on gated entries still show the
     * dialog every time.
     */
    private boolean joinDialogPending = true;

    // layout resource of this screen
    private final int layoutId = R.layout.fragment_me;

    /**
     * Null until initBanner runs. showBanners checks for null, so banner data that arrives before
     * that is dropped rather than failing.
     */
    @Nullable
    private BannerImageAdapter bannerAdapter;

    /**
     * Starts the adapter on an empty list; the real banners arrive later through showBanners,
     * which swaps in the data and notifies the adapter.
     */
    private void initBanner() {
        Context context = requireContext();
        ArrayList<Banner> datas = new ArrayList<Banner>();
        bannerAdapter = new BannerImageAdapter(context, datas);
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerMine)).setAdapter(bannerAdapter);
        if (bannerAdapter != null) {
            // Every banner item opens the same VIP application status screen; the clicked banner
            // is not used.
            bannerAdapter.setItemClickListener(banner -> {
                UiExtensions.launchFromFragment$default(MeFragment.this, VipApplyStatusActivity.class, null, 2, null);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Each handler goes through ClickDebounce so quick repeated taps do not open a screen twice.
     * The one exception is mTvVipTip at the end, which uses a plain listener.
     */
    private void initClickListeners() {
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mIvAvatar), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, UserInfoActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mIvVipDo), false, () -> {
            // users with grade 0 are asked to join first
            UserBean user = UserManager.instance.getUser();
            UserBean current = user == null ? null : UserManager.instance.getUser();
            // current is fetched again only when user is non-null, so the test passes exactly when
            // someone is signed in and their grade is not 0. For example, grade 0 or no user shows
            // JoinDialog, while grade 2 opens VipDetailsActivity.
            if (user != null && (current == null || current.getGrade() != 0)) {
                UiExtensions.launchFromFragment$default(MeFragment.this, VipDetailsActivity.class, null, 2, null);
            } else {
                // Uses the parent fragment manager rather than the child one used by the tip
                // dialogs; if the fragment is not attached and it is null, the tap does nothing.
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    new JoinDialog.Launcher().show(fm);
                }
            }
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutSet), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, SettingActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutQuality), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, FabricBrandLabelActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutCollect), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, MyCollectActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutAddress), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, MyAddressActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutLocation), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, StoresActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutFeedback), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, FeedbackActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        // The five order entries open the same OrderActivity and differ only in the center-type
        // value, 0 through 4, that they put in the bundle.
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mTvAllOrder), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getCenterType(), 0);
            UiExtensions.launchFromFragment(MeFragment.this, OrderActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutOPay), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getCenterType(), 1);
            UiExtensions.launchFromFragment(MeFragment.this, OrderActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutODelivered), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getCenterType(), 2);
            UiExtensions.launchFromFragment(MeFragment.this, OrderActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutOReceipt), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getCenterType(), 3);
            UiExtensions.launchFromFragment(MeFragment.this, OrderActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutOComment), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getCenterType(), 4);
            UiExtensions.launchFromFragment(MeFragment.this, OrderActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutORefund), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, AfterSalesActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        // Each asset title and its value view carry the same assets value (2, 3 or 5), so tapping
        // either one opens the same log.
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mTvUTokenTitle), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getAssets(), 2);
            UiExtensions.launchFromFragment(MeFragment.this, AssetsLogsActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mTvUToken), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getAssets(), 2);
            UiExtensions.launchFromFragment(MeFragment.this, AssetsLogsActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mTvCCouponTitle), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getAssets(), 3);
            UiExtensions.launchFromFragment(MeFragment.this, AssetsLogsActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mTvCCoupon), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getAssets(), 3);
            UiExtensions.launchFromFragment(MeFragment.this, AssetsLogsActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mTvScoreTitle), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getAssets(), 5);
            UiExtensions.launchFromFragment(MeFragment.this, AssetsLogsActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mTvScore), false, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getAssets(), 5);
            UiExtensions.launchFromFragment(MeFragment.this, AssetsLogsActivity.class, bundle);
            return Unit.INSTANCE;
        }, 1, null);
        // The company info row and the company name tip both go through openSeniorVipApply and
        // share its grade gate.
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutCInfo), false, () -> {
            openSeniorVipApply();
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mTvCompanyTip), false, () -> {
            openSeniorVipApply();
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutCPromotion), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, PromotionCompanyActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutAudit), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, AuditActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        // Same sign-in and grade gate as the VIP button, leading to the staff screen instead.
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mLayoutCStaff), false, () -> {
            UserBean user = UserManager.instance.getUser();
            UserBean current = user == null ? null : UserManager.instance.getUser();
            if (user != null && (current == null || current.getGrade() != 0)) {
                UiExtensions.launchFromFragment$default(MeFragment.this, StaffActivity.class, null, 2, null);
            } else {
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    new JoinDialog.Launcher().show(fm);
                }
            }
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mBtnSign), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, DailySignActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        // Asks the user to confirm first; only the OK button, through ContactSalerAction, triggers
        // the salesperson lookup whose answer comes back in showSalerInfo.
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mIvProfile), false, () -> {
            TipDialog.TipDialogBuilder builder = new TipDialog.TipDialogBuilder()
                    .setTitle("友情提示")
                    .setContent("您即将联系的您的业务员")
                    .setCancel("取消", null)
                    .setOk("立即联系", new ContactSalerAction(MeFragment.this));
            FragmentManager fm = getChildFragmentManager();
            builder.show(fm);
            return Unit.INSTANCE;
        }, 1, null);
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mIvMessage), false, () -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, MessageActivity.class, null, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
        // A plain listener with no debounce, so fast double taps can launch the status screen
        // twice.
        findCachedView(R.id.mTvVipTip).setOnClickListener(view -> {
            UiExtensions.launchFromFragment$default(MeFragment.this, VipApplyStatusActivity.class, null, 2, null);
        });
    }

    /**
     * Picks the card background, name, tip, action icon and expiry line from user.getLevel().
     * Levels other than 0 to 4 leave the card as it was, and a null user changes nothing.
     */
    private void updateVipCard(UserBean user) {
        if (user == null) {
            return;
        }
        int level = user.getLevel();
        // Level 0 shows a join prompt instead of a date, so getLevelExpireTime is not read for it.
        if (level == 0) {
            findCachedView(R.id.mLayoutVip).setBackgroundResource(R.mipmap.bg_mine_vip_card_0);
            ((TextView) findCachedView(R.id.mIvVipName)).setText("年卡VIP");
            ((TextView) findCachedView(R.id.mTvTip)).setText("您还不是会员");
            ((ImageView) findCachedView(R.id.mIvVipDo)).setImageResource(R.mipmap.ic_mine_vip_do_0);
            ((TextView) findCachedView(R.id.mTvExpire)).setText("入会立享尊贵权益");
        } else if (level == 1) {
            // For levels 1 to 4 the expiry value is wrapped in a Joda-Time DateTime and printed in
            // the yyyy-MM-dd pattern after the fixed prefix.
            findCachedView(R.id.mLayoutVip).setBackgroundResource(R.mipmap.bg_mine_vip_card_1);
            ((TextView) findCachedView(R.id.mIvVipName)).setText("银卡VIP");
            ((TextView) findCachedView(R.id.mTvTip)).setText("会员尊享多项权益");
            ((ImageView) findCachedView(R.id.mIvVipDo)).setImageResource(R.mipmap.ic_mine_vip_do_1);
            ((TextView) findCachedView(R.id.mTvExpire)).setText("有效期至：" + new DateTime(user.getLevelExpireTime()).toString("yyyy-MM-dd"));
        } else if (level == 2) {
            findCachedView(R.id.mLayoutVip).setBackgroundResource(R.mipmap.bg_mine_vip_card_2);
            ((TextView) findCachedView(R.id.mIvVipName)).setText("金卡VIP");
            ((TextView) findCachedView(R.id.mTvTip)).setText("会员尊享多项权益");
            ((ImageView) findCachedView(R.id.mIvVipDo)).setImageResource(R.mipmap.ic_mine_vip_do_2);
            ((TextView) findCachedView(R.id.mTvExpire)).setText("有效期至：" + new DateTime(user.getLevelExpireTime()).toString("yyyy-MM-dd"));
        } else if (level == 3) {
            findCachedView(R.id.mLayoutVip).setBackgroundResource(R.mipmap.bg_mine_vip_card_3);
            ((TextView) findCachedView(R.id.mIvVipName)).setText("铂金卡VIP");
            ((TextView) findCachedView(R.id.mTvTip)).setText("会员尊享多项权益");
            ((ImageView) findCachedView(R.id.mIvVipDo)).setImageResource(R.mipmap.ic_mine_vip_do_3);
            ((TextView) findCachedView(R.id.mTvExpire)).setText("有效期至：" + new DateTime(user.getLevelExpireTime()).toString("yyyy-MM-dd"));
        } else if (level == 4) {
            findCachedView(R.id.mLayoutVip).setBackgroundResource(R.mipmap.bg_mine_vip_card_4);
            ((TextView) findCachedView(R.id.mIvVipName)).setText("钻石卡VIP");
            ((TextView) findCachedView(R.id.mTvTip)).setText("会员尊享多项权益");
            ((ImageView) findCachedView(R.id.mIvVipDo)).setImageResource(R.mipmap.ic_mine_vip_do_4);
            ((TextView) findCachedView(R.id.mTvExpire)).setText("有效期至：" + new DateTime(user.getLevelExpireTime()).toString("yyyy-MM-dd"));
        }
    }

    /**
     * Shared by the company info row and the company tip. It passes false under the "none" intent
     * key to SeniorVipApplyActivity, and users who fail the gate get JoinDialog if a fragment
     * manager is available.
     */
    private void openSeniorVipApply() {
        UserBean user = UserManager.instance.getUser();
        UserBean current = user == null ? null : UserManager.instance.getUser();
        if (user != null && (current == null || current.getGrade() != 0)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(IntentKeys.INSTANCE.getNone(), false);
            UiExtensions.launchFromFragment(MeFragment.this, SeniorVipApplyActivity.class, bundle);
        } else {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                new JoinDialog.Launcher().show(fm);
            }
        }
    }

    /**
     * Static accessor that lets ContactSalerAction reach this fragment's presenter.
     */
    public static final HomePresenter presenterOf(MeFragment fragment) {
        return fragment.getPresenter();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // true shows mViewMessage and false removes it from layout (GONE) rather than just hiding
        // it.
        findCachedView(R.id.mViewMessage).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(@Nullable String message) {
        UserBean user = UserManager.instance.getUser();
        // The message is written into the credit field only for users with isAssetsUse of 1. For
        // other users that field holds their points from showUserInfo, and this guard keeps it
        // from being overwritten.
        if (user != null && user.isAssetsUse() == 1) {
            ((TextView) findCachedView(R.id.mTvCredit)).setText(message);
        }
    }

    /**
     * Called with the loaded user or null. It always stops the pull-to-refresh spinner, then
     * renders either the signed-in state or, when user is null, the signed-out defaults below.
     */
    @Override
    public void showUserInfo(@Nullable UserBean user) {
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
        // Stays null unless a user was rendered; the block at the end keys the signed-out layout
        // off it.
        Unit result = null;
        if (user != null) {
            result = Unit.INSTANCE;
            ((TextView) findCachedView(R.id.mTvName)).setText(user.getNickName());
            // An empty or null head image URL falls back to the bundled default avatar instead of
            // loading a blank image.
            if (!TextUtils.isEmpty(user.getHeadImg())) {
                ImageView mIvAvatar = (ImageView) findCachedView(R.id.mIvAvatar);
                Context context = this.requireContext();
                UiExtensions.loadCircleImage(mIvAvatar, context, user.getHeadImg());
            } else {
                ((ImageView) findCachedView(R.id.mIvAvatar)).setImageResource(R.mipmap.ic_default_avatar);
            }
            ((EffectColorButton) findCachedView(R.id.mBtnSign)).setText("签到");
            // The company tip shows the company name followed by " >" and is removed from layout
            // when there is no name.
            if (!TextUtils.isEmpty(user.getCompanyName())) {
                ((TextView) findCachedView(R.id.mTvCompanyTip)).setText(user.getCompanyName() + " >");
                findCachedView(R.id.mTvCompanyTip).setVisibility(View.VISIBLE);
            } else {
                findCachedView(R.id.mTvCompanyTip).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(user.showVipName())) {
                ((TextView) findCachedView(R.id.mTvVipTip)).setText(user.showVipName());
                findCachedView(R.id.mTvVipTip).setVisibility(View.VISIBLE);
            } else {
                findCachedView(R.id.mTvVipTip).setVisibility(View.GONE);
            }
            // Non-salesperson users get INVISIBLE rather than GONE, so the two entries keep their
            // space and the layout around them does not shift.
            if (user.isSaler() == 1) {
                findCachedView(R.id.mLayoutCPromotion).setVisibility(View.VISIBLE);
                findCachedView(R.id.mLayoutAudit).setVisibility(View.VISIBLE);
            } else {
                findCachedView(R.id.mLayoutCPromotion).setVisibility(View.INVISIBLE);
                findCachedView(R.id.mLayoutAudit).setVisibility(View.INVISIBLE);
            }
            findCachedView(R.id.mLayoutAssets).setVisibility(View.VISIBLE);

            // Users with isAssetsUse of 1 see the company group with three balances, each printed
            // with two decimals, for example 12.5 as "12.50". String.format uses the default
            // locale, so the decimal separator can vary by device.
            if (user.isAssetsUse() == 1) {
                findCachedView(R.id.mGroupCompany).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.mTvCreditTitle)).setText("授信额度(元)");
                ((TextView) findCachedView(R.id.mTvUToken)).setText(String.format("%.2f", user.getIntegral()));
                ((TextView) findCachedView(R.id.mTvCCoupon)).setText(String.format("%.2f", user.getVersionAmount()));
                ((TextView) findCachedView(R.id.mTvScore)).setText(String.format("%.2f", user.getMobileUserIntegral()));
            } else {
                // Without asset use the company group is removed and the credit field is reused to
                // show the user's points under a points title.
                findCachedView(R.id.mGroupCompany).setVisibility(View.GONE);
                ((TextView) findCachedView(R.id.mTvCreditTitle)).setText("我的积分");
                ((TextView) findCachedView(R.id.mTvCredit)).setText(String.format("%.2f", user.getMobileUserIntegral()));
            }

            // Runs last so the VIP card reflects the same user object as the rest of the header.
            updateVipCard(user);
        }

        // Signed-out state: default avatar, login text on the sign button, a sign-in prompt as the
        // name, and the company, VIP and assets areas removed.
        if (result == null) {
            ((ImageView) findCachedView(R.id.mIvAvatar)).setImageResource(R.mipmap.ic_default_avatar);
            ((EffectColorButton) findCachedView(R.id.mBtnSign)).setText("登录");
            ((TextView) findCachedView(R.id.mTvName)).setText("请登录");
            findCachedView(R.id.mTvCompanyTip).setVisibility(View.GONE);
            findCachedView(R.id.mTvVipTip).setVisibility(View.GONE);
            findCachedView(R.id.mLayoutAssets).setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanners(@Nullable List<Banner> banners) {
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
        // A null or empty list hides the banner; the adapter keeps its old data in that case.
        if (banners == null || banners.isEmpty()) {
            findCachedView(R.id.mBannerMine).setVisibility(View.GONE);
        } else {
            findCachedView(R.id.mBannerMine).setVisibility(View.VISIBLE);
            // The adapter may still be null if banners arrive before initBanner; then the banner
            // view is made visible but shows no new data.
            if (bannerAdapter != null) {
                bannerAdapter.setDatas(banners);
            }
            if (bannerAdapter != null) {
                bannerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Presenter callback for loadSalesInfo. It asks the user to confirm dialing the salesperson's
     * mobile number.
     */
    @Override
    public void showSalerInfo(@Nullable SalerInfo salers) {
        // A null SalerInfo or mobile leaves the number blank, so the prompt still appears with
        // just the fixed text and a question mark.
        TipDialog.TipDialogBuilder builder = new TipDialog.TipDialogBuilder()
                .setContent("拨打" + (salers == null || salers.getMobile() == null ? "" : salers.getMobile()) + '?')
                .setCancel("取消", null)
                .setOk("确认", () -> {
                    // Resolves the number the same way as the prompt, defaulting to an empty
                    // string, and hands it to DeviceUtils.callPhone.
                    Context context = requireContext();
                    String phone = "";
                    if (salers != null) {
                        String mobile = salers.getMobile();
                        if (mobile != null) {
                            phone = mobile;
                        }
                    }
                    DeviceUtils.INSTANCE.callPhone(context, phone);
                    return Unit.INSTANCE;
                });
        FragmentManager fm = getChildFragmentManager();
        builder.show(fm);
    }

    /**
     * Returns the fixed fragment_me layout for the base class to inflate.
     */
    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Lets the fragment component inject this fragment, presumably including the presenter that
     * getPresenter returns.
     */
    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectMeFragment(this);
    }

    /**
     * Order matters: listeners and the banner adapter are set up before refreshData starts the
     * first loads, so showBanners finds an adapter to fill. Pull-to-refresh reruns the same five
     * loads.
     */
    @Override
    protected void initView() {
        initClickListeners();
        initBanner();
        refreshData();
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setOnRefreshListener(() -> {
            MeFragment.this.refreshData();
        });
    }

    private void refreshData() {
        // Loads banners, user state, user info, credit and unread message count. The 5 passed to
        // loadBanner is forwarded as given.
        getPresenter().loadBanner(5);
        getPresenter().loadUserState();
        getPresenter().loadUserInfo();
        getPresenter().loadCreditInfo();
        getPresenter().loadUnreadMsgCount();
    }

    /**
     * Coming back to the screen reloads only state, user info and unread count; banners and credit
     * are refreshed only by initView and pull-to-refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadUserState();
        getPresenter().loadUserInfo();
        getPresenter().loadUnreadMsgCount();
    }

    /**
     * Fires when the fragment is shown or hidden without being destroyed. Each time it becomes
     * visible it reloads user state and info, then may prompt users who fail the grade gate to
     * join.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getPresenter().loadUserState();
            getPresenter().loadUserInfo();
            UserBean user = UserManager.instance.getUser();
            UserBean current = user == null ? null : UserManager.instance.getUser();
            // A signed-in user with a nonzero grade needs no prompt, so the method stops here.
            if (user != null && (current == null || current.getGrade() != 0)) {
                return;
            }
            // the join dialog is shown only once
            if (joinDialogPending) {
                // If there is no fragment manager the dialog is skipped, but the flag below is
                // still cleared, so the prompt is not tried again.
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    new JoinDialog.Launcher().show(fm);
                }
                joinDialogPending = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view hierarchy that was just destroyed. Clearing the
        // cache makes a recreated view be looked up fresh instead of reusing stale references.
        clearViewCache();
    }

    /**
     * Maps view ids to views found under getView(); it is filled lazily by findCachedView and
     * emptied by clearViewCache.
     */
    @NotNull
    public Map<Integer, View> viewCache6 = new LinkedHashMap<>();

    /**
     * Only drops the cached references; the views themselves are left alone.
     */
    @Override
    public void clearViewCache() {
        viewCache6.clear();
    }

    // Finds a view of the fragment by id and caches it
    @Nullable
    public View findCachedView(int id) {
        // Returns the cached view if there is one. Otherwise it searches the fragment's root view
        // and returns null when there is no root yet or the id is absent. Most callers dereference
        // the result directly, so they depend on the view existing.
        Map<Integer, View> cache = this.viewCache6;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // Misses are not cached, so a later call with the same id searches again once the view
            // exists.
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }
}
