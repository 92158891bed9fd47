// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions AAR not on Maven's class path): only the members this app uses.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers from the Activity's own permission state: permissions not yet granted are requested
 * from the Activity first, and each permission is then reported as the Activity holds it.
 */
public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one Permission per name, in order, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (!isGranted(name)) {
                    missing.add(name);
                }
            }
            if (!missing.isEmpty()) {
                activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
            List<Permission> results = new ArrayList<>();
            for (String name : permissions) {
                boolean granted = isGranted(name);
                results.add(new Permission(name, granted,
                        !granted && activity.shouldShowRequestPermissionRationale(name)));
            }
            return Observable.fromIterable(results);
        });
    }

    private boolean isGranted(String name) {
        return activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }
}
