/*
 * Shows one image full screen from a path passed in the launching intent and closes when the image
 * is tapped. initUi reads the path, hands it with the PhotoView to UiExtensions.loadImage, then
 * installs the tap listener, and views are looked up through findCachedView, which keeps found
 * views in viewCache.
 */
package com.lorrenia.tes.ui.mine;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorrenia.tes.R;

import app.constant.IntentKeys;

import app.rx.UiExtensions;

import base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class BigPicActivity extends BaseActivity {
   @Nullable
   private String imagePath;
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Tap handler for the image; any tap ends the activity.
    */
   private static final void onPhotoClicked(BigPicActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      activity.finish();
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_big_pic;
   }

   @Override
   protected void initUi() {
      // The path is null when the intent lacks the url extra, and is then passed to loadImage as
      // null.
      this.imagePath = this.getIntent().getStringExtra(IntentKeys.INSTANCE.getUrl());
      PhotoView photoView = (PhotoView)this.findCachedView(R.id.mImage);
      Intrinsics.checkNotNullExpressionValue(photoView, "mImage");
      UiExtensions.loadImage(photoView, this, this.imagePath);
      this.findCachedView(R.id.mImage).setOnClickListener(view -> onPhotoClicked(this, view));
   }

   // Finds a view by id and caches it once found.
   @Nullable
   public View findCachedView(int id) {
      View cached = this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         cached = this.findViewById(id);
         result = cached;
         if (cached != null) {
            this.viewCache.put(id, cached);
            result = cached;
         }
      }

      return result;
   }
}
