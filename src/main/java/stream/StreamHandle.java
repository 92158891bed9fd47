package stream;

/**
 * A handle on a running stream; CombinedSource joins it with IndexedSource.
 */
public interface StreamHandle {
}
