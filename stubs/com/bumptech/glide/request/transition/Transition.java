// Stand-in for com.bumptech.glide.request.transition.Transition (Glide AAR not on Maven's class path): a type the app names; loads pass none.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
