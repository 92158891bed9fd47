package rx.bridge;

import io.reactivex.FlowableSubscriber;

/**
 * Adds a boolean accept check for each item on top of FlowableSubscriber.
 */
public interface ItemFilter<T> extends FlowableSubscriber<T> {
    boolean accept(T t);
}
