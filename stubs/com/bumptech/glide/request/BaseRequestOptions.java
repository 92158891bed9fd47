// Stand-in for com.bumptech.glide.request.BaseRequestOptions (Glide AAR not on Maven's class path): only the members this app uses.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

/**
 * Placeholder and error drawables are used by the loads; the size, crop, transformation and
 * signature options are accepted and do not change the decoded image.
 */
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    private int placeholderId;
    private int errorId;

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return self();
    }

    public T centerCrop() {
        return self();
    }

    public T circleCrop() {
        return self();
    }

    public T override(int width, int height) {
        return self();
    }

    public T sizeMultiplier(float sizeMultiplier) {
        return self();
    }

    @SafeVarargs
    public final T transform(Transformation<Bitmap>... transformations) {
        return self();
    }

    public T signature(Key signature) {
        return self();
    }

    protected final int getPlaceholderId() {
        return placeholderId;
    }

    protected final int getErrorId() {
        return errorId;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
