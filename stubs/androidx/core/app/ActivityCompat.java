// Stand-in for androidx.core.app.ActivityCompat (AAR not on Maven's class path): only the members this app uses.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
