package com.lorrenia.tes.ui.product;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Glide target that shows the image and sizes the view's height to the image's aspect ratio
public final class ClothImageTarget extends CustomTarget<Drawable> {
    final ImageView imageView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    ClothImageTarget(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    /**
     * Height is width times intrinsic height divided by intrinsic width, multiplied first to keep
     * integer precision. For example, a 1080 px wide view with an 800x600 image gets 810 px.
     */
    private static final void fitHeightToDrawable(ImageView imageView, Drawable resource) {
        int newHeight = imageView.getWidth() * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
        LayoutParams params = imageView.getLayoutParams();
        // The listener stays registered and runs after every layout pass, so a new layout is asked
        // for only when the height changes; otherwise each pass would start another one.
        if (params.height != newHeight) {
            params.height = newHeight;
            imageView.requestLayout();
        }
    }

    private void removeLayoutListener() {
        if (layoutListener != null) {
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    @Override
    public void onResourceReady(@NotNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        this.imageView.setImageDrawable(resource);
        // The view's width is only known after layout, so the resize waits for a global layout
        // pass instead of running now.
        removeLayoutListener();
        layoutListener = () -> fitHeightToDrawable(imageView, resource);
        this.imageView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Stop resizing for the cleared image
        removeLayoutListener();
    }
}
