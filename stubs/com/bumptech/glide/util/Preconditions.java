// Stand-in for com.bumptech.glide.util.Preconditions (Glide AAR not on Maven's class path): only the members this app uses.
package com.bumptech.glide.util;

public final class Preconditions {
    private Preconditions() {
    }

    public static String checkNotEmpty(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        return string;
    }

    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
