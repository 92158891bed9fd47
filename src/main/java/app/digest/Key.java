package app.digest;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying an object. Implementations <b>must</b> implement
 * {@link #equals(Object)} and {@link #hashCode()}.
 */
public interface Key {
  /**
   * Shared charset for turning string keys into digest bytes, as Option does with its key.
   */
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDigest(@NonNull MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
