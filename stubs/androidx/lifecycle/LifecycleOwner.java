// Stand-in for androidx.lifecycle.LifecycleOwner (AAR not on Maven's class path): FragmentActivity is one.
package androidx.lifecycle;

public interface LifecycleOwner {
}
