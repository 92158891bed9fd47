/*
 * Shows the member detail screen: a non-looping gallery banner of buyable VIP cards, a
 * three-column grid of rights for the selected card, and the user's level, expiry, savings and
 * avatar. onResume asks the presenter for user info and configs. Results come back through
 * showVipConfigs, which splits off type 4 configs and feeds the rest to the banner, and through
 * showUserInfo, which fills the header. Paging the banner sets vipType and yearAmountText, which
 * the upgrade button sends to PayVipActivity; the renew button works out a diamond price
 * difference. initBanner must run before setupToolBarAndPayButtons, since the buttons get
 * listeners only through an existing bannerAdapter.
 */
package com.lorrenia.tes.ui.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.bean.VipConfigBean;
import com.lorrenia.tes.model.bean.VipRecordBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.main.WebActivity;
import com.lorrenia.tes.ui.pay.PayVipActivity;
import com.lorrenia.tes.ui.view.TipDialog;
import com.lorrenia.tes.ui.view.ToolBarLayout;
import com.lorrenia.tes.ui.view.VipTipsDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import base.BaseMvpActivity;

import app.presenter.VipPresenter;

import app.common.UserManager;

import app.constant.IntentKeys;

import app.rx.UiExtensions;

import app.common2.InterestConfigLoader;

import app.adapter2.ToolAdapter;
import app.adapter2.VipConfigAdapter;

import ui.view.contract.VipView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public final class VipDetailsActivity extends BaseMvpActivity<VipView, VipPresenter> implements VipView {
    /**
     * Read from the "vipRechargeSuccess" extra. 0 means nothing to show, 4 shows a toast, and any
     * other positive value is passed as the VipTipsDialog tip type.
     */
    private int rechargeSuccessFlag;
    /**
     * Card type the upgrade button sends on. It is set from the first non-diamond config and then
     * from each selected banner page.
     */
    private int vipType;
    /**
     * Copied from UserBean.isUpgrade(). The renew button acts only when it equals 1.
     */
    private int upgradeStatus;
    /**
     * Amount sent to PayVipActivity. After a page is selected, a level 1 to 3 user gets the card's
     * fee minus the fee at index level-1; otherwise it is the full fee.
     */
    private String yearAmountText;
    /**
     * Non-diamond configs in the order the server sent them, shown in the banner. The fee code
     * indexes this list by level-1, so index i is read as level i+1.
     */
    private List<VipConfigBean> otherConfigs;
    /**
     * Configs whose type is 4. Only the first of them is read, by the renew button.
     */
    private List<VipConfigBean> diamondConfigs;

    private VipConfigAdapter bannerAdapter;
    private ToolAdapter rightsAdapter;
    /**
     * Rights groups loaded from a JSON asset in initUi and matched against a card type.
     */
    private List<InterestConfigLoader.InterestGroup> interests;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * 根据支付结果展示Toast或弹窗
     */
    private void showRechargeResult() {
        if (rechargeSuccessFlag > 0) {
            if (rechargeSuccessFlag == 4) {
                UiExtensions.showToast(this, "开卡成功~");
            } else {
                VipTipsDialog.VipTipsDialogBuilder listener = new VipTipsDialog.VipTipsDialogBuilder()
                        .setTipType(rechargeSuccessFlag);
                FragmentManager fragmentManager = getSupportFragmentManager();
                listener.show(fragmentManager);
            }
            rechargeSuccessFlag = 0; // 防止重复弹窗
        }
    }

    /**
     * 监听顶部标题栏与底部按钮事件
     */
    private void setupToolBarAndPayButtons() {
        // The adapter is created in initBanner; if that has not run, neither button gets a
        // listener.
        if (bannerAdapter != null) { // 升级按钮
            bannerAdapter.setUpgradeListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Grade other than 0 goes to payment. A missing user or grade 0 falls into the
                    // dialog branch, so between them the two branches cover every case.
                    if (UserManager.instance.getUser() != null ? UserManager.instance.getUser().getGrade() != 0 : false) { // 是企业VIP
                        Log.i("9527", "VipDetailsActivity->PayVipActivity: vipType=" + vipType);
                        Bundle bundle = new Bundle();
                        bundle.putInt(IntentKeys.INSTANCE.getCenterType(), vipType);
                        bundle.putString(IntentKeys.INSTANCE.getData(), yearAmountText);
                        // Sends whatever vipType and yearAmountText hold now: the last selected
                        // page, or the first non-diamond config if no page was selected.
                        UiExtensions.launchActivity(VipDetailsActivity.this, PayVipActivity.class, bundle);
                    } else if (UserManager.instance.getUser() != null ? UserManager.instance.getUser().getGrade() == 0 : true) { // 非企业VIP
                        new TipDialog.TipDialogBuilder()
                                .setTitle("提示")
                                .setContent("企业会员才能购买")
                                .setCancel("取消", null)
                                .setOk("去升级", new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        UiExtensions.launchActivity$default(VipDetailsActivity.this, VipApplyStatusActivity.class, null, 2, null);
                                        return Unit.INSTANCE;
                                    }
                                })
                                .show(getSupportFragmentManager());
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        if (bannerAdapter != null) { // 钻石卡按钮，仅在可升级状态下跳转支付差价
            bannerAdapter.setRenewListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Level 4 users, and users whose grade is neither 1 nor 2, leave here without
                    // action. Grade 1 or 2 users fall through to the price calculation below.
                    if (upgradeStatus == 1) {
                        if (UserManager.instance.getUser() != null ? UserManager.instance.getUser().getLevel() == 4 : false) {
                            return Unit.INSTANCE;
                        } else if (UserManager.instance.getUser() != null ? UserManager.instance.getUser().getGrade() == 1 : false) {

                        } else {
                            if (UserManager.instance.getUser() != null ? UserManager.instance.getUser().getGrade() == 2 : false) {

                            } else {
                                return Unit.INSTANCE;
                            }
                        }

                        // The first diamond config gives the type and the full yearly fee. The
                        // charge is that fee minus the fee at index level-1 of otherConfigs, so
                        // otherConfigs is read as ordered by level from 1; level 0 pays the full
                        // fee. With no diamond config nothing happens. For example, diamond
                        // 3000 and a level 2 user whose index 1 config costs 1000 gives payMoney
                        // "2000.0".
                        Integer type = diamondConfigs != null ? (
                                CollectionsKt.firstOrNull(diamondConfigs) != null ? CollectionsKt.firstOrNull(diamondConfigs).getType() : null
                        ) : null;
                        Float fee = diamondConfigs != null ? (
                                CollectionsKt.firstOrNull(diamondConfigs) != null ? CollectionsKt.firstOrNull(diamondConfigs).getYearAmount() : null
                        ) : null;
                        if (type == null || fee == null) {
                            return Unit.INSTANCE;
                        }
                        // The user is known to be non-null here, because one of the grade checks
                        // above had to pass.
                        int level = UserManager.instance.getUser().getLevel();
                        Float feeOld = otherConfigs != null ? (
                                level > 0 ? otherConfigs.get(level - 1).getYearAmount() : Float.valueOf(0f)
                        ) : null;
                        String payMoney = String.valueOf(fee - feeOld);
                        Log.i("9527", "type=" + type + "," + "payMoney=" + payMoney);
                        Bundle bundle = new Bundle();
                        bundle.putInt(IntentKeys.INSTANCE.getCenterType(), type);
                        bundle.putString(IntentKeys.INSTANCE.getData(), payMoney);
                        UiExtensions.launchActivity(VipDetailsActivity.this, PayVipActivity.class, bundle);
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        // 顶部标题栏：打开缴费记录页面 & 点击条款说明跳转WebView
        ((ToolBarLayout) findCachedView(R.id.mToolBarLayout)).setFuncClickListener(view -> openRecordPage(this, view));
        ((ToolBarLayout) findCachedView(R.id.mToolBarLayout)).setSecondaryFuncClickListener((view-> openTermsPage(this, view)));
        ((ToolBarLayout) findCachedView(R.id.mToolBarLayout)).setLeftIcon(R.mipmap.ic_back_white);
    }

    private static void openRecordPage(VipDetailsActivity activity, View view) {
        UiExtensions.launchActivity$default(activity, VipRecordActivity.class, null, 2, null);
    }

    private static void openTermsPage(VipDetailsActivity activity, View view) {
        WebActivity.Companion.start(activity, "条款说明", "https://doc.membership.example/APPVIP1019");
    }

    /**
     * 刷新轮播数据，并重置到第一页的权益列表
     */
    private void refreshUserInfo() {
        if (bannerAdapter != null) {
            bannerAdapter.notifyDataSetChanged();
        }
        // This runs after each resume and each presenter result, so every refresh sends a
        // logged-in user back to the first banner page.
        UserBean user = UserManager.instance.getUser();
        if (user != null) {
            user.getLevel();
            ((Banner)findCachedView(R.id.mBanner)).setCurrentItem(0);
            // Asks for type 0 rather than the type of page 0; if no group has type 0,
            // showRightsForType falls back to the first group.
            showRightsForType(0);
        }
    }

    /**
     * 根据 vip 类型切换权益列表，空值时取第一组兜底
     */
    private void showRightsForType(int type) {
        // The first group whose type matches wins. With no match the first group is used, and with
        // no groups loaded the adapter gets null.
        List<InterestConfigLoader.InterestItem> interestItems = null;
        if (interests != null) {
            for (InterestConfigLoader.InterestGroup interest : interests) {
                if (interest.getType() == type) {
                    interestItems = interest.getInterests();
                    break;
                }
            }
        }
        if (interestItems == null) {
            InterestConfigLoader.InterestGroup first = interests != null ? CollectionsKt.firstOrNull(interests) : null;
            interestItems = first != null ? first.getInterests() : null;
        }

        if (rightsAdapter != null) {
            rightsAdapter.setItems(interestItems);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_details;
    }

    @Override
    protected void initUi() {
        // initUi handles the extra on first launch; onNewIntent reads the same key when the
        // activity is reused.
        rechargeSuccessFlag = getIntent().getIntExtra("vipRechargeSuccess", 0);
        showRechargeResult();
        initBanner();
        setupToolBarAndPayButtons();

        // Loaded after the banner is built. Until this returns, page selection and
        // showRightsForType find no groups.
        interests = InterestConfigLoader.instance.loadGroups(this, "member_detail_interests_info.json");
    }

    @Override
    protected void initView() {
        // Injection supplies the presenter that onResume calls.
        buildComponent().injectVipDetailsActivity(this);
    }

    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        // On a cache miss the view is looked up with findViewById. A missing view returns null and
        // is not cached, so later calls search for it again.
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

    @Override
    public void showUserInfo(@Nullable UserBean user) {
        // Runs before the fields are filled, resetting the banner to page 0 each time user info
        // arrives.
        refreshUserInfo();
        if (user != null) {
            upgradeStatus = user.isUpgrade();
            TextView tvDate = (TextView)this.findCachedView(R.id.mTvExpireTime);
            // The expiry value goes to the Joda DateTime constructor and is shown as
            // year-month-day in the default time zone.
            DateTime dateTime = new DateTime(user.getLevelExpireTime());
            String date = dateTime.toString("yyyy-MM-dd");
            tvDate.setText("有效期至 " + date);
            ((TextView)this.findCachedView(R.id.mTvDiscountAmount)).setText("已为小主节省 " + user.getDiscountAmount() + "元");
            if (!TextUtils.isEmpty(user.getHeadImg())) {
                ImageView mIvAvatar = (ImageView) this.findCachedView(R.id.mIvAvatar);
                UiExtensions.loadCircleImage(mIvAvatar, this, user.getHeadImg());
            } else {
                ((ImageView) this.findCachedView(R.id.mIvAvatar)).setImageResource(R.mipmap.ic_default_avatar);
            }

            // The crown is only ever made visible here, never hidden, so it keeps its earlier
            // state when the level drops to 0.
            if (user.getLevel() > 0) { // 只要不是普通用户，就显示皇冠图标
                this.findCachedView(R.id.mIvCrown).setVisibility(View.VISIBLE);
            }

            // Levels 1 to 3 show only their own badge and bold their card name. Level 0 hides all
            // three badges and replaces the expiry text with "-". Level 4 changes only the
            // nickname, and any other value changes nothing.
            switch(user.getLevel()) { // 根据会员等级显示不同的等级标识和名称
               case 0:
                   this.findCachedView(R.id.mIvLevelStatus1).setVisibility(View.INVISIBLE); // 隐藏银、金、铂三个等级标识
                   this.findCachedView(R.id.mIvLevelStatus2).setVisibility(View.INVISIBLE);
                   this.findCachedView(R.id.mIvLevelStatus3).setVisibility(View.INVISIBLE);

                   ((TextView) this.findCachedView(R.id.mTvExpireTime)).setText("-");

                   ((TextView) this.findCachedView(R.id.mTvNickName)).setText("年卡VIP");
                   break;
               case 1:
                   this.findCachedView(R.id.mIvLevelStatus1).setVisibility(View.VISIBLE);
                   this.findCachedView(R.id.mIvLevelStatus2).setVisibility(View.INVISIBLE);
                   this.findCachedView(R.id.mIvLevelStatus3).setVisibility(View.INVISIBLE);

                   ((TextView) this.findCachedView(R.id.mTvVipName1)).setTypeface(null, Typeface.BOLD);

                   ((TextView) this.findCachedView(R.id.mTvNickName)).setText("银卡VIP");
                   break;
               case 2:
                   this.findCachedView(R.id.mIvLevelStatus2).setVisibility(View.VISIBLE);
                   this.findCachedView(R.id.mIvLevelStatus1).setVisibility(View.INVISIBLE);
                   this.findCachedView(R.id.mIvLevelStatus3).setVisibility(View.INVISIBLE);

                   ((TextView) this.findCachedView(R.id.mTvVipName2)).setTypeface(null, Typeface.BOLD);

                   ((TextView) this.findCachedView(R.id.mTvNickName)).setText("金卡VIP");
                   break;
               case 3:
                   this.findCachedView(R.id.mIvLevelStatus3).setVisibility(View.VISIBLE);
                   this.findCachedView(R.id.mIvLevelStatus1).setVisibility(View.INVISIBLE);
                   this.findCachedView(R.id.mIvLevelStatus2).setVisibility(View.INVISIBLE);

                   ((TextView) this.findCachedView(R.id.mTvVipName3)).setTypeface(null, Typeface.BOLD);

                   ((TextView) this.findCachedView(R.id.mTvNickName)).setText("铂金卡VIP");
                   break;
               case 4:
                   ((TextView) this.findCachedView(R.id.mTvNickName)).setText("钻石卡VIP");
                   break;
           }
        }

    }

    /**
     * This screen ignores records; VipRecordActivity shows them.
     */
    @Override
    public void showVipRecords(@Nullable Data<VipRecordBean> record) {

    }

    @Override
    public void showVipConfigs(@Nullable List<VipConfigBean> configs) {
        // With null configs both lists end up empty, and vipType and yearAmountText keep their old
        // values.
        List<VipConfigBean> diamondTemp = new ArrayList<VipConfigBean>();
        List<VipConfigBean> normalTemp = new ArrayList<VipConfigBean>();
        if (configs != null) {
            for (VipConfigBean config : configs) {
                if (config.getType() == 4) {
                    diamondTemp.add(config);
                } else {
                    normalTemp.add(config);
                }
            }
        }
        diamondConfigs = diamondTemp; // 钻石卡配置是用于升级
        otherConfigs = normalTemp; // 其余的卡用于轮播图，显示会员信息详情
        // The first non-diamond config sets the default upgrade target and price. For example, a
        // yearAmount of 1000f gives yearAmountText "1000.0".
        VipConfigBean vipConfigBean = CollectionsKt.firstOrNull(normalTemp);
        if (vipConfigBean != null) {
            vipType = vipConfigBean.getType();
            yearAmountText = String.valueOf(vipConfigBean.getYearAmount());
        }
        if (bannerAdapter != null) {
            // Null checks guard against a call arriving before initBanner has created the adapter.
            bannerAdapter.setDatas(otherConfigs);
        }
        refreshUserInfo();
    }

    /**
     * A reused activity gets a fresh recharge flag here. A null intent skips the flag but still
     * rebuilds the banner.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("9527", "VipDetailsActivity: onNewIntent: vipRechargeSuccess");
        if (intent != null) {
            rechargeSuccessFlag = intent.getIntExtra("vipRechargeSuccess", 0);
            showRechargeResult();
        }
        // Rebuilding creates new adapters, so setupToolBarAndPayButtons has to attach the button
        // listeners again. The new banner adapter stays empty until showVipConfigs hands it data
        // again.
        initBanner();
        setupToolBarAndPayButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("9527", "VipDetailsActivity: onResume");
        // Results come back through showUserInfo and showVipConfigs, and each of them calls
        // refreshUserInfo again.
        getPresenter().loadUserInfo();
        getPresenter().loadVipConfig();
        refreshUserInfo();
    }

    public final void initBanner() {
        Banner banner = (Banner)this.findCachedView(R.id.mBanner);
        banner.addBannerLifecycleObserver(this);
        // Shows the neighbouring cards at both sides, scaled to 0.8.
        banner.setBannerGalleryEffect(10, 10, 0.8F);
        banner.isAutoLoop(false);
        ((Banner)this.findCachedView(R.id.mBanner)).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Nothing happens before the first showVipConfigs sets the list.
                if (otherConfigs == null) {
                    return;
                }
                // The page position is used directly as an index into otherConfigs, which is the
                // list given to the adapter.
                VipConfigBean item = otherConfigs.get(position);
                if (item != null) {
                    vipType = item.getType();

                    String feeToDiamond = null;
                    if (UserManager.instance.getUser() != null) {
                        // For example, a level 2 user on a card costing 3000, with index 1 costing
                        // 1000, gets "2000.0". Level 0, level 4 or no user gets the card's full
                        // fee.
                        if (UserManager.instance.getUser().getLevel() != 0 && UserManager.instance.getUser().getLevel() != 4) {
                            feeToDiamond = String.valueOf(item.getYearAmount() - otherConfigs.get(UserManager.instance.getUser().getLevel() - 1).getYearAmount());
                        } else {
                            feeToDiamond = String.valueOf(item.getYearAmount());
                        }
                    } else {
                        feeToDiamond =  String.valueOf(item.getYearAmount());
                    }
                    yearAmountText = feeToDiamond;

                    showRightsForType(vipType);

                    // The title comes from the first group matching vipType; with no match the
                    // text is set to null.
                    TextView rightsNameView = (TextView)findCachedView(R.id.mTvRightsName);
                    String title = null;
                    if (interests != null) {
                        for (InterestConfigLoader.InterestGroup interest : interests) {
                            if (interest.getType() == vipType) {
                                title = interest.getTitle();
                                break;
                            }
                        }
                    }
                    rightsNameView.setText(title);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Each call replaces any earlier adapters, which drops their data and listeners.
        bannerAdapter = new VipConfigAdapter(this);
        banner.setAdapter(bannerAdapter);

        rightsAdapter = new ToolAdapter();
        RecyclerView recyclerView = (RecyclerView)findCachedView(R.id.mRecyclerView);
        // Rights are laid out in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(rightsAdapter);
    }
}
