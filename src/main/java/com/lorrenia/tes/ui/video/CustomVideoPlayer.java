package com.lorrenia.tes.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrenia.tes.R;

import cn.jzvd.JzvdStd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The video page's player: its own bars over the picture. The page shows either the portrait set
 * (top bar, bottom bar, fullscreen button) or the fullscreen set (fullscreen bars and the caption).
 */
public class CustomVideoPlayer extends JzvdStd {
    public final View topBar;
    public final View bottomBar;
    public final ImageView fullscreenButton;
    public final View fullscreenTopBar;
    public final View fullscreenBottomBar;
    public final ImageView cusBotAvatarIcon;
    public final TextView cusBotNickName;
    public final TextView cusBotContent;
    public final ImageView cusBotLike;
    public final TextView cusBotLikeNum;

    public CustomVideoPlayer(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_custom_video_player, this);
        topBar = findViewById(R.id.topBar);
        bottomBar = findViewById(R.id.bottomBar);
        fullscreenButton = findViewById(R.id.fullscreenButton);
        fullscreenTopBar = findViewById(R.id.fullscreenTopBar);
        fullscreenBottomBar = findViewById(R.id.fullscreenBottomBar);
        cusBotAvatarIcon = findViewById(R.id.cusBotAvatarIcon);
        cusBotNickName = findViewById(R.id.cusBotNickName);
        cusBotContent = findViewById(R.id.cusBotContent);
        cusBotLike = findViewById(R.id.cusBotLike);
        cusBotLikeNum = findViewById(R.id.cusBotLikeNum);
    }

    /** The still player has no separate fullscreen window: the page swaps the bars itself. */
    public void enterFullscreen() {
    }

    public void exitFullscreen() {
    }
}
