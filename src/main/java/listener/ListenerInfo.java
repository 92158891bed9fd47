package listener;

/**
 * A listener handed to ListenerRegistry under a token.
 */
public interface ListenerInfo {
}
