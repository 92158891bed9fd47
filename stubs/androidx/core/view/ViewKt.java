// Stand-in for androidx.core.view.ViewKt (AAR not on Maven's class path): only the members this app uses.
package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.sequences.Sequence;

public final class ViewKt {

    private ViewKt() {
    }

    /** The view itself, then every view below it, depth first. */
    public static Sequence<View> getAllViews(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroupKt.collect((ViewGroup) view, views);
        }
        return views::iterator;
    }
}
