package rx.bridge;

/**
 * A source of items of type T; IndexedSource adds indexOf.
 */
public interface DataSource<T> {
}
