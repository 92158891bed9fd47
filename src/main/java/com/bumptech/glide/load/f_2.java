package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import w2.v_2;

/**
 * T is the source type and Z the decoded resource type. The decode may return null.
 */
public interface f_2<T, Z> {

  // Whether the given source can be decoded with these options.
  boolean b(@NonNull T source, @NonNull t2.f_2 options) throws IOException;

  // Decodes the source into a resource of the requested size.
  @Nullable
  v_2<Z> a(@NonNull T source, int width, int height, @NonNull t2.f_2 options)
      throws IOException;
}
