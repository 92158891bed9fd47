// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView AAR not on Maven's class path): an ImageView, without zoom gestures.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
