// Stand-in for com.bumptech.glide.load.Key (Glide AAR not on Maven's class path): the type RequestBuilder.signature takes.
package com.bumptech.glide.load;

public interface Key {
}
