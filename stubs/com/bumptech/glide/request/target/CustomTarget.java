// Stand-in for com.bumptech.glide.request.target.CustomTarget (Glide AAR not on Maven's class path): only the members this app uses.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public abstract class CustomTarget<T> {
    public CustomTarget() {
    }

    public abstract void onResourceReady(T resource, Transition<? super T> transition);

    public abstract void onLoadCleared(Drawable placeholder);
}
