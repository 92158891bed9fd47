// Stand-in for androidx.multidex.MultiDex (AAR not on Maven's class path): nothing to install on the JVM.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
