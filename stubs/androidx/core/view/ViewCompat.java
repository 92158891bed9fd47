// Stand-in for androidx.core.view.ViewCompat (AAR not on Maven's class path): only the members this app uses.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    protected ViewCompat() {
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void offsetTopAndBottom(View view, int offset) {
        view.offsetTopAndBottom(offset);
    }

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
