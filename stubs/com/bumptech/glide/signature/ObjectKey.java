// Stand-in for com.bumptech.glide.signature.ObjectKey (Glide AAR not on Maven's class path): only the members this app uses; nothing is cached, so the key is not read.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public ObjectKey(Object object) {
    }
}
