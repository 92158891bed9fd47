// Stand-in for androidx.customview.poolingcontainer.PoolingContainerListener (AAR not on Maven's class path).
package androidx.customview.poolingcontainer;

public interface PoolingContainerListener {
    void onRelease();
}
