// Stand-in for me.yokeyword.fragmentation.ISupportFragment (Fragmentation AAR not on Maven's class path): only the members this app uses.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();
}
