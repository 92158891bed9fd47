// Stand-in for androidx.fragment.app.FragmentManager (AAR not on Maven's class path): only the members this app uses.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs each committed transaction at once (or right after the lifecycle step in progress), puts
 * fragment views into their container by id, and keeps every added fragment at the state of its
 * host (the activity, or the parent fragment for a child manager).
 */
public class FragmentManager {
    private final FragmentActivity mActivity;
    private final Fragment mParent;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private boolean mExecuting;
    private int mCurState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    FragmentActivity getHost() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    View findContainer(int id) {
        if (mParent != null) {
            return mParent.mView == null ? null : mParent.mView.findViewById(id);
        }
        return mActivity.findViewById(id);
    }

    /** Runs r now, or after the transaction or state change that is running. */
    void enqueue(Runnable r) {
        mPending.add(r);
        if (mExecuting) {
            return;
        }
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
            }
        } finally {
            mExecuting = false;
        }
    }

    void dispatchState(final int state) {
        enqueue(() -> {
            mCurState = state;
            for (Fragment f : new ArrayList<>(mAdded)) {
                moveToState(f);
            }
        });
    }

    private void moveToState(Fragment f) {
        while (true) {
            int target = f.mAdded ? Math.min(mCurState, f.mMaxState) : Fragment.INITIALIZING;
            if (f.mState < target) {
                f.performUp();
            } else if (f.mState > target) {
                f.performDown();
            } else {
                return;
            }
        }
    }

    private void add(Fragment f) {
        // Adding a fragment that is already added is ignored here, while AndroidX throws
        // IllegalStateException.
        if (mAdded.contains(f)) {
            return;
        }
        mAdded.add(f);
        f.mAdded = true;
        f.mFragmentManager = this;
        moveToState(f);
    }

    private void remove(Fragment f) {
        if (!mAdded.remove(f)) {
            return;
        }
        f.mAdded = false;
        moveToState(f);
        f.mFragmentManager = null;
    }

    private void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }

    void execute(FragmentTransaction t) {
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    // Overwrites any earlier container id or tag, where AndroidX throws
                    // IllegalStateException when a fragment's tag or container changes.
                    f.mContainerId = op.containerId;
                    if (op.tag != null) {
                        f.mTag = op.tag;
                    }
                    add(f);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old != f && old.mContainerId == op.containerId) {
                            remove(old);
                        }
                    }
                    f.mContainerId = op.containerId;
                    add(f);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    remove(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                    setHidden(f, true);
                    break;
                case FragmentTransaction.OP_SHOW:
                    setHidden(f, false);
                    break;
                case FragmentTransaction.OP_MAX_LIFECYCLE:
                    f.mMaxState = op.maxState;
                    if (mAdded.contains(f)) {
                        moveToState(f);
                    }
                    break;
                default:
                    break;
            }
        }
        if (t.mAddToBackStack) {
            mBackStack.add(t);
        }
    }

    /** Undoes the last transaction put on the back stack (only adds are put there); false when there is none. */
    boolean popBackStack() {
        // This is package-private and only removes the popped transaction's adds, leaving its
        // replace, remove, hide and show ops in place, while AndroidX reverses every op of the
        // popped entry.
        if (mBackStack.isEmpty()) {
            return false;
        }
        final FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        enqueue(() -> {
            for (int i = t.mOps.size() - 1; i >= 0; i--) {
                FragmentTransaction.Op op = t.mOps.get(i);
                if (op.cmd == FragmentTransaction.OP_ADD) {
                    remove(op.fragment);
                }
            }
        });
        return true;
    }
}
