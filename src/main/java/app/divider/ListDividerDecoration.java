/*
 * getItemOffsets reserves a gap after every item except the last one: to its right in a horizontal
 * list, below it in a vertical one. onDraw then paints that same space. Both methods skip the
 * final adapter position, so no divider trails the list. size starts at 0, so nothing shows until
 * setSize is called.
 */
package app.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of setSize px in setColor between the items of a horizontal or vertical list. */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();
    private int size;

    public ListDividerDecoration(int orientation) {
        this.orientation = orientation;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // last is the final adapter position, and 0 when there is no adapter.
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        // Example: with 5 items and a size of 8, positions 0 to 3 get an 8px gap and position 4
        // gets none.
        int gap = position < last ? size : 0;
        // Any orientation other than horizontal is treated as vertical, both here and in onDraw.
        if (orientation == Companion.horizontal) {
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Children at or past last get no painted gap, matching the zero offset getItemOffsets
            // gave them.
            if (parent.getChildAdapterPosition(child) >= last) {
                continue;
            }
            if (orientation == Companion.horizontal) {
                // The rectangle starts at the child's right edge and is size wide, which is
                // exactly the space the offset reserved.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }

    /** The two orientations. */
    public static final class Companion {
        public static final int horizontal = RecyclerView.HORIZONTAL;
        public static final int vertical = RecyclerView.VERTICAL;

        private Companion() {
        }
    }
}
