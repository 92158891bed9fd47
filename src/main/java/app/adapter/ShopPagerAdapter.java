/*
 * Gives a ViewPager one ImageView page per picture, built anew in instantiateItem and removed
 * again in destroyItem. The constructor chosen decides which one of images and urls is set, and
 * getCount and instantiateItem both branch on whether images is null. Every page shares the one
 * dialog, so a tap on any picture closes it.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.UiExtensions;

/**
 * Full-screen picture pages shown in a dialog, from image resources or from image addresses.
 * Tapping a page closes the dialog.
 */
public final class ShopPagerAdapter extends PagerAdapter {
    @NotNull
    private final Context context;
    @Nullable
    private final int[] images;
    @Nullable
    private final String[] urls;
    @NotNull
    private final Dialog dialog;

    public ShopPagerAdapter(@NotNull Context context, @NotNull int[] images, @NotNull Dialog dialog) {
        this.context = context;
        this.images = images;
        this.urls = null;
        this.dialog = dialog;
    }

    public ShopPagerAdapter(@NotNull Context context, @NotNull String[] urls, @NotNull Dialog dialog) {
        this.context = context;
        this.images = null;
        this.urls = urls;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // When images is null, the urls constructor was used, so urls holds the pictures.
        return images != null ? images.length : urls.length;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER keeps the whole picture visible at its own aspect ratio within the
        // full-screen page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (images != null) {
            imageView.setImageResource(images[position]);
        } else {
            UiExtensions.loadImage(imageView, context, urls[position]);
        }
        imageView.setOnClickListener(v -> dialog.dismiss());
        // PagerAdapter leaves adding the page to the container up to instantiateItem.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // Removing the view that instantiateItem added keeps pages that leave the pager's range
        // from piling up in the container.
        container.removeView((View) object);
    }
}
