// Stand-in for com.bumptech.glide.RequestManager (Glide AAR not on Maven's class path): only the members this app uses.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<Drawable>(context, false).load(model);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, true);
    }

    /** Loads are not queued here, so pausing and resuming change nothing. */
    public void pauseRequests() {
    }

    public void resumeRequests() {
    }
}
