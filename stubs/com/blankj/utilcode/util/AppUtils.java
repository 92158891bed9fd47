// Stand-in for com.blankj.utilcode.util.AppUtils (utilcode AAR not on Maven's class path): only the members this app uses.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Reads this app's version from the PackageManager. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : (int) info.getLongVersionCode();
    }

    private static PackageInfo packageInfo() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return null;
        }
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
