// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (AAR not on Maven's class path): only the members this app uses.
package androidx.recyclerview.widget;

/** Laid out as a plain grid of spanCount items a line (RecyclerView does the layout). */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mSpanCount;
    private final int mOrientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
        mOrientation = orientation;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    int orientation() {
        return mOrientation;
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }
}
