// Stand-in for com.youth.banner.util.BannerUtils (youth Banner AAR not on Maven's class path): only the members this app uses.
package com.youth.banner.util;

import android.content.res.Resources;
import android.util.TypedValue;

public final class BannerUtils {
    private BannerUtils() {
    }

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
