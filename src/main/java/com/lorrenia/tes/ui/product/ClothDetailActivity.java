/*
 * Shows one cloth product and lets the user collect it, open its composition, go on to order it,
 * or call a sales contact. initUi reads the cloth id and collect type from the intent, asks the
 * presenter for the cloth, and builds the listeners and three tabs. When showCloth delivers the
 * cloth, it fills the banner, texts and tab fragments and asks the presenter for the fabric,
 * colour and size choices. showColourSize keeps those choices for the order screen. Collecting
 * toggles through the presenter by the current collected flag, and setCollected reports the new
 * state back. Contacting sales is a two-step chain: a confirm dialog asks the presenter for sales
 * info, and showSalerDialog then offers to dial the returned mobile.
 */
package com.lorrenia.tes.ui.product;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.shop.adapter.FragmentListAdapter;
import app.shop.adapter.StringBannerAdapter;

import base.BaseMvpActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseFragment;
import com.lorrenia.tes.model.bean.Cloth;
import com.lorrenia.tes.model.bean.Goods;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.SkuColourSizeBean;
import com.lorrenia.tes.ui.view.RoundLinesIndicator;
import com.lorrenia.tes.ui.view.SelectLayout;
import com.lorrenia.tes.ui.view.TipDialog;
import com.lorrenia.tes.ui.view.ToolBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import app.constant.Constants;
import app.constant.IntentKeys;

import detail.ClothDetailView;

import app.common2.DeviceUtils;

import app.presenter.goods.ClothDetailPresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.PriceSpans;
import app.rx.UiExtensions;

public final class ClothDetailActivity extends BaseMvpActivity<ClothDetailView, ClothDetailPresenter> implements ClothDetailView {
    /**
     * The three tab fragments are created in initTabs; showCloth checks each for null before
     * feeding it.
     */
    @Nullable
    private Detail1Fragment detailFragment;
    @Nullable
    private Detail4Fragment messageFragment;
    @Nullable
    private Detail3Fragment variantFragment;
    @Nullable
    private StringBannerAdapter bannerAdapter;
    /**
     * Holds the intent extra after initUi, which is null when the extra is absent; sent to the
     * presenter and to the message tab.
     */
    @Nullable
    private String clothId = "";
    @Nullable
    private Cloth cloth;
    /**
     * The fabrics, colours and sizes in stock, from queryColour; handed to the order sheet.
     */
    @Nullable
    private SkuColourSizeBean colourSize;
    /**
     * Mirrors what the collect button shows and is only changed by updateCollectState; the collect
     * click reads it to choose between cancel and add.
     */
    private boolean collected;
    /**
     * Taken from the intent with a default of 0 and passed unchanged to both collect calls.
     */
    private int collectType;
    /**
     * List order fixes the tab positions: 0 detail, 1 variants, 2 messages, matching the titles in
     * initTabs.
     */
    @NotNull
    private final ArrayList<BaseFragment<?, ?>> tabFragments = new ArrayList<>();

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final ClothDetailPresenter presenterOf(ClothDetailActivity clothDetailActivity) {
        return clothDetailActivity.getPresenter();
    }

    /**
     * Confirming only asks the presenter for sales info; dialing happens later in showSalerDialog,
     * once that info arrives.
     */
    private final void showContactDialog() {
        final class ContactSalesAction extends Lambda<Unit> implements Function0<Unit> {
            ContactSalesAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                contactSales();
                return Unit.INSTANCE;
            }

            public final void contactSales() {
                presenterOf(ClothDetailActivity.this).mySalesInfo();
            }
        }
        new TipDialog.TipDialogBuilder().setTitle("友情提示").setContent("您即将联系的您的业务员").setCancel("取消", null)
                .setOk("立即联系", new ContactSalesAction()).show(getSupportFragmentManager());
    }

    /**
     * A new adapter is built on every call, so a repeated showCloth replaces the banner images
     * rather than adding to them.
     */
    private final void initBanner(List<String> list) {
        bannerAdapter = new StringBannerAdapter(this, list);
        ((Banner) findCachedView(R.id.mBannerTop)).setAdapter(bannerAdapter);
        StringBannerAdapter stringBannerAdapter = bannerAdapter;
        if (stringBannerAdapter != null) {
            // Banner taps are deliberately ignored through an empty listener.
            stringBannerAdapter.setOnBannerListener((data, position) -> {
            });
        }
        ((Banner) findCachedView(R.id.mBannerTop)).setIndicator((RoundLinesIndicator) findCachedView(R.id.mIndicator), false);
        ((Banner) findCachedView(R.id.mBannerTop)).setIndicatorSelectedWidth((int) BannerUtils.dp2px(40.0f));
        ((Banner) findCachedView(R.id.mBannerTop)).setIndicatorHeight((int) BannerUtils.dp2px(2.0f));
        ((Banner) findCachedView(R.id.mBannerTop)).setIndicatorNormalColor(getResources().getColor(R.color.white4));
        ((Banner) findCachedView(R.id.mBannerTop)).setIndicatorSelectedColor(getResources().getColor(R.color.white));
    }

    private final void initClickListeners() {
        ((ToolBarLayout) findCachedView(R.id.mToolBarLayout)).setFuncClickListener(v -> {
        });
        findCachedView(R.id.mLayoutElement).setOnClickListener(v -> {
            // The dialog receives the current cloth, which is null until showCloth has delivered
            // one.
            new ElementDialog.ElementDialogBuilder().setCloth(cloth).setCloseListener(EmptyAction.INSTANCE)
                    .show(getSupportFragmentManager());
        });
        findCachedView(R.id.mLayoutSelect).setOnClickListener(v -> {
            // Choosing fabric, colour and size happens on the order sheet, which gets the cloth
            // and the choices queryColour loaded. Taps before the cloth has loaded do nothing.
            if (cloth != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(IntentKeys.INSTANCE.getData(), cloth);
                // colourSize is still null if queryColour has not answered yet, and the order
                // screen then receives null for it.
                bundle.putSerializable(IntentKeys.INSTANCE.getDataList(), colourSize);
                UiExtensions.launchActivity(this, ClothOrderActivity.class, bundle);
            }
        });
        findCachedView(R.id.mBtnConfirm).setOnClickListener(v -> {
            showContactDialog();
        });
        findCachedView(R.id.mLayoutHome).setOnClickListener(v -> {
            finish();
        });
        // The tap does not change the icon itself; the display only changes when setCollected
        // reports the outcome. Taps before the cloth loads do nothing.
        findCachedView(R.id.mTvCollect).setOnClickListener(v -> {
            if (cloth != null) {
                if (collected) {
                    getPresenter().cancelCollect(collectType, String.valueOf(cloth.getId()));
                } else {
                    getPresenter().addCollect(collectType, String.valueOf(cloth.getId()));
                }
            }
        });
    }

    private final void initTabs() {
        ((TabLayout) findCachedView(R.id.mTabLayout)).setTabMode(TabLayout.MODE_FIXED);

        detailFragment = new Detail1Fragment();
        variantFragment = new Detail3Fragment();
        messageFragment = new Detail4Fragment();

        tabFragments.add(detailFragment);
        tabFragments.add(variantFragment);
        tabFragments.add(messageFragment);

        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(this, tabFragments);
        ((ViewPager2) findCachedView(R.id.mViewPager)).setAdapter(fragmentListAdapter);

        // The mediator asks for a title per tab; positions outside 0 to 2 return early and leave
        // the tab untitled.
        new TabLayoutMediator((TabLayout) findCachedView(R.id.mTabLayout), (ViewPager2) findCachedView(R.id.mViewPager),
                (tab, position) -> {
                    String title;
                    switch (position) {
                        case 0:
                            title = "商品详情";
                            break;
                        case 1:
                            title = "一料多款";
                            break;
                        case 2:
                            title = "留言专区";
                            break;
                        default:
                            return;
                    }
                    tab.setText(title);
                }
        ).attach();
    }

    /**
     * Stores the flag and swaps both the icon and the text colour, so the button and the next
     * collect action always agree.
     */
    private final void updateCollectState(boolean isCollected) {
        collected = isCollected;
        if (isCollected) {
            ((TextView) findCachedView(R.id.mTvCollect)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collect_on, 0, 0, 0);
            ((TextView) findCachedView(R.id.mTvCollect)).setTextColor(Color.parseColor("#153D88"));
        } else {
            ((TextView) findCachedView(R.id.mTvCollect)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collect_off, 0, 0, 0);
            ((TextView) findCachedView(R.id.mTvCollect)).setTextColor(Color.parseColor("#8D8D8D"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloth_detail;
    }

    @Override
    protected void initUi() {
        // getStringExtra returns null when the extra is missing, and that null is what goes to
        // clothDetail.
        clothId = getIntent().getStringExtra(IntentKeys.INSTANCE.getData());
        collectType = getIntent().getIntExtra(IntentKeys.INSTANCE.getCenterType(), 0);
        getPresenter().clothDetail(clothId);

        initClickListeners();
        initTabs();
    }

    @Override
    protected void initView() {
        buildComponent().injectClothDetailActivity(this);
    }

    @Override
    public void setCollected(boolean isCollected) {
        updateCollectState(isCollected);
    }

    @Override
    public void showCloth(@Nullable Cloth cloth) {
        this.cloth = cloth;
        if (this.cloth != null) {
            // Requests the colour and size choices for this cloth; the answer arrives through
            // showColourSize.
            getPresenter().queryColour(this.cloth.getId());

            List<String> carouselImgsArray = this.cloth.getCarouselImgsArray();
            // Without carousel images the banner is never given an adapter.
            if (carouselImgsArray != null) {
                initBanner(carouselImgsArray);
            }

            Detail1Fragment detail1Fragment = detailFragment;
            if (detail1Fragment != null) {
                detail1Fragment.loadHtmlContent(this.cloth.getDetail());
            }

            Detail3Fragment detail3Fragment = variantFragment;
            if (detail3Fragment != null) {
                detail3Fragment.setClothData(this.cloth.getBindGoodsVoList(), Constants.INSTANCE.getSecondType());
            }

            Detail4Fragment detail4Fragment = messageFragment;
            if (detail4Fragment != null) {
                detail4Fragment.setGoodsInfo(clothId, 1);
            }

            ((TextView) findCachedView(R.id.mTvPrice)).setText(PriceSpans.formatPrice$default(String.valueOf(this.cloth.getPrice()), 0, 1, null));
            if (this.cloth.isStock()) {
                findCachedView(R.id.mIvStockTag).setVisibility(View.VISIBLE);
                // Leading spaces leave room for the stock tag drawn over the start of the name.
                ((TextView) findCachedView(R.id.mTvProductName)).setText(Intrinsics.stringPlus("        ", this.cloth.showName()));
            } else {
                findCachedView(R.id.mIvStockTag).setVisibility(View.GONE);
                ((TextView) findCachedView(R.id.mTvProductName)).setText(this.cloth.showName());
            }

            ((TextView) findCachedView(R.id.mTvSellCount)).setText(Intrinsics.stringPlus("已售", Long.valueOf(this.cloth.getSales())));

            SelectLayout selectLayout = (SelectLayout) findCachedView(R.id.mLayoutElement);
            Goods goodsInfoVo = this.cloth.getGoodsInfoVo();
            // Falls back to "-" when either the goods info or its composition string is null,
            // giving a title of the composition label followed by "-".
            String composition = "-";
            if (goodsInfoVo != null) {
                String cfString = goodsInfoVo.getCfString();
                if (cfString != null) {
                    composition = cfString;
                }
            }
            selectLayout.setTextTitle(Intrinsics.stringPlus("成分 ", composition));
            ((SelectLayout) findCachedView(R.id.mLayoutAddress)).setTextTitle("发货地：浙江");
            ((SelectLayout) findCachedView(R.id.mLayoutService)).setTextTitle(this.cloth.getServiceNote());

            ((TextView) findCachedView(R.id.mTvSellCount)).setText(Intrinsics.stringPlus("已售", Integer.valueOf(this.cloth.getSalesCount())));

            // Only a value of exactly 1 counts as collected; any other value shows the uncollected
            // state.
            updateCollectState(this.cloth.isLike() == 1);
        }
    }

    @Override
    public void showColourSize(@Nullable SkuColourSizeBean sku) {
        // Only stored here; the select click reads it when opening the order screen.
        colourSize = sku;
    }

    @Override
    public void showSalerDialog(@Nullable final SalerInfo person) {
        final class DialAction extends Lambda<Unit> implements Function0<Unit> {
            DialAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                dial();
                return Unit.INSTANCE;
            }

            public final void dial() {
                DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
                ClothDetailActivity clothDetailActivity = ClothDetailActivity.this;
                // Defaults to an empty string when the person or its mobile is null, and callPhone
                // is still called with it.
                String phone = "";
                if (person != null) {
                    String mobile = person.getMobile();
                    if (mobile != null) {
                        phone = mobile;
                    }
                }
                deviceUtils.callPhone(clothDetailActivity, phone);
            }
        }
        new TipDialog.TipDialogBuilder().setContent(Intrinsics.stringPlus("拨打", person == null ? null : person.getMobile()) + '?').setCancel("取消", null)
                .setOk("确认", new DialAction()).show(getSupportFragmentManager());
    }

    // Looks a view up once and keeps it by id.
    @Nullable
    public View findCachedView(int id) {
        // Only non-null views are cached, so a missing id is searched for again on each call and
        // returns null.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }
}
