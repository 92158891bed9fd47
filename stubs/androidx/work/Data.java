// Stand-in for androidx.work.Data (AAR not on Maven's class path): only the members this app uses.
package androidx.work;

/** A worker's input. Nothing in the app builds input data, so none holds a value. */
public final class Data {

    public String getString(String key) {
        return null;
    }
}
