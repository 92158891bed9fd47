/*
 * Full-screen image preview: it reads a list of image URLs and a start index from the launching
 * intent, shows the images in a Banner through a BannerImageAdapter, and jumps to the start index.
 * A spacer view is sized to the status bar height, and the back arrow finishes the activity.
 * findCachedView memoizes view lookups by id for the rest of the class.
 */
package com.lorrenia.tes.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorrenia.tes.R;
import com.youth.banner.Banner;

import statusbar.StatusBarUtils;
import app.constant.IntentKeys;
import banner.BannerImageAdapter;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreImgsActivity extends BaseActivity {
  @NotNull
  private ArrayList<String> imageUrls = new ArrayList<>();
  private int startPosition;

  @Nullable
  private BannerImageAdapter bannerAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_img_preview;
  }

  @Override
  protected void initUi() {
    // Sets the spacer to the status bar height so the content below starts under the status bar;
    // the layout must contain this id, or getLayoutParams throws.
    ViewGroup.LayoutParams layoutParams = findCachedView(R.id.mViewStatusBlock).getLayoutParams();
    layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
    findCachedView(R.id.mViewStatusBlock).setLayoutParams(layoutParams);
    findCachedView(R.id.mIvArrow).setOnClickListener(v -> PreImgsActivity.this.finish());
    Intent intent = getIntent();
    // A missing extra gives null, which is replaced with an empty list so the adapter always
    // receives a list.
    imageUrls = intent.getStringArrayListExtra(IntentKeys.INSTANCE.getImgs());
    if(null == imageUrls) {
      imageUrls = new ArrayList<>();
    }

    // Falls back to the first image when no index is passed.
    startPosition = getIntent().getIntExtra(IntentKeys.INSTANCE.getIndex(), 0);
    bannerAdapter = new BannerImageAdapter(this);
    ((Banner) findCachedView(R.id.mBanner)).setAdapter(bannerAdapter);
    if(null != bannerAdapter) {
      bannerAdapter.setDatas(imageUrls);
    }
    ((Banner) findCachedView(R.id.mBanner)).setCurrentItem(startPosition);

  }


  @NotNull
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  @Nullable
  public View findCachedView(int id) {
    Map<Integer, View> map = viewCache;
    Integer key = Integer.valueOf(id);
    View view = map.get(key);
    if (view == null) {
      view = findViewById(id);
      if (view != null) {
        map.put(key, view);
      }
    }
    return view;
  }
}
