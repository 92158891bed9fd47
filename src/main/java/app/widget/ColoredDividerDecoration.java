package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A divider of the given height (px) and colour resource below every row but the last. */
public final class ColoredDividerDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public ColoredDividerDecoration(Context context, int height, int colorRes) {
        this.height = height;
        paint.setColor(context.getColor(colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        outRect.set(0, 0, 0, position < last ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
