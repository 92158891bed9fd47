/*
 * Serves the picture library's image engine by passing each load, pause and resume request to
 * Glide, bound to the given context. The constructor is private. The single instance is built in a
 * nested holder and handed out through Companion.getInstance. Grid thumbnails are decoded at 200
 * by 200 and center-cropped, and album covers take a smaller rounded bitmap path.
 */
package app.common2;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

/**
 * Every method returns without touching Glide when com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context) is false.
 */
public final class GlideImageLoader implements com.luck.picture.lib.engine.ImageEngine {
    private GlideImageLoader() {
    }

    /**
     * Callers reach the shared loader only through this object's getInstance.
     */
    public static final Companion Companion = new Companion();

    @Override
    public void pauseRequests(@NotNull Context context) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pause and resume act on every request of that context's Glide request manager, not only
        // on those started here.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void loadImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void resumeRequests(@NotNull Context context) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    /**
     * sizeMultiplier scales the override, so the cover decodes at 90 by 90. CenterCrop runs before
     * RoundedCorners, so the 8-pixel corners are cut from the cropped square.
     */
    @Override
    public void loadAlbumCover(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Unlike the five-argument loadImage, which takes width and height from the caller, this passes the fixed 180, 180
        // to override.
        Glide.with(context).asBitmap().load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8))
                .into(imageView);
    }

    @Override
    public void loadImage(@NotNull Context context, @NotNull ImageView imageView, @NotNull String url, int width, int height) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // No transform is requested here, unlike loadGridImage, which adds centerCrop.
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    @Override
    public void loadGridImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200)
                .centerCrop().into(imageView);
    }

    private static final class SingletonHolder {
        public final static SingletonHolder instance = new SingletonHolder();

        private SingletonHolder() {

        }
        /**
         * The loader is created when SingletonHolder is first initialized, which happens on the
         * first Companion.getInstance call.
         */
        private static final GlideImageLoader sharedInstance = new GlideImageLoader();

        @NotNull
        public final GlideImageLoader getInstance() {
            return sharedInstance;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final GlideImageLoader getInstance() {
            return GlideImageLoader.SingletonHolder.instance.getInstance();
        }
    }
}
