/*
 * Shows a designer's video page from its fragment arguments: a cover image under the title key and
 * a video URL, as ActivityDesigner supplies them. initView loads the cover, sets visibility from
 * whether the URL is empty, and sets up the JzvdStdRound player. Playback is released in onPause,
 * and back presses go to Jzvd first. The view cache lasts only as long as the view hierarchy.
 */
package com.lorrenia.tes.ui.design;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.SimpleFragment;
import com.lorrenia.tes.ui.view.JzvdStdRound;

import app.constant.IntentKeys;

import app.rx.UiExtensions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DesignerVideoFragment extends SimpleFragment {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private final int layoutId = R.layout.fragment_designer_video;

    @Override
    public boolean onBackPressed() {
        // Lets the Jzvd player handle the back press; its boolean result is not used, and the
        // answer comes from super.
        Jzvd.backPress();
        return super.onBackPressed();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed so a recreated view never gets views from the old
        // hierarchy.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        String videoUrl = null;
        String titleImage = arguments != null ? arguments.getString(IntentKeys.INSTANCE.getTitle()) : null;
        Bundle arguments2 = getArguments();
        // Missing arguments give a null cover and an empty URL rather than a null one.
        if (arguments2 == null || (videoUrl = arguments2.getString(IntentKeys.INSTANCE.getVideoUrl())) == null) {
            videoUrl = "";
        }
        ImageView imageView = (ImageView) getCachedView(R.id.mIvTitle);
        Context context = requireContext();
        UiExtensions.loadImage(imageView, context, titleImage);
        // The cover and the player share one condition: with an empty URL both are GONE, and with
        // any non-empty URL both are VISIBLE.
        getCachedView(R.id.mIvTitle).setVisibility(videoUrl.length() == 0 ? View.GONE : View.VISIBLE);
        getCachedView(R.id.mVideo).setVisibility(videoUrl.length() != 0 ? View.VISIBLE : View.GONE);
        ((JzvdStdRound) getCachedView(R.id.mVideo)).setUp(videoUrl, "");
    }

    /**
     * Same memo as the activities use, but it searches getView(), so before the view exists or
     * after onDestroyView it returns null without caching.
     */
    @Nullable
    public View getCachedView(int id) {
        View result;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            result = null;
            if (root != null && (result = root.findViewById(id)) != null) {
                map.put(Integer.valueOf(id), result);
            }
        } else {
            result = view;
        }
        return result;
    }
}
