// Stand-in for androidx.lifecycle.Lifecycle (AAR not on Maven's class path): the State values and the current state only.
package androidx.lifecycle;

public abstract class Lifecycle {

    public abstract State getCurrentState();

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }
}
