// Stand-in for com.bumptech.glide.load.Transformation (Glide AAR not on Maven's class path): the type RequestBuilder.transform takes.
package com.bumptech.glide.load;

public interface Transformation<T> {
}
