// Stand-in for io.realm.Realm (Realm, not on Maven's class path): only the members this app uses; the app keeps its data in SQLite.
package io.realm;

import android.content.Context;

public final class Realm {
    private Realm() {
    }

    public static void init(Context context) {
    }
}
