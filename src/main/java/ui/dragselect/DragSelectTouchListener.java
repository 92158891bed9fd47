/*
 * Lets a RecyclerView select a range of items by dragging, and auto-scrolls when the finger nears
 * or passes the top or bottom edge. startSelection activates a session with an anchor position.
 * onInterceptTouchEvent then claims events only while active and while the adapter has items,
 * recording the list and recomputing the edge zones from its height. onTouchEvent maps each move
 * to an index, reports only the added or removed sub-ranges to the RangeListener, and starts or
 * stops a per-frame scroll task. An up, cancel or pointer-up event resets all state, and so does a
 * down event seen by the intercept, so startSelection has to come after the gesture's down event.
 */
package ui.dragselect;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表拖动选择。触摸上移、下移自动列表滚动。
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Gates both touch callbacks; reset clears it.
     */
    private boolean active;
    /**
     * startPosition is the anchor and currentPosition is the index under the finger. minSelected
     * and maxSelected hold the range last reported. All four are NO_POSITION between sessions.
     */
    private int startPosition;
    private int currentPosition;
    private int minSelected;
    private int maxSelected;
    private RecyclerView recyclerView;

    private RangeListener listener;

    /**
     * These stop auto-scroll from restarting on every move, and they suppress direct selection
     * while the frame task does it.
     */
    private boolean scrollingUp;
    private boolean scrollingDown;

    /**
     * Created on first auto-scroll. Only its running state matters, because computeScrollOffset
     * keeps the frame task alive; its offsets are never read.
     */
    private OverScroller scroller;

    /**
     * Signed pixels to scroll per frame; negative values scroll up.
     */
    private int scrollDelta;

    private int topEdge;
    private int topZoneEnd;
    private int bottomZoneStart;
    private int bottomEdge;
    /**
     * Subtracted from adapter positions before reporting, so an offset of 1 turns adapter position
     * 5 into index 4.
     */
    private int positionOffset;
    private final Runnable autoScrollTask;

    private int maxScrollStep;
    /**
     * The touch point remembered while in a scroll zone, so items can be reselected as content
     * moves under a still finger. Float.MIN_VALUE means there is no point.
     */
    private float lastX;
    private float lastY;
    private int edgeThreshold;
    private int topPadding;
    private int bottomPadding;
    /**
     * When true, a finger beyond the top or bottom edge scrolls at the full maxScrollStep.
     */
    private boolean topScrollEnabled, bottomScrollEnabled;

    public DragSelectTouchListener() {
        // Each frame scrolls once and reposts itself until the scroller finishes or is aborted.
        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (scroller != null && scroller.computeScrollOffset()) {
                    scrollByStep(scrollDelta);
                    ViewCompat.postOnAnimation(recyclerView, autoScrollTask);
                }
            }
        };
        // 默认每一步滚动距离
        maxScrollStep = 16;
        // 手指拖动至列表的上、下 56dp 以内将会自动滚动
        edgeThreshold = (int) (56 * Resources.getSystem().getDisplayMetrics().density);
        topPadding = 0;
        bottomPadding = 0;
        topScrollEnabled = true;
        bottomScrollEnabled = true;

        // Puts all positions at NO_POSITION. With no listener or scroller yet, no callback or
        // abort happens.
        reset();
    }

    private void selectItemAt(RecyclerView view, float x, float y) {
        View child = view.findChildViewUnder(x, y);
        if (child != null) {
            // If the child has no adapter position and positionOffset is nonzero, the result is
            // negative, and updateSelectionRange drops it through its min < 0 check.
            final int position = view.getChildAdapterPosition(child) - positionOffset;
            if (position != RecyclerView.NO_POSITION && currentPosition != position) {
                currentPosition = position;
                updateSelectionRange();
            }
        }
    }

    private void selectAtTouch(RecyclerView view, MotionEvent event) {
        selectItemAt(view, event.getX(), event.getY());
    }

    private void ensureScroller(Context context) {
        if (scroller == null) {
            scroller = new OverScroller(context, new LinearInterpolator());
        }
    }

    /**
     * Reports only the difference from the stored range. With 3..5 stored and a new range of 3..7
     * it calls selectRange(6, 7, true), and a later range of 3..4 gives selectRange(5, 7, false).
     */
    private void updateSelectionRange() {
        if (listener != null && startPosition != RecyclerView.NO_POSITION && currentPosition != RecyclerView.NO_POSITION) {
            final int min = Math.min(startPosition, currentPosition);
            final int max = Math.max(startPosition, currentPosition);
            // A negative index is ignored and leaves the stored range unchanged.
            if (min < 0) {
                return;
            }
            if (minSelected == RecyclerView.NO_POSITION || maxSelected == RecyclerView.NO_POSITION) {
                if (max - min == 1) {
                    listener.selectRange(min, min, true);
                } else {
                    listener.selectRange(min, max, true);
                }
            } else {
                if (min > minSelected) {
                    listener.selectRange(minSelected, min - 1, false);
                } else if (min < minSelected) {
                    listener.selectRange(min, minSelected - 1, true);
                }
                if (max > maxSelected) {
                    listener.selectRange(maxSelected + 1, max, true);
                } else if (max < maxSelected) {
                    listener.selectRange(max + 1, maxSelected, false);
                }
            }
            // Stored so the next update reports only what changed.
            minSelected = min;
            maxSelected = max;
        }
    }

    /**
     * Picks a signed scroll speed from the finger's zone, or stops auto-scroll when the finger is
     * outside all zones.
     */
    private void handleDragMove(MotionEvent event) {
        final int y = (int) event.getY();
        if (y >= topEdge && y <= topZoneEnd) { // 在顶部自动滚动范围内
            lastX = event.getX();
            lastY = event.getY();
            // Speed grows toward the edge. With a 112 px zone starting at 0, y = 28 gives 16 ×
            // 84/112 = 12, so the delta is −12. y = 0 gives −16 and y = 112 gives 0.
            scrollDelta = (int) (maxScrollStep * ((topZoneEnd - topEdge - (y - topEdge)) / (float) (topZoneEnd - topEdge)) * -1);
            if (!scrollingUp) {
                scrollingUp = true;
                startAutoScroll();
            }
        } else if (topScrollEnabled && y < topEdge) { // 在顶部自动滚动范围以上（不包含顶部滚动区域）
            lastX = event.getX();
            lastY = event.getY();
            scrollDelta = maxScrollStep * -1;
            if (!scrollingUp) {
                scrollingUp = true;
                startAutoScroll();
            }
        } else if (y >= bottomZoneStart && y <= bottomEdge) { // 在底部自动滚动范围内
            lastX = event.getX();
            lastY = event.getY();
            // With height 1000 and a 112 px zone, bottomZoneStart is 888, so y = 972 gives 16 ×
            // 84/112 = 12 px down per frame.
            scrollDelta = (int) (maxScrollStep * ((y - bottomZoneStart) / (float) (bottomEdge - bottomZoneStart)));
            if (!scrollingDown) {
                scrollingDown = true;
                startAutoScroll();
            }
        } else if (bottomScrollEnabled && y > bottomEdge) { // 在底部自动滚动范围以下（不包含底部滚动区域）
            lastX = event.getX();
            lastY = event.getY();
            scrollDelta = maxScrollStep;
            if (!scrollingDown) {
                scrollingDown = true;
                startAutoScroll();
            }
        } else { // 不在自动滚动范围
            // Clearing the last point stops scrollByStep from reselecting once the finger leaves
            // the zones.
            scrollingDown = false;
            scrollingUp = false;
            lastX = Float.MIN_VALUE;
            lastY = Float.MIN_VALUE;
            stopAutoScroll();
        }
    }

    /**
     * onSelectionEnd is called before currentPosition is cleared. reset also runs on every touch
     * event while inactive, so that callback can arrive with NO_POSITION.
     */
    private void reset() {
        setActive(false);
        if (listener != null && listener instanceof BoundsListener) {
            ((BoundsListener) listener).onSelectionEnd(currentPosition);
        }
        startPosition = RecyclerView.NO_POSITION;
        currentPosition = RecyclerView.NO_POSITION;
        minSelected = RecyclerView.NO_POSITION;
        maxSelected = RecyclerView.NO_POSITION;
        scrollingUp = false;
        scrollingDown = false;
        lastX = Float.MIN_VALUE;
        lastY = Float.MIN_VALUE;
        stopAutoScroll();
    }

    /**
     * Clamps the delta to ±maxScrollStep and scrolls. It then reselects under the remembered
     * point, because different items have moved under the finger.
     */
    private void scrollByStep(int delta) {
        if (delta > 0) {
            delta = Math.min(delta, maxScrollStep);
        } else  {
            delta = Math.max(delta, -maxScrollStep);
        }
        recyclerView.scrollBy(0, delta);
        if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
            selectItemAt(recyclerView, lastX, lastY);
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
        if (!active) {
            reset();
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Lifting any pointer, not only the last one, ends the session.
            case MotionEvent.ACTION_POINTER_UP:
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                // While auto-scrolling, the frame task handles selection, so this call is skipped
                // to avoid selecting twice.
                if (!scrollingUp && !scrollingDown) {
                    selectAtTouch(view, event);
                }
                handleDragMove(event);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
        // Returning true routes the rest of the gesture to onTouchEvent. An empty or missing
        // adapter leaves touches to the list.
        if (!active || view.getAdapter() == null || view.getAdapter().getItemCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // This sets active to false, so a selection started before the down event does not
                // survive it.
                reset();
                break;
        }
        recyclerView = view;
        final int height = view.getHeight();
        // Recomputed on every intercepted event so the zones follow the current height. With
        // height 1000 and a 112 px threshold, the zones are 0..112 and 888..1000.
        topEdge = topPadding;
        topZoneEnd = topPadding + edgeThreshold;
        bottomZoneStart = height + bottomPadding - edgeThreshold;
        bottomEdge = height + bottomPadding;
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void setActive(boolean value) {
        active = value;
    }

    /**
     * Returns this for chaining with setListener.
     */
    public DragSelectTouchListener setPositionOffset(int positionOffset) {
        this.positionOffset = positionOffset;
        return this;
    }

    /**
     * Does nothing until an intercepted event has set recyclerView. Starting only when the
     * scroller is finished, and removing any pending task first, keeps a single frame chain
     * running. The long duration keeps it running until it is stopped.
     */
    public void startAutoScroll() {
        ViewGroup rv = recyclerView;
        if (rv == null) {
            return;
        }
        ensureScroller(rv.getContext());
        if (scroller.isFinished()) {
            recyclerView.removeCallbacks(autoScrollTask);
            scroller.startScroll(0, scroller.getCurrY(), 0, 5000, 100000);
            ViewCompat.postOnAnimation(recyclerView, autoScrollTask);
        }
    }

    /**
     * Anchors all four positions at the same index, so the first move reports only the newly
     * covered items. A BoundsListener hears the start.
     */
    public void startSelection(int position) {
        setActive(true);
        startPosition = position;
        currentPosition = position;
        minSelected = position;
        maxSelected = position;
        if (listener != null && listener instanceof BoundsListener) {
            ((BoundsListener) listener).onSelectionStart(position);
        }
    }

    /**
     * Runs only while the scroller is running. Any exception is printed and not rethrown.
     */
    public void stopAutoScroll() {
        try {
            if (scroller != null && !scroller.isFinished()) {
                recyclerView.removeCallbacks(autoScrollTask);
                scroller.abortAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this for chaining. A BoundsListener is detected with instanceof and also receives
     * start and end calls.
     */
    public DragSelectTouchListener setListener(RangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Listener that is used by the DragSelectTouchListener when the selection range changes.
     */
    public interface RangeListener {
        /**
         * Called for each sub-range whose selection state changes while the range updates.
         *
         * @param start      Start index.
         * @param end        End index.
         * @param isSelected Whether or not the range is selected or unselected.
         */
        void selectRange(int start, int end, boolean isSelected);
    }

    /**
     * Extended listener that is also notified when a selection session starts and ends.
     */
    public interface BoundsListener extends RangeListener {
        /**
         * Called from startSelection with the anchor position.
         */
        void onSelectionStart(int start);

        /**
         * Called from reset with the last index under the finger, which may be NO_POSITION.
         */
        void onSelectionEnd(int end);
    }
}
