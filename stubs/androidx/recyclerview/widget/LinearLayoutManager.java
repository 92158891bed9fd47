// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AAR not on Maven's class path): only the members this app uses.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/** One item a line, stacked along the orientation (RecyclerView does the layout). */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation = VERTICAL;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mPendingOffset;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    /** Scrolls so the item at position starts offset pixels from the start; done at the next layout. */
    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    void applyPendingScroll() {
        if (mPendingPosition == RecyclerView.NO_POSITION || mRecyclerView == null) {
            return;
        }
        if (mPendingPosition < mRecyclerView.getChildCount()) {
            View child = mRecyclerView.getChildAt(mPendingPosition);
            if (mOrientation == VERTICAL) {
                mRecyclerView.scrollTo(0, child.getTop() - mRecyclerView.getPaddingTop() - mPendingOffset);
            } else {
                mRecyclerView.scrollTo(child.getLeft() - mRecyclerView.getPaddingLeft() - mPendingOffset, 0);
            }
        }
        mPendingPosition = RecyclerView.NO_POSITION;
    }

    @Override
    int orientation() {
        return mOrientation;
    }
}
