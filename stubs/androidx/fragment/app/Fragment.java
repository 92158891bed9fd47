// Stand-in for androidx.fragment.app.Fragment (AAR not on Maven's class path): only the members this app uses.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment steps through INITIALIZING, CREATED, ACTIVITY_CREATED (view made), STARTED and RESUMED
 * as its FragmentManager moves it; each step calls the callbacks the real class calls.
 */
public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    int mMaxState = RESUMED;
    boolean mAdded;
    boolean mHidden;
    int mContainerId;
    String mTag;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    View mView;
    private Bundle mArguments;
    private boolean mRetainInstance;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        // This makes a child manager even before the fragment is attached, where AndroidX throws
        // IllegalStateException.
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.dispatchState(Math.min(mState, RESUMED));
        }
        return mChildFragmentManager;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public void setRetainInstance(boolean retain) {
        // Only stores the flag, and nothing here keeps the fragment across activity re-creation as
        // AndroidX does.
        mRetainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return mRetainInstance;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    /** The inflater handed to onCreateView; DialogFragment makes its dialog here. */
    LayoutInflater performGetLayoutInflater() {
        return LayoutInflater.from(mHost);
    }

    /** One step up from mState. */
    void performUp() {
        switch (mState) {
            case INITIALIZING:
                mHost = mFragmentManager.getHost();
                // Gets null because this stub never restores saved state, and it calls no onAttach
                // first, unlike AndroidX.
                onCreate(null);
                mState = CREATED;
                break;
            case CREATED:
                LayoutInflater inflater = performGetLayoutInflater();
                ViewGroup container = null;
                if (mContainerId != 0) {
                    View found = mFragmentManager.findContainer(mContainerId);
                    if (!(found instanceof ViewGroup)) {
                        throw new IllegalArgumentException("No view found for id 0x"
                                + Integer.toHexString(mContainerId) + " for fragment " + this);
                    }
                    container = (ViewGroup) found;
                }
                mView = onCreateView(inflater, container, null);
                if (mView != null) {
                    if (container != null) {
                        container.addView(mView);
                    }
                    if (mHidden) {
                        mView.setVisibility(View.GONE);
                    }
                    onViewCreated(mView, null);
                }
                onActivityCreated(null);
                mState = ACTIVITY_CREATED;
                break;
            case ACTIVITY_CREATED:
                onStart();
                mState = STARTED;
                break;
            case STARTED:
                onResume();
                mState = RESUMED;
                break;
            default:
                return;
        }
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(mState);
        }
    }

    /** One step down from mState. */
    void performDown() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(mState - 1);
        }
        switch (mState) {
            case RESUMED:
                onPause();
                mState = STARTED;
                break;
            case STARTED:
                onStop();
                mState = ACTIVITY_CREATED;
                break;
            case ACTIVITY_CREATED:
                onDestroyView();
                if (mView != null && mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
                mView = null;
                mState = CREATED;
                break;
            case CREATED:
                // Calls no onDestroy or onDetach here, unlike AndroidX, which calls both on the
                // way down from CREATED.
                mState = INITIALIZING;
                mHost = null;
                mChildFragmentManager = null;
                break;
            default:
                break;
        }
    }
}
