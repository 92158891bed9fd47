// Stand-in for androidx.fragment.app.FragmentTransaction (AAR not on Maven's class path): only the members this app uses.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/** Collects operations; commit runs them synchronously on the FragmentManager. */
public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_MAX_LIFECYCLE = 6;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        int containerId;
        String tag;
        int maxState;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        Op op = new Op(OP_ADD, fragment);
        op.containerId = containerViewId;
        op.tag = tag;
        mOps.add(op);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        Op op = new Op(OP_REPLACE, fragment);
        op.containerId = containerViewId;
        mOps.add(op);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(OP_SHOW, fragment));
        return this;
    }

    /** Caps the fragment's lifecycle; ViewPager2 pages off screen are held at STARTED. */
    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        Op op = new Op(OP_MAX_LIFECYCLE, fragment);
        op.maxState = state == Lifecycle.State.RESUMED ? Fragment.RESUMED : Fragment.STARTED;
        mOps.add(op);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    public int commit() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        // Returns -1 even when the transaction is added to the back stack, where AndroidX returns
        // the entry's id.
        mManager.enqueue(() -> mManager.execute(this));
        return -1;
    }

    public int commitAllowingStateLoss() {
        // The same as commit here, because this stub has no saved-state check, while in AndroidX
        // plain commit throws once the host's state is saved.
        return commit();
    }
}
