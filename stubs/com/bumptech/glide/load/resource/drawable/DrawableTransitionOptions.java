// Stand-in for com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions (Glide AAR not on Maven's class path): only the members this app uses; images appear without a fade.
package com.bumptech.glide.load.resource.drawable;

public final class DrawableTransitionOptions {
    private DrawableTransitionOptions() {
    }

    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
