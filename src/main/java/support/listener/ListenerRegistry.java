/*
 * Adds and removes ListenerInfo entries under a non-null string token; its use is restricted to
 * the same library group.
 */
package support.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import listener.ListenerInfo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ListenerRegistry {

    void register(@NonNull String token, @NonNull ListenerInfo listener);

    void unregister(@NonNull String token);
}
