// Stand-in for androidx.recyclerview.widget.RecyclerView (AAR not on Maven's class path): only the members this app uses.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Keeps one bound ViewHolder per adapter item as its children (no recycling pool, no prefetch, no
 * animations) and lays them out in lines along the layout manager's orientation, spanCount items a
 * line. Adapter notifications rebind every item at once. Scrolling is the View's own scrollTo/By.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final State mState = new State();
    private final Rect mTmpRect = new Rect();
    private boolean mUpdating;
    private boolean mUpdatePosted;
    private int mContentWidth;
    private int mContentHeight;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // The previous adapter only loses this observer; real RecyclerView also calls its
            // onDetachedFromRecyclerView, which this stub's Adapter does not have.
            mAdapter.mObservers.remove(this);
        }
        removeAllViews();
        mHolders.clear();
        // Unlike RecyclerView, whose scrollTo only logs a warning and does nothing, this stub
        // scrolls the view itself, so resetting to the origin here keeps the previous adapter's
        // scroll offset from carrying over to the new items.
        scrollTo(0, 0);
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservers.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        updateItems();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public View findChildViewUnder(float x, float y) {
        // Children stay at their content positions and the whole view scrolls, so the touch point
        // is first moved into content coordinates; real RecyclerView moves the children instead
        // and leaves its own scroll at zero.
        float cx = x + getScrollX();
        float cy = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (cx >= child.getLeft() + tx && cx <= child.getRight() + tx
                    && cy >= child.getTop() + ty && cy <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        ViewHolder holder = ((LayoutParams) child.getLayoutParams()).mViewHolder;
        return holder == null ? NO_POSITION : holder.mPosition;
    }

    /** Brings the children in line with the adapter: one holder per item, each bound again. */
    @SuppressWarnings("unchecked")
    void updateItems() {
        if (mUpdating) {
            // Called from a bind: rebinding now could loop, so it runs once the current pass ends.
            if (!mUpdatePosted) {
                mUpdatePosted = true;
                // A notification that arrives during a bind is deferred to a later message-loop
                // turn here, once per pass; real RecyclerView throws IllegalStateException when it
                // is notified while computing a layout.
                post(() -> {
                    mUpdatePosted = false;
                    updateItems();
                });
            }
            return;
        }
        mUpdating = true;
        try {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            // Every item is created and bound on each update, whether visible or not, and there is
            // no recycled pool; real RecyclerView binds only the items on screen and reuses
            // holders.
            for (int i = 0; i < count; i++) {
                int type = mAdapter.getItemViewType(i);
                ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
                if (holder == null || holder.mItemViewType != type) {
                    ViewHolder created = mAdapter.createViewHolder(this, type);
                    if (holder != null) {
                        removeView(holder.itemView);
                        mHolders.set(i, created);
                    } else {
                        mHolders.add(created);
                    }
                    if (created.itemView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) created.itemView.getParent()).removeView(created.itemView);
                    }
                    addView(created.itemView, i);
                    ((LayoutParams) created.itemView.getLayoutParams()).mViewHolder = created;
                    holder = created;
                }
                mAdapter.bindViewHolder(holder, i);
            }
            while (mHolders.size() > count) {
                ViewHolder holder = mHolders.remove(mHolders.size() - 1);
                holder.mPosition = NO_POSITION;
                removeView(holder.itemView);
            }
        } finally {
            mUpdating = false;
        }
        requestLayout();
        invalidate();
    }

    private int orientation() {
        return mLayout == null ? VERTICAL : mLayout.orientation();
    }

    private int spanCount() {
        return mLayout == null ? 1 : Math.max(1, mLayout.spanCount());
    }

    private Rect decorInsets(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.mDecorInsets.set(0, 0, 0, 0);
        for (ItemDecoration decor : mDecorations) {
            mTmpRect.set(0, 0, 0, 0);
            decor.getItemOffsets(mTmpRect, child, this, mState);
            lp.mDecorInsets.left += mTmpRect.left;
            lp.mDecorInsets.top += mTmpRect.top;
            lp.mDecorInsets.right += mTmpRect.right;
            lp.mDecorInsets.bottom += mTmpRect.bottom;
        }
        return lp.mDecorInsets;
    }

    /**
     * "Main" is the scrolling axis (height for VERTICAL), "cross" the other one. Items fill lines of
     * spanCount cells; a line is as long as its longest item.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = orientation() == VERTICAL;
        int span = spanCount();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int mainMode = MeasureSpec.getMode(mainSpec);
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossAvail = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int mainAvail = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPad);
        int count = getChildCount();
        int[] laneCross = new int[span];
        int mainTotal = 0;
        int lineMain = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect ins = decorInsets(child);
            int usedCross = vertical ? ins.left + ins.right + lp.leftMargin + lp.rightMargin
                    : ins.top + ins.bottom + lp.topMargin + lp.bottomMargin;
            int usedMain = vertical ? ins.top + ins.bottom + lp.topMargin + lp.bottomMargin
                    : ins.left + ins.right + lp.leftMargin + lp.rightMargin;
            int cellSpec = crossMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(crossAvail / span, MeasureSpec.EXACTLY);
            int childCross = getChildMeasureSpec(cellSpec, usedCross, vertical ? lp.width : lp.height);
            int mainDim = vertical ? lp.height : lp.width;
            int childMain;
            if (mainDim >= 0) {
                childMain = MeasureSpec.makeMeasureSpec(mainDim, MeasureSpec.EXACTLY);
            } else if (mainDim == LayoutParams.MATCH_PARENT && mainMode != MeasureSpec.UNSPECIFIED) {
                childMain = MeasureSpec.makeMeasureSpec(Math.max(0, mainAvail - usedMain), mainMode);
            } else {
                childMain = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (vertical) {
                child.measure(childCross, childMain);
            } else {
                child.measure(childMain, childCross);
            }
            int lane = i % span;
            int measuredCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + usedCross;
            int measuredMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + usedMain;
            laneCross[lane] = Math.max(laneCross[lane], measuredCross);
            lineMain = Math.max(lineMain, measuredMain);
            if (lane == span - 1 || i == count - 1) {
                mainTotal += lineMain;
                lineMain = 0;
            }
        }
        int crossContent = 0;
        for (int size : laneCross) {
            crossContent = span == 1 ? Math.max(crossContent, size) : crossContent + size;
        }
        if (crossMode != MeasureSpec.UNSPECIFIED && span > 1) {
            crossContent = crossAvail;
        }
        int crossSize = resolveSize(crossContent + crossPad, crossSpec);
        int mainSize = resolveSize(mainTotal + mainPad, mainSpec);
        if (vertical) {
            mContentWidth = crossContent + crossPad;
            mContentHeight = mainTotal + mainPad;
            setMeasuredDimension(crossSize, mainSize);
        } else {
            mContentWidth = mainTotal + mainPad;
            mContentHeight = crossContent + crossPad;
            setMeasuredDimension(mainSize, crossSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = orientation() == VERTICAL;
        int span = spanCount();
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossAvail = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int cell = Math.max(0, crossAvail) / span;
        int mainPos = vertical ? getPaddingTop() : getPaddingLeft();
        int count = getChildCount();
        for (int lineStart = 0; lineStart < count; lineStart += span) {
            int lineEnd = Math.min(count, lineStart + span);
            int lineMain = 0;
            for (int i = lineStart; i < lineEnd; i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                Rect ins = lp.mDecorInsets;
                int crossPos = crossStart + (i - lineStart) * cell;
                int left;
                int top;
                int extent;
                if (vertical) {
                    left = crossPos + ins.left + lp.leftMargin;
                    top = mainPos + ins.top + lp.topMargin;
                    extent = child.getMeasuredHeight() + ins.top + ins.bottom + lp.topMargin + lp.bottomMargin;
                } else {
                    left = mainPos + ins.left + lp.leftMargin;
                    top = crossPos + ins.top + lp.topMargin;
                    extent = child.getMeasuredWidth() + ins.left + ins.right + lp.leftMargin + lp.rightMargin;
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                lineMain = Math.max(lineMain, extent);
            }
            mainPos += lineMain;
        }
        if (mLayout instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mLayout).applyPendingScroll();
        }
        scrollTo(getScrollX(), getScrollY());
    }

    /** Keeps the scroll within the laid-out items. */
    @Override
    public void scrollTo(int x, int y) {
        // Clamped to the content size stored by onMeasure: with content 1200 high and a view 800
        // high, y runs from 0 to 400. Real RecyclerView ignores scrollTo altogether.
        int maxX = Math.max(0, mContentWidth - getWidth());
        int maxY = Math.max(0, mContentHeight - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        /** ViewPager2 calls this when the holder's page becomes the current page. */
        public void onViewAttachedToWindow(VH holder) {
        }

        /** ViewPager2 calls this when the holder's page stops being the current page. */
        public void onViewDetachedFromWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mObservers)) {
                rv.updateItems();
            }
        }

        public final void notifyItemChanged(int position) {
            // Rebinds every item, like notifyDataSetChanged; real RecyclerView rebinds only the
            // item at position.
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public boolean canScrollVertically() {
            return false;
        }

        int orientation() {
            return VERTICAL;
        }

        int spanCount() {
            return 1;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    /** The app implements one (DragSelectTouchListener) but never adds it to a RecyclerView. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Handed to ItemDecoration callbacks; carries nothing the app reads. */
    public static class State {
    }
}
