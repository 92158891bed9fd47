/*
 * Keeps one view's pooling-container listeners and notifies them in reverse order, so the most
 * recently added listener is released first.
 */
package app.pooling;

import androidx.customview.poolingcontainer.PoolingContainerListener;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

final class ListenerHolder {
    @NotNull
    private final ArrayList<PoolingContainerListener> listeners = new ArrayList<>();

    public ListenerHolder() {
    }

    public final void invokeAll() {
        // Notify listeners from the last one to the first
        int index = CollectionsKt.getLastIndex(listeners);
        while (-1 < index) {
            PoolingContainerListener listener = listeners.get(index);
            listener.onRelease();
            index--;
        }
    }
}
