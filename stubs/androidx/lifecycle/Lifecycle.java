// Stand-in for androidx.lifecycle.Lifecycle (AAR not on Maven's class path): the State values only.
package androidx.lifecycle;

public abstract class Lifecycle {

    public enum State {
        STARTED, RESUMED
    }
}
