// Stand-in for androidx.core.content.ContextCompat (AAR not on Maven's class path): only the members this app uses.
package androidx.core.content;

import android.content.Context;
import android.content.res.ColorStateList;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
