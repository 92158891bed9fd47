// Stand-in for com.bumptech.glide.load.Options (Glide AAR not on Maven's class path): a type the app's ResourceDecoder names.
package com.bumptech.glide.load;

public final class Options {
}
