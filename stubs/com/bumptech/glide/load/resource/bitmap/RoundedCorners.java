// Stand-in for com.bumptech.glide.load.resource.bitmap.RoundedCorners (Glide AAR not on Maven's class path): accepted by transform, not applied.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public final class RoundedCorners implements Transformation<Bitmap> {
    public RoundedCorners(int roundingRadius) {
    }
}
