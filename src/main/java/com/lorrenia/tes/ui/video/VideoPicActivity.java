/*
 * Shows one picture post: author, title, text, date, a picture banner, an optional linked fabric
 * card and a like counter. initUi reads the video id from the launching intent, asks the presenter
 * for that video and wires the click handlers; bindBean then fills the views from a VideoBean.
 * goodsId, likeCount and isLiked are written by bindBean and read or changed by the click
 * handlers, so the fabric link and the like toggle reflect the last bound bean plus any local
 * taps. Views are looked up once through findViewCached and kept in viewCache.
 */
package com.lorrenia.tes.ui.video;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.lorrenia.tes.R;
import app.adapter.BannerStringAdapter;
import app.constant.Constants;
import app.constant.IntentKeys;
import app.rx.ClickDebounce;
import app.rx.UiExtensions;
import base.BaseMvpActivity;
import com.lorrenia.tes.model.bean.VideoBean;
import com.lorrenia.tes.model.http.response.Data;
import presenter.VideoPresenter;
import com.lorrenia.tes.ui.product.FabricDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import view.VideoView;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public final class VideoPicActivity extends BaseMvpActivity<VideoView, VideoPresenter> implements VideoView {
    /**
     * Id read from the intent extra, 0 when the extra is missing, and sent to the presenter as a
     * string.
     */
    private int videoId;
    /**
     * Goods id from the bound bean; while it is 0 the fabric card click does nothing.
     */
    private long goodsId;
    /**
     * Displayed like total: the bean's give count plus its fictitious count, then moved by one per
     * local tap.
     */
    private int likeCount;
    /**
     * Whether the current user has liked the post; decides which way the next tap toggles.
     */
    private boolean isLiked;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void bindBean(@Nullable VideoBean bean) {
        // A null bean leaves every view unchanged.
        if (bean != null) {
            this.goodsId = bean.getGoodsId();
            ((TextView)this.findViewCached(R.id.mTvNickName)).setText(bean.getProfileName());
            // Without a profile picture the default avatar resource is shown instead of loading a
            // remote image.
            if (!TextUtils.isEmpty(bean.getProfilePicture())) {
                UiExtensions.loadCircleImage((ImageView)this.findViewCached(R.id.mIvAvatar), this, bean.getProfilePicture());
            } else {
                ((ImageView)this.findViewCached(R.id.mIvAvatar)).setImageResource(R.mipmap.ic_default_avatar);
            }

            ((TextView)this.findViewCached(R.id.mTvTitle)).setText(bean.getName());
            ((TextView)this.findViewCached(R.id.mTvContent)).setText(bean.getAdditional());
            ((TextView)this.findViewCached(R.id.mTvTime)).setText((new DateTime(bean.getCreateTime())).toString("yyyy-MM-dd"));
            ((TextView)this.findViewCached(R.id.mTvJdCode)).setText(bean.getJdCode());
            if (!TextUtils.isEmpty(bean.getGoodsImg())) {
                UiExtensions.loadCircleImage((ImageView)this.findViewCached(R.id.mIvFabricIcon), this, bean.getGoodsImg());
            }

            // The fabric card needs both a JD code and a goods image; if either is empty it is
            // hidden, and nothing here makes it visible again.
            if (TextUtils.isEmpty(bean.getJdCode()) || TextUtils.isEmpty(bean.getGoodsImg())) {
                this.findViewCached(R.id.mLayoutFabric).setVisibility(View.GONE);
            }
            // For example giveNum 12 and fictitiousNum 30 show 42; the like handler then moves
            // this value up or down by one.
            this.likeCount = bean.getGiveNum() + bean.getFictitiousNum();
            ((TextView)this.findViewCached(R.id.mTvLikeNum)).setText(String.valueOf(this.likeCount));
            // Stores the bean's like state so the first tap toggles in the right direction.
            this.isLiked = bean.isLike();
            if (bean.isLike()) {
                ((ImageView)this.findViewCached(R.id.mIvLikeIcon)).setImageResource(R.mipmap.ic_video_like_on);
            } else {
                ((ImageView)this.findViewCached(R.id.mIvLikeIcon)).setImageResource(R.mipmap.ic_video_like_off);
            }

            // images holds a JSON array of strings, so ["a.jpg","b.jpg"] becomes a two-entry list
            // for the banner; the banner is then set not to auto-loop, given the separate
            // indicator view rather than one added inside the banner, and sized to 5 dp dots.
            List list = ArraysKt.toList(new Gson().fromJson(bean.getImages(), String[].class));
            ((Banner)this.findViewCached(R.id.mBannerTop)).setAdapter(new BannerStringAdapter(this, list));
            ((Banner)this.findViewCached(R.id.mBannerTop)).isAutoLoop(false);
            ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicator((CircleIndicator)this.findViewCached(R.id.mIndicator), false);
            ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicatorSelectedWidth((int)BannerUtils.dp2px(5.0F));
            ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicatorHeight((int)BannerUtils.dp2px(5.0F));
            ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicatorNormalColor(Color.parseColor("#D9D9D9"));
            ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicatorSelectedColor(Color.parseColor("#694CB7"));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pic; }

    @Override
    public void onDataLoaded(@Nullable Data<VideoBean> data) { }

    @Override
    protected void initUi() {
        // A missing extra gives 0, which is still sent to the presenter.
        this.videoId = this.getIntent().getIntExtra(IntentKeys.INSTANCE.getId(), 0);
        this.getPresenter().getVideoInfo(String.valueOf(this.videoId));
        // Handlers are attached before any bean is bound, so until bindBean runs they see goodsId
        // 0, likeCount 0 and isLiked false.
        this.initListeners();
    }
    @Override
    protected void initView() {
    buildComponent().injectVideoPicActivity(this);
    }


    private final void initListeners() {
        ImageView backView = (ImageView)this.findViewCached(R.id.mIvBack);
        ClickDebounce.setOnDebouncedClick$default(backView, false, new Function0() {
            public Object invoke() {
                VideoPicActivity.this.finish();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ConstraintLayout fabricLayout = (ConstraintLayout)this.findViewCached(R.id.mLayoutFabric);
        ClickDebounce.setOnDebouncedClick$default(fabricLayout, false, new Function0() {
            public Object invoke() {
                // Navigates only after a bean with a non-zero goods id has been bound.
                if (VideoPicActivity.this.goodsId != 0L) {
                    Bundle bundle = new Bundle();
                    // The fabric detail screen gets the goods id as a string under the data key,
                    // plus the second center type.
                    bundle.putString(IntentKeys.INSTANCE.getData(), String.valueOf(VideoPicActivity.this.goodsId));
                    bundle.putInt(IntentKeys.INSTANCE.getCenterType(), Constants.INSTANCE.getSecondType());
                    Unit unit = Unit.INSTANCE;
                    UiExtensions.launchActivity(VideoPicActivity.this, FabricDetailActivity.class, bundle);
                }
                return Unit.INSTANCE;
            }
        }, 1, null);
        ImageView likeIcon = (ImageView)this.findViewCached(R.id.mIvLikeIcon);
        // Toggles the like state locally after notifying the presenter.
        ClickDebounce.setOnThrottledClick(likeIcon, 500L, new Function0() {
            public Object invoke() {
                // The same giveVideo request is sent whether the tap likes or unlikes; only the
                // local isLiked flag decides which icon and count follow.
                VideoPicActivity.this.getPresenter().giveVideo(String.valueOf(VideoPicActivity.this.videoId));
                if (VideoPicActivity.this.isLiked) {
                    ((ImageView)VideoPicActivity.this.findViewCached(R.id.mIvLikeIcon)).setImageResource(R.mipmap.ic_video_like_off);
                    VideoPicActivity.this.isLiked = false;
                    // For example a count of 42 while liked drops to 41 and the icon switches to
                    // the off state.
                    VideoPicActivity.this.likeCount = VideoPicActivity.this.likeCount - 1;
                } else {
                    ((ImageView)VideoPicActivity.this.findViewCached(R.id.mIvLikeIcon)).setImageResource(R.mipmap.ic_video_like_on);
                    VideoPicActivity.this.isLiked = true;
                    VideoPicActivity.this.likeCount = VideoPicActivity.this.likeCount + 1;
                }

                ((TextView)VideoPicActivity.this.findViewCached(R.id.mTvLikeNum)).setText(String.valueOf(VideoPicActivity.this.likeCount));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Same lookup cache as the other video screens: findViewById runs once per found id, and a
     * null result is returned but not stored.
     */
    @Nullable
    public View findViewCached(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View found = this.findViewById(viewId);
            if (found == null) {
                return null;
            }

            view = found;
            cache.put(viewId, found);
        }

        return view;
    }

}
