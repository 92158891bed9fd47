// Stand-in for com.luck.picture.lib.engine.ImageEngine (PictureSelector AAR not on Maven's class path): the interface the app's GlideImageLoader implements.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
