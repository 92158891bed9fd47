// Stand-in for androidx.work.Data (AAR not on Maven's class path): only the members this app uses.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

/** A worker's input: a map of simple values. */
public final class Data {
    private final Map<String, Object> mValues;

    public Data(Map<String, ?> values) {
        mValues = new HashMap<>(values);
    }

    public String getString(String key) {
        Object value = mValues.get(key);
        return value instanceof String ? (String) value : null;
    }
}
