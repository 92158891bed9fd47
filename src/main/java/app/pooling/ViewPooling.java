package app.pooling;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;
import androidx.customview.poolingcontainer.R;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Methods to notify views that they have been detached from a pooling container and are no
 * longer in use.
 */
public final class ViewPooling {
    /**
     * Tag key under which a view's listener holder is stored
     */
    private static final int POOLING_LISTENER_TAG_KEY = R.id.pooling_container_listener_holder_tag;

    /**
     * Tag key used to store if a ViewGroup is a pooling container
     */
    private static final int POOLING_TAG_KEY = R.id.is_pooling_container_tag;

    /**
     * Notifies the listeners of every view returned for the given view.
     */
    public static void dispatchDetachRecursive(@NotNull View view) {
        // Every view in the returned sequence gets a holder if it lacks one, so views with no
        // listeners end up with an empty holder tagged on them.
        Iterator<View> iterator = ViewKt.getAllViews(view).iterator();
        while (iterator.hasNext()) {
            ListenerHolder listenerHolder = getOrCreateHolder(iterator.next());
            listenerHolder.invokeAll();
        }
    }

    /**
     * Notifies the listeners of every view returned for the given ViewGroup.
     */
    public static void dispatchDetachChildren(@NotNull ViewGroup view) {
        Iterator<View> iterator = ViewGroupKt.getDescendants(view).iterator();
        while (iterator.hasNext()) {
            getOrCreateHolder(iterator.next()).invokeAll();
        }
    }

    /**
     * Returns the holder stored under the listener tag, creating and tagging an empty one on first
     * access. Later calls for the same view return that same instance.
     */
    private static final ListenerHolder getOrCreateHolder(View view) {
        int tagKey = POOLING_LISTENER_TAG_KEY;
        // Assumes only a ListenerHolder is ever stored under this key. Any other object there
        // makes the cast throw ClassCastException.
        ListenerHolder listenerHolder = (ListenerHolder) view.getTag(tagKey);
        if (listenerHolder == null) {
            listenerHolder = new ListenerHolder();
            view.setTag(tagKey, listenerHolder);
        }
        return listenerHolder;
    }

    /**
     * Sets a flag indicating whether the given view should be treated as a pooling container.
     */
    public static final void setPoolingContainer(@NotNull View view, boolean isPoolingContainer) {
        // Stored as a boxed Boolean tag on the view itself.
        view.setTag(POOLING_TAG_KEY, isPoolingContainer);
    }
}
