/*
 * Shows one fabric product: initUi reads the product id, source type and pre-sale flag from the
 * launching intent, asks the presenter for config, detail, SKUs and a 3D token, then builds the
 * click handlers and four tab pages. Results come back through the FabricView callbacks
 * (parseDiscountConfig, showFabric, showSkus, setAccessToken, setCollected), which store them in
 * fields and fill the views. The click handlers read those same fields (fabric, skuList,
 * accessToken, isCollect), so a tap made before the data arrives does nothing or sends empty
 * values. Every view lookup goes through findCachedViewById.
 */
package com.lorrenia.tes.ui.product;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseFragment;
import com.lorrenia.tes.model.bean.Fabric;
import com.lorrenia.tes.model.bean.SkuBean;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.main.WebActivity;
import com.lorrenia.tes.ui.mine.JoinDialog;
import com.lorrenia.tes.ui.mine.VipDetailsActivity;
import com.lorrenia.tes.ui.view.RoundLinesIndicator;
import com.lorrenia.tes.ui.view.SelectLayout;
import com.lorrenia.tes.ui.view.ToolBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import app.common2.AppActions;
import app.shop.adapter.FragmentListAdapter;
import app.shop.adapter.StringBannerAdapter;

import base.BaseMvpActivity;

import app.common.UserManager;

import app.constant.Constants;
import app.constant.IntentKeys;

import contract.FabricView;

import app.rx.PriceFormatter;
import app.rx.PriceSpans;
import app.rx.UiExtensions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.presenter.goods.FabricPresenter;

public final class FabricDetailActivity extends BaseMvpActivity<FabricView, FabricPresenter> implements FabricView {

    /**
     * 商品id
     */
    private String productId = "";

    /**
     * 图片适配器
     */
    private StringBannerAdapter bannerAdapter;
    /**
     * Filled by showSkus; while null or empty, openSkuPage opens nothing.
     */
    private List<SkuBean> skuList;
    /**
     * 是否收藏
     */
    private boolean isCollect;

    /**
     * Read from the intent (0 if absent) and passed unchanged to the add and cancel collect calls.
     */
    private int sourceType;

    /**
     * 是否预售
     */
    private boolean isPreSale;

    /**
     * Set by setAccessToken; together with the fabric's 3D image id it decides whether the 3D
     * button is shown.
     */
    private String accessToken;

    /**
     * Null until showFabric runs; the handlers check it or fall back to null or empty values.
     */
    private Fabric fabric;

    /**
     * Page order here is the tab order: index 0 to 3 match the four tab titles set in
     * initViewPager.
     */
    private final ArrayList<BaseFragment<?, ?>> fragments =new ArrayList<>();
    private Detail1Fragment fragment1;
    private Detail2Fragment fragment2;
    private Detail3Fragment fragment3;
    private Detail4Fragment fragment4;

    /**
     * Both stay at their defaults (0.0 and 1) unless parseDiscountConfig succeeds first;
     * showFabric reads them once and does not redraw the prices later.
     */
    private double discount;
    private double minSellingPrice = 1;

    /**
     * Holds only views that were found; a missing id is looked up again on every call.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Called once from initUi; a second call would add four more pages to the shared list.
     */
    private void initViewPager() {
        TabLayout mTabLayout = (TabLayout) findCachedViewById(R.id.mTabLayout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        fragment1 = new Detail1Fragment();
        fragment2 = new Detail2Fragment();
        fragment3 = new Detail3Fragment();
        fragment4 = new Detail4Fragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        FragmentListAdapter adapter = new FragmentListAdapter(this, fragments);
        ViewPager2 mViewPager = (ViewPager2) findCachedViewById(R.id.mViewPager);
        mViewPager.setAdapter(adapter);
        // The mediator names each tab by its position; a position above 3 would get no text.
        new TabLayoutMediator((TabLayout) findCachedViewById(R.id.mTabLayout), (ViewPager2) findCachedViewById(R.id.mViewPager), (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText("商品详情");
                    break;
                case 1:
                    tab.setText("电子色卡");
                    break;
                case 2:
                    tab.setText("一料多款");
                    break;
                case 3:
                    tab.setText("留言专区");
                    break;
            }
        }).attach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabric_detail;
    }

    @Override
    public void showSkus(@Nullable List<SkuBean> list) {
        this.skuList = list;
    }

    @Override
    protected void initUi() {
        // The same product id is passed to fabricDetail, queryAllSku and later to fragment4.
        productId = getIntent().getStringExtra(IntentKeys.INSTANCE.getData());
        sourceType = getIntent().getIntExtra(IntentKeys.INSTANCE.getCenterType(), 0);
        // 获取是否预售
        isPreSale = getIntent().getBooleanExtra(IntentKeys.INSTANCE.getNewShot(), false);
        // 查询系统动态配置
        getPresenter().queryByConfig();
        // The requests go out before initViewPager creates the fragments, so showFabric checks
        // each fragment for null before filling it.
        getPresenter().fabricDetail(productId);
        //查询sku列表
        getPresenter().queryAllSku(productId);
        getPresenter().queryStyle3dUrl();
        //事件监听
        bindClickListeners();
        //viewPager初始化
        initViewPager();
    }

    @Override
    public void parseDiscountConfig(@NotNull String value) {
        // Expects a JSON object such as {"minSellingPrice": 5, "discount": 0.9}, which gives
        // discount 0.9 and minSellingPrice 5.
        Log.i("queryByConfigKey","discountValue->"+value);
        try {
            JSONObject json = new JSONObject(value);
            // Both keys are read before any field is assigned, so a missing key, a non-number or
            // bad JSON throws and leaves both fields unchanged.
            double min = json.getDouble("minSellingPrice");
            double discount = json.getDouble("discount");
            Log.i("queryByConfigKey","minSellingPrice->"+min+", discount->"+discount);
            this.discount = discount;
            // Only a value above 1 replaces the floor: 0.5 or 1 keeps minSellingPrice at 1.
            if(min > 1) {
                this.minSellingPrice = min;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        buildComponent().injectFabricDetailActivity(this);
    }

    private void bindClickListeners() {
        ((ToolBarLayout) findCachedViewById(R.id.mToolBarLayout)).setFuncClickListener(v -> {
        });
        // Opens the composition dialog with the current fabric, which is still null if tapped
        // before the detail loads.
        findCachedViewById(R.id.mLayoutElement).setOnClickListener(v -> {
            new ElementDialog.ElementDialogBuilder()
                    .setGoods(fabric)
                    .setCloseListener(() -> Unit.INSTANCE)
                    .show(getSupportFragmentManager());
        });
        findCachedViewById(R.id.mLayoutSelect).setOnClickListener(v -> openSkuPage());
        findCachedViewById(R.id.mBtnConfirm).setOnClickListener(v -> openSkuPage());
        // Opens the main screen with index 3 and closes this screen.
        findCachedViewById(R.id.mLayoutCart).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getIndex(), 3);
            UiExtensions.launchActivity(this, MainActivity.class, bundle);
            finish();
        });
        // Toggles by the last known state: a collected product is uncollected and the reverse;
        // setCollected then updates the icon.
        findCachedViewById(R.id.mTvCollect).setOnClickListener(v -> {
            if (fabric != null) {
                if (isCollect) {
                    getPresenter().cancelCollect(sourceType, fabric.getId() + "");
                } else {
                    getPresenter().addCollect(sourceType, fabric.getId() + "");
                }
            }
        });
        findCachedViewById(R.id.mBtnBrandLabel).setOnClickListener(v -> UiExtensions.launchActivity$default(this, FabricBrandLabelActivity.class, null, 2, null));
        findCachedViewById(R.id.mBtn3d).setOnClickListener(v -> {
            // The URL puts the fabric's 3D image id in the path and the token in the query.
            String url = "https://www.style3d.com/public/fabric/" + (fabric == null ? null : fabric.getImg3d()) + "?func=resfabric&accessToken="+accessToken+"&isOpenPlatform=1";
            WebActivity.Companion.start(this, "Style 3D", url);
        });
        // Opens the zjbg link in a browser; the button is shown only when that value is non-empty.
        findCachedViewById(R.id.mBtnQuality).setOnClickListener(v -> {
            if (fabric != null) {
                final String zjbg = fabric.getZjbg();
                if (zjbg != null) {
                    AppActions.instance.openUrlInBrowser(this, zjbg);
                }
            }
        });
        findCachedViewById(R.id.mBtn0y).setOnClickListener(v -> {
            onJoinClick(v);
        });
        findCachedViewById(R.id.mTvVipJoin).setOnClickListener(v -> {
            onJoinClick(v);
        });
    }

    /**
     * A user who is not logged in, or has grade 0, gets the join dialog; any other grade opens the
     * VIP details screen.
     */
    private void onJoinClick(View v) {
        UserBean user = UserManager.instance.getUser();
        if (user == null || user.getGrade() == 0) {
            JoinDialog.Launcher launcher = new JoinDialog.Launcher();
            FragmentManager fragmentManager = getSupportFragmentManager();
            launcher.show(fragmentManager);
        } else {
            UiExtensions.launchActivity$default(this, VipDetailsActivity.class, null, 2, null);
        }
    }

    @Override
    public void showFabric(@Nullable Fabric bean) {
        // Stored before the null check, so a null result clears the fabric that handlers use,
        // while the views keep their old values.
        fabric = bean;
        // updateBtn3d runs here and again in setAccessToken, so the button shows after whichever
        // of the two arrives last.
        updateBtn3d();
        if (bean != null) {
            List<String> imgList = bean.getCarouselImgs();
            if (imgList != null) {
                // A new adapter is set on each call, replacing the previous image list.
                initBanner(imgList);
            }
            if (fragment1 != null) {
                fragment1.loadHtmlContent(bean.getDetail());
            }
            if (fragment2 != null) {
                fragment2.addColours(bean.getVirtualColorCards());
            }
            if (fragment3 != null) {
                fragment3.setClothData(bean.getGoodsBindClothVoList(), Constants.INSTANCE.getFirstType());
            }
            if (fragment4 != null) {
                fragment4.setGoodsInfo(productId, 2);
            }
            TextView mTvPrice = (TextView) findCachedViewById(R.id.mTvPrice);
            // The list price is shown as is; the second price below is derived from it.
            mTvPrice.setText(PriceSpans.formatPrice$default(String.valueOf(bean.getPrice()), 0, 1, null));

            UserBean user = UserManager.instance.getUser();
            // The flag is true when there is no user or the user has an empty company id; in that
            // case the VIP formatter also applies the minimum selling price, otherwise only the
            // discount is applied.
            final boolean isVip = TextUtils.isEmpty(user == null ? null : user.getCompanyId());
            final BigDecimal price = bean.getPrice();
            TextView mTvVipPrice = (TextView) findCachedViewById(R.id.mTvVipPrice);
            mTvVipPrice.setText(price == null ? null : isVip
                    ?  PriceFormatter.formatVipPrice(price, discount, minSellingPrice)
                    :  PriceFormatter.formatDiscountPrice(price, discount)
            );
            TextView mTvProductName = (TextView) findCachedViewById(R.id.mTvProductName);
            mTvProductName.setText(bean.showName());
            ((TextView) findCachedViewById(R.id.mTvSellCount)).setText("已售" + bean.getSales());
            ((SelectLayout) findCachedViewById(R.id.mLayoutElement)).setTextTitle("成分 " + (bean.getCfString() != null ? bean.getCfString() : "-"));
            ((SelectLayout) findCachedViewById(R.id.mLayoutAddress)).setTextTitle("发货地：浙江");
            ((SelectLayout) findCachedViewById(R.id.mLayoutService)).setTextTitle(bean.getServiceNote());
            ImageView mIvBrandLabel = (ImageView) findCachedViewById(R.id.mIvBrandLabel);
            ImageView mBtnBrandLabel = (ImageView) findCachedViewById(R.id.mBtnBrandLabel);
            // 0 hides the label image and its button; values 1 to 4 each pick a matching pair of
            // images.
            if (bean.getBrandLabel() == 0) {
                mIvBrandLabel.setVisibility(View.GONE);
                mBtnBrandLabel.setVisibility(View.GONE);
            } else {
                // Leading spaces push the name to the right while the label image is visible.
                mTvProductName.setText("         " + bean.showName());
                mIvBrandLabel.setVisibility(View.VISIBLE);
                mBtnBrandLabel.setVisibility(View.VISIBLE);
                // label image and matching button image per brand label type
                switch (bean.getBrandLabel()) {
                    case 1:
                        mIvBrandLabel.setImageResource(R.mipmap.ic_brand_label_1);
                        mBtnBrandLabel.setImageResource(R.mipmap.ic_brand_label_btn_1);
                        break;
                    case 2:
                        mIvBrandLabel.setImageResource(R.mipmap.ic_brand_label_2);
                        mBtnBrandLabel.setImageResource(R.mipmap.ic_brand_label_btn_2);
                        break;
                    case 3:
                        mIvBrandLabel.setImageResource(R.mipmap.ic_brand_label_3);
                        mBtnBrandLabel.setImageResource(R.mipmap.ic_brand_label_btn_3);
                        break;
                    case 4:
                        mIvBrandLabel.setImageResource(R.mipmap.ic_brand_label_4);
                        mBtnBrandLabel.setImageResource(R.mipmap.ic_brand_label_btn_4);
                        break;
                }
            }

            // The server reports the collected state as 1; any other value counts as not
            // collected.
            updateCollectState(bean.isLike() == 1);

            // Both branches set visibility, so a product without zjbg also hides a button shown by
            // an earlier call.
            if (!TextUtils.isEmpty(bean.getZjbg())) {
                findCachedViewById(R.id.mBtnQuality).setVisibility(View.VISIBLE);
            } else {
                findCachedViewById(R.id.mBtnQuality).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCollected(boolean isCollect) {
        // Updates the field the collect click handler reads, so the next tap sends the opposite
        // request.
        updateCollectState(isCollect);
    }

    @Override
    public void setAccessToken(@NotNull String data) {
        accessToken = data;
        updateBtn3d();
    }

    /**
     * Keeps the field and the icon and text color in step; call this instead of setting isCollect
     * alone.
     */
    private void updateCollectState(boolean isCollect) {
        this.isCollect = isCollect;
        TextView mTvCollect = (TextView) findCachedViewById(R.id.mTvCollect);
        if  (this.isCollect) {
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collect_on, 0, 0, 0);
            mTvCollect.setTextColor(Color.parseColor("#153D88"));
        } else {
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collect_off, 0, 0, 0);
            mTvCollect.setTextColor(Color.parseColor("#8D8D8D"));
        }
    }

    /**
     * 进入sku页面
     */
    private void openSkuPage() {
        // Pre-sale products stop here with a toast, even when SKUs are loaded.
        if (isPreSale) {
            UiExtensions.showToast(this, "超前点映商品暂不支持加购");
            return;
        }
        // A null or empty SKU list does nothing, with no message.
        if (skuList != null && skuList.size() > 0) {
            Bundle bundle = new Bundle();
            // The list is copied into an ArrayList so it can be put in the bundle as a
            // Serializable.
            bundle.putSerializable(IntentKeys.INSTANCE.getData(), skuList != null ? new ArrayList<>(skuList) : null);
            bundle.putString(IntentKeys.INSTANCE.getGoodsId(), fabric != null ? Long.valueOf(fabric.getId()).toString() : "");
            bundle.putString(IntentKeys.INSTANCE.getUrl(), fabric != null ? fabric.getMiniImg() : null);
            UiExtensions.launchActivity(this, SkuActivity.class, bundle);
        }
    }

    private void updateBtn3d() {
        // Only ever shows the button: it needs both a non-empty token and a non-empty 3D image id,
        // and nothing here hides it again.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(fabric == null ? null : fabric.getImg3d()))
            findCachedViewById(R.id.mBtn3d).setVisibility(View.VISIBLE);
    }

    private void initBanner(@NotNull final List<String> mBannerList) {
        bannerAdapter = new StringBannerAdapter(this, mBannerList);
        Banner mBannerTop = (Banner) findCachedViewById(R.id.mBannerTop);
        mBannerTop.setAdapter(bannerAdapter);
        mBannerTop.setIndicator((RoundLinesIndicator) findCachedViewById(R.id.mIndicator), false);
        // Selected indicator segment is 40dp wide and every segment is 2dp high, converted to
        // pixels.
        mBannerTop.setIndicatorSelectedWidth((int) BannerUtils.dp2px(40));
        mBannerTop.setIndicatorHeight((int) BannerUtils.dp2px(2));
        mBannerTop.setIndicatorNormalColor(getResources().getColor(R.color.white4));
        mBannerTop.setIndicatorSelectedColor(getResources().getColor(R.color.white));
    }

    /**
     * Looks a view up by id once and keeps it for later calls.
     */
    @Nullable
    public View findCachedViewById(int id) {
        // The first lookup calls findViewById; later calls for the same id return the stored view.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
