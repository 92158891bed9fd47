// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (AAR not on Maven's class path): only the members this app uses.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds its child full size. Pulling down further than 64dp while the child is scrolled to its top
 * turns refreshing on and calls the listener. No spinner is drawn.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final int mTrigger;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    private boolean canChildScrollUp() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && ev.getY() - mDownY > mTouchSlop && !canChildScrollUp()) {
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Here a release counts once the finger is 64dp below where it went down. Real
                // SwipeRefreshLayout measures from past the touch slop and halves the distance, so
                // it needs a longer pull.
                boolean pulled = ev.getY() - mDownY > mTrigger && !canChildScrollUp();
                mDragging = false;
                if (pulled && !mRefreshing) {
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
