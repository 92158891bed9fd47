/*
 * Joins indexed data access and stream handle behaviour in one type without adding members.
 */
package rx.bridge;

import stream.StreamHandle;

public interface CombinedSource<T> extends IndexedSource<T>, StreamHandle {
}
