// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions AAR not on Maven's class path): only the members this app uses.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.CompletableSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for the permissions not yet granted, as the library does, through a headless
 * fragment of the Activity that the answer comes back to (onRequestPermissionsResult). Once the
 * answer is back (at once when nothing is missing), each permission is reported as the Activity
 * then holds it.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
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
            Completable answered = missing.isEmpty() ? Completable.complete() : ask(missing.toArray(new String[0]));
            return answered.andThen(Observable.defer(() -> {
                List<Permission> results = new ArrayList<>();
                for (String name : permissions) {
                    boolean granted = isGranted(name);
                    results.add(new Permission(name, granted,
                            !granted && activity.shouldShowRequestPermissionRationale(name)));
                }
                return Observable.fromIterable(results);
            }));
        });
    }

    private Completable ask(String[] names) {
        android.app.FragmentManager manager = activity.getFragmentManager();
        Asker asker = (Asker) manager.findFragmentByTag(TAG);
        if (asker == null) {
            asker = new Asker();
            manager.beginTransaction().add(asker, TAG).commitNow();
        }
        asker.answer = CompletableSubject.create();
        asker.requestPermissions(names, REQUEST_CODE);
        return asker.answer;
    }

    private boolean isGranted(String name) {
        return activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    /** The headless fragment that hears the answer to its ask. */
    public static final class Asker extends android.app.Fragment {
        CompletableSubject answer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE && answer != null) {
                answer.onComplete();
            }
        }
    }
}
