package app.digest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * Defines an option identified by a key, with an optional default value.
 *
 * @param <T> Always the same type as {@link Option#getValue()}.
 */
public final class Option<T> {

  private final String key;

  @Nullable
  private final T value;

  private final Updater<T> updater;

  /**
   * Cached encoded key bytes, filled lazily. It is volatile so other threads see the array once it
   * is written.
   */
  @Nullable
  private volatile byte[] keyBytes;

  /**
   * Creates a new option with the given key and optional default value.
   *
   * @param key The unique key for this option.
   * @param value The default value of this option or null if no default value exists.
   * @param updater An {@link Updater} instance to use to update the key this option
   *     represents.
   * @param <T> The type of data that will be used to update the key.
   */
  @NonNull
  public static <T> Option<T> of(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
    return new Option<>(key, value, updater);
  }

  private Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
    this.key = com.bumptech.glide.util.Preconditions.checkNotEmpty(key);
    this.value = value;
    this.updater = com.bumptech.glide.util.Preconditions.checkNotNull(updater);
  }

  @NonNull
  private byte[] getKeyBytes() {
    // Two threads may both fill the cache at once. They produce equal arrays, so the race only
    // costs a repeated conversion.
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  @NonNull
  private static <T> Updater<T> noOpUpdater() {
    // The unchecked cast works because the shared no-op updater never touches its value argument.
    return (Updater<T>) NO_OP_UPDATER;
  }

  /**
   * Creates a new option with the given key but no default value.
   *
   * @param key The unique key for this option.
   * @param <T> The type of data that will be used to update the key.
   */
  @NonNull
  public static <T> Option<T> withKey(@NonNull String key) {
    return new Option<T>(key, null, Option.noOpUpdater());
  }

  /**
   * Creates a new option with the given key and default value.
   *
   * @param key The unique key for this option.
   * @param value The default value to be used if no value for this option is set explicitly.
   * @param <T> The type of data that will be used to update the key.
   */
  @NonNull
  public static <T> Option<T> withDefault(@NonNull String key, @NonNull T value) {
    return new Option<>(key, value, Option.noOpUpdater());
  }

  @Nullable
  public T getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    // Equality and hashCode use only the key. Two options with the same key but different defaults
    // or updaters are therefore equal.
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{key='" + key + "'}";
  }

  /**
   * Adds data that can be used to uniquely modify the key this object represents to the
   * given {@link MessageDigest}.
   */
  public void update(@NonNull T t, @NonNull MessageDigest messageDigest) {
    // The key bytes are handed to the updater so it can tie the value to this option's key in the
    // digest.
    updater.update(getKeyBytes(), t, messageDigest);
  }

  /**
   * An interface for inserting values into arbitrary cache keys.
   *
   * @param <T> The type of data used to update the cache key.
   */
  public interface Updater<T> {
    /**
     * Called with the bytes of the option's key and a value to insert into the given digest.
     *
     * @param keyBytes The bytes of the key to be updated.
     * @param value The data to be used to update the key.
     * @param messageDigest The {@link MessageDigest} to update.
     */
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }

  /**
   * Used by withKey and withDefault, so options built that way add nothing to a digest.
   */
  private static final Updater<Object> NO_OP_UPDATER =
      (keyBytes, value, messageDigest) -> {
        // Do nothing.
      };
}
