// Stand-in for me.yokeyword.fragmentation.SupportFragmentDelegate (Fragmentation AAR not on Maven's class path): only the members this app uses.
package me.yokeyword.fragmentation;

/** Fragments here run no exit animation, so its duration is 0 ms. */
public class SupportFragmentDelegate {
    public long getExitAnimDuration() {
        return 0L;
    }
}
