// Stand-in for com.luck.picture.lib.magical.MagicalView (PictureSelector AAR not on Maven's class path): a type the app's preview callback names.
package com.luck.picture.lib.magical;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicalView extends FrameLayout {
    public MagicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
