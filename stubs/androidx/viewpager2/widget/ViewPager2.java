// Stand-in for androidx.viewpager2.widget.ViewPager2 (AAR not on Maven's class path): only the members this app uses.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows the current page of its adapter. Each page's holder is made and bound the first time it
 * is shown and kept (hidden) afterwards; the adapter hears onViewAttachedToWindow when a page
 * becomes current and onViewDetachedFromWindow when it stops being current. No swiping.
 */
public final class ViewPager2 extends FrameLayout {
    private RecyclerView.Adapter mAdapter;
    private final ArrayList<RecyclerView.ViewHolder> mPages = new ArrayList<>();
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.ViewHolder shown = page(mCurrentItem);
        if (mAdapter != null && shown != null) {
            mAdapter.onViewDetachedFromWindow(shown);
        }
        removeAllViews();
        mPages.clear();
        mAdapter = adapter;
        mCurrentItem = 0;
        if (adapter != null && adapter.getItemCount() > 0) {
            showPage(0);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getItemCount() - 1));
        if (item == mCurrentItem && page(item) != null) {
            return;
        }
        showPage(item);
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOffscreenPageLimit(int limit) {
    }

    /** Pages never move by touch in this stand-in, so there is nothing to turn off. */
    public void setUserInputEnabled(boolean enabled) {
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    private RecyclerView.ViewHolder page(int position) {
        return position < mPages.size() ? mPages.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    private void showPage(int position) {
        RecyclerView.ViewHolder old = page(mCurrentItem);
        if (old != null && mCurrentItem != position) {
            old.itemView.setVisibility(View.GONE);
            mAdapter.onViewDetachedFromWindow(old);
        }
        mCurrentItem = position;
        RecyclerView.ViewHolder holder = page(position);
        if (holder == null) {
            holder = mAdapter.createViewHolder(this, mAdapter.getItemViewType(position));
            while (mPages.size() <= position) {
                mPages.add(null);
            }
            mPages.set(position, holder);
            addView(holder.itemView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.bindViewHolder(holder, position);
        }
        holder.itemView.setVisibility(View.VISIBLE);
        mAdapter.onViewAttachedToWindow(holder);
    }

    public abstract static class OnPageChangeCallback {

        public void onPageSelected(int position) {
        }
    }
}
