// Stand-in for com.bumptech.glide.load.engine.Resource (Glide AAR not on Maven's class path): a decoded resource.
package com.bumptech.glide.load.engine;

public interface Resource<Z> {
    Z get();
}
