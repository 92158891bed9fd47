/*
 * Extends DataSource with a lookup that maps one int index to another.
 */
package rx.bridge;

public interface IndexedSource<T> extends DataSource<T> {

    int indexOf(int index);

}
