// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AAR not on Maven's class path): only the members this app uses.
package androidx.recyclerview.widget;

import android.content.Context;

/** spanCount items a line (RecyclerView does the layout). */
public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mSpanCount = spanCount;
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }
}
