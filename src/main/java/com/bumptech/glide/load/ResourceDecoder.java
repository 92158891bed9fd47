package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * T is the source type and Z the decoded resource type. The decode may return null.
 */
public interface ResourceDecoder<T, Z> {

  // Whether the given source can be decoded with these options.
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  // Decodes the source into a resource of the requested size.
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
