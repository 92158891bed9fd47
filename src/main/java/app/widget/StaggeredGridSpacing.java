package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An even gap around the cards of a staggered grid: half the spacing on every side of each item. */
public final class StaggeredGridSpacing extends RecyclerView.ItemDecoration {
    private final int spacing;

    public StaggeredGridSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
