// Stand-in for androidx.fragment.app.FragmentActivity (AAR not on Maven's class path): only the members this app uses.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

/** An Activity whose FragmentManager follows its lifecycle. */
public class FragmentActivity extends Activity implements LifecycleOwner {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    private final HashMap<Integer, Fragment> mResultFragments = new HashMap<>();

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }

    /** Back pops the fragment back stack first, then finishes as usual. */
    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStack()) {
            super.onBackPressed();
        }
    }

    /** A result for a request a fragment started goes to that fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = mResultFragments.remove(requestCode);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Results are keyed by the bare request code. If two fragments start requests with one code,
     * the later fragment gets the first result and the next result goes to the activity, unlike
     * AndroidX, which tracks the fragment behind each request.
     */
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode >= 0) {
            mResultFragments.put(requestCode, fragment);
        }
        startActivityForResult(intent, requestCode);
    }
}
