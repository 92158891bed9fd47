/*
 * Plays one video with overlay controls for going back, switching fullscreen and liking. initUi
 * paints the navigation bar black, reads the video id from the intent, asks the presenter for that
 * video and wires the handlers. bindBean then loads the stream into the CustomVideoPlayer, starts
 * it and fills the author, caption and like views. showPortraitLayout and showFullscreenLayout
 * swap which of the player's bars are visible and run right after the player's own exitFullscreen
 * and enterFullscreen. likeCount and isLiked are shared between bindBean and the like handler, and
 * Jzvd.releaseAllVideos runs both on back and on every pause.
 */
package com.lorrenia.tes.ui.video;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import cn.jzvd.Jzvd;

import com.lorrenia.tes.R;
import app.rx.ClickDebounce;
import app.rx.UiExtensions;
import base.BaseMvpActivity;
import com.lorrenia.tes.model.bean.VideoBean;
import com.lorrenia.tes.model.http.response.Data;
import app.constant.IntentKeys;
import presenter.VideoPresenter;

import view.VideoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoPlayActivity extends BaseMvpActivity<VideoView, VideoPresenter> implements VideoView {
    /**
     * Id from the intent extra, 0 if absent; sent to the presenter as a string for both loading
     * and liking.
     */
    private int videoId;
    /**
     * The bean's give count plus its fictitious count, moved by one per local tap.
     */
    private int likeCount;
    private boolean isLiked;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onDataLoaded(@Nullable Data<VideoBean> data) {
    }
    /**
     * The two-argument Resources.getColor that takes a theme exists only from API 23, which is why
     * this method is annotated.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @Override
    protected void initUi() {
        this.getWindow().setNavigationBarColor(getResources().getColor(android.R.color.black, null));
        this.videoId = this.getIntent().getIntExtra(IntentKeys.INSTANCE.getId(), 0);
        this.getPresenter().getVideoInfo(String.valueOf(this.videoId));
        // Handlers are wired before the bean arrives; until bindBean runs they act on likeCount 0
        // and isLiked false.
        this.initListeners();
    }
    @Override
    protected void initView() {
        buildComponent().injectVideoPlayActivity(this);
    }

    private final void initListeners() {
        ImageView backView = (ImageView)this.findViewCached(R.id.mIvBack);
        ClickDebounce.setOnDebouncedClick$default(backView, false, new Function0() {
            public Object invoke() {
                // Playback is released before finishing so the player stops as the activity
                // closes.
                Jzvd.releaseAllVideos();
                VideoPlayActivity.this.finish();
                return Unit.INSTANCE;
            }
        }, 1, null);
        // The view with id btnFullScreen is wired to exitFullscreen and the portrait layout, while
        // the player's fullscreenButton field below is wired to enterFullscreen.
        ImageView exitFullscreenView = (ImageView)this.findViewCached(R.id.btnFullScreen);
        ClickDebounce.setOnDebouncedClick$default(exitFullscreenView, false, new Function0() {
            public Object invoke() {
                ((CustomVideoPlayer)VideoPlayActivity.this.findViewCached(R.id.mVideoPlay)).exitFullscreen();
                // The player leaves fullscreen first, then the overlay bars are switched to match.
                VideoPlayActivity.this.showPortraitLayout();
                return Unit.INSTANCE;
            }
        }, 1, null);
        // This button and the like icon below are fields of the player, so they are read from it
        // rather than looked up by id.
        ImageView fullscreenView =  ((CustomVideoPlayer)findViewCached(R.id.mVideoPlay)).fullscreenButton;
        ClickDebounce.setOnDebouncedClick$default(fullscreenView, false, new Function0() {
            public Object invoke() {
                ((CustomVideoPlayer)VideoPlayActivity.this.findViewCached(R.id.mVideoPlay)).enterFullscreen();
                VideoPlayActivity.this.showFullscreenLayout();
                return Unit.INSTANCE;
            }
        }, 1, null);
        ImageView likeIcon = ((CustomVideoPlayer)findViewCached(R.id.mVideoPlay)).cusBotLike;
        // Toggles the like state locally after notifying the presenter.
        ClickDebounce.setOnThrottledClick(likeIcon, 500L, new Function0() {
            public Object invoke() {
                // giveVideo is sent for both like and unlike; the local isLiked flag alone picks
                // the new icon and count, so 42 while liked becomes 41.
                VideoPlayActivity.this.getPresenter().giveVideo(String.valueOf(VideoPlayActivity.this.videoId));
                if (VideoPlayActivity.this.isLiked) {
                    ((CustomVideoPlayer)VideoPlayActivity.this.findViewCached(R.id.mVideoPlay)).cusBotLike.setImageResource(R.mipmap.ic_video_like_off);
                    VideoPlayActivity.this.isLiked = false;
                    VideoPlayActivity.this.likeCount = VideoPlayActivity.this.likeCount - 1;
                } else {
                    ((CustomVideoPlayer)VideoPlayActivity.this.findViewCached(R.id.mVideoPlay)).cusBotLike.setImageResource(R.mipmap.ic_video_like_on);
                    VideoPlayActivity.this.isLiked = true;
                    VideoPlayActivity.this.likeCount = VideoPlayActivity.this.likeCount + 1;
                }
                ((CustomVideoPlayer)VideoPlayActivity.this.findViewCached(R.id.mVideoPlay)).cusBotLikeNum.setText(String.valueOf(VideoPlayActivity.this.likeCount));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Exact inverse of showFullscreenLayout: shows the top bar, bottom bar and fullscreen button,
     * and hides the two fullscreen bars and the caption text.
     */
    private final void showPortraitLayout() {
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).topBar.setVisibility(View.VISIBLE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).bottomBar.setVisibility(View.VISIBLE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).fullscreenButton.setVisibility(View.VISIBLE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).fullscreenTopBar.setVisibility(View.GONE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).fullscreenBottomBar.setVisibility(View.GONE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).cusBotContent.setVisibility(View.GONE);
    }

    /**
     * Hides the portrait controls and shows the fullscreen bars and caption; bindBean also uses it
     * as the starting layout.
     */
    private final void showFullscreenLayout() {
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).topBar.setVisibility(View.GONE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).bottomBar.setVisibility(View.GONE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).fullscreenButton.setVisibility(View.GONE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).fullscreenTopBar.setVisibility(View.VISIBLE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).fullscreenBottomBar.setVisibility(View.VISIBLE);
        ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).cusBotContent.setVisibility(View.VISIBLE);
    }
    @Override
    public void bindBean(@Nullable VideoBean bean) {
        // A null bean leaves the player idle; otherwise the bean's video URL is loaded with an
        // empty title and playback starts at once.
        if (bean != null) {
            ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).setUp(bean.getVideo(), "", 0);
            ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).startVideo();
            // Playback opens with the fullscreen overlay, so the caption and fullscreen bars are
            // visible from the start.
            this.showFullscreenLayout();
            // Only videoType 1 shows the landscapeActions group; every other value hides it.
            if (bean.getVideoType() == 1) {
                this.findViewCached(R.id.landscapeActions).setVisibility(View.VISIBLE);
            } else {
                this.findViewCached(R.id.landscapeActions).setVisibility(View.GONE);
            }

            // Without a profile picture the player's avatar shows the default resource instead of
            // a remote image.
            if (!TextUtils.isEmpty(bean.getProfilePicture())) {
                ImageView avatarIcon = ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).cusBotAvatarIcon;
                UiExtensions.loadCircleImage(avatarIcon, this, bean.getProfilePicture());
            } else {
                ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).cusBotAvatarIcon.setImageResource(R.mipmap.ic_default_avatar);
            }
            ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).cusBotNickName.setText(bean.getProfileName());
            ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).cusBotContent.setText(bean.getAdditional());
            // For example giveNum 7 and fictitiousNum 3 show 10.
            this.likeCount = bean.getGiveNum() + bean.getFictitiousNum();
            ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).cusBotLikeNum.setText(String.valueOf(this.likeCount));
            // Stores the bean's like state so the first tap toggles in the right direction.
            this.isLiked = bean.isLike();
            if (bean.isLike()) {
                ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).cusBotLike.setImageResource(R.mipmap.ic_video_like_on);
            } else {
                ((CustomVideoPlayer)this.findViewCached(R.id.mVideoPlay)).cusBotLike.setImageResource(R.mipmap.ic_video_like_off);
            }
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releasing after the base pause means any pause stops the video, and nothing here
        // restarts it when the screen returns.
        Jzvd.releaseAllVideos();
    }
    /**
     * Calls findViewById once per found id and then answers from viewCache; a null result is
     * returned but not stored.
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
