// Stand-in for com.luck.picture.lib.utils.ActivityCompatHelper (PictureSelector AAR not on Maven's class path): only the members this app uses.
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

public final class ActivityCompatHelper {
    private ActivityCompatHelper() {
    }

    /** False when the context belongs to an Activity that is finishing or destroyed. */
    public static boolean assertValidRequest(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        return !(current instanceof Activity) || !isDestroy((Activity) current);
    }

    /** True when the activity is alive and holds no fragment under this tag. */
    public static boolean checkFragmentNonExits(FragmentActivity activity, String fragmentTag) {
        return !isDestroy(activity)
                && activity.getSupportFragmentManager().findFragmentByTag(fragmentTag) == null;
    }

    private static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
