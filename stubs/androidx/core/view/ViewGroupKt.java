// Stand-in for androidx.core.view.ViewGroupKt (AAR not on Maven's class path): only the members this app uses.
package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.sequences.Sequence;

public final class ViewGroupKt {

    private ViewGroupKt() {
    }

    /** Every view below the group, depth first, parents before their children. */
    public static Sequence<View> getDescendants(ViewGroup group) {
        List<View> views = new ArrayList<>();
        collect(group, views);
        return views::iterator;
    }

    static void collect(ViewGroup group, List<View> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            out.add(child);
            if (child instanceof ViewGroup) {
                collect((ViewGroup) child, out);
            }
        }
    }
}
