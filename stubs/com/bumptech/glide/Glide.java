// Stand-in for com.bumptech.glide.Glide (Glide AAR not on Maven's class path): only the members this app uses.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
