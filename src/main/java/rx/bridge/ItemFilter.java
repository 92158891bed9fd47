package rx.bridge;

import io.reactivex.i_2;

/**
 * Adds a boolean accept check for each item on top of i_2.
 */
public interface ItemFilter<T> extends i_2<T> {
    boolean accept(T t);
}
