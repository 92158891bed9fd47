// Stand-in for com.youth.banner.Banner (youth Banner AAR not on Maven's class path): only the members this app uses.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of its adapter at a time: the pages sit side by side in a horizontal list, each
 * as wide as the banner, and the list is scrolled to the current one. setCurrentItem and the auto
 * loop (every 3 s while attached, wrapping to the first page) change pages; page listeners and the
 * indicator hear each selection, and the indicator hears page-count changes. No swiping.
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    private static final long LOOP_TIME_MS = 3000;

    private final RecyclerView pages;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private BA adapter;
    private Indicator indicator;
    private int currentItem;
    private int reportedItem = -1;
    private int knownCount;
    private boolean autoLoop = true;
    private boolean looping;
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = count();
            if (count > 1) {
                setCurrentItem((currentItem + 1) % count);
            }
            postDelayed(this, LOOP_TIME_MS);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pages = new RecyclerView(context);
        pages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        this.adapter = adapter;
        pages.setAdapter(adapter);
        currentItem = 0;
        reportedItem = -1;
        countChanged();
        updateLoop();
        return this;
    }

    public BA getAdapter() {
        return adapter;
    }

    /** Pages start and stop with attachment to the window here, so the owner is not needed. */
    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        return this;
    }

    /** Only the current page is shown; neighbours are not drawn beside it. */
    public Banner<T, BA> setBannerGalleryEffect(int leftItemWidth, int rightItemWidth, float scale) {
        return this;
    }

    public Banner<T, BA> isAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        updateLoop();
        return this;
    }

    public Banner<T, BA> addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
        return this;
    }

    public Banner<T, BA> setCurrentItem(int position) {
        int count = count();
        if (count == 0) {
            return this;
        }
        currentItem = Math.max(0, Math.min(position, count - 1));
        scrollToCurrent();
        reportSelection();
        return this;
    }

    /** The indicator's view stays where the layout put it; attachToBanner is always false here. */
    public Banner<T, BA> setIndicator(Indicator indicator, boolean attachToBanner) {
        this.indicator = indicator;
        indicator.onPageChanged(count(), currentItem);
        return this;
    }

    public Banner<T, BA> setIndicatorSelectedWidth(int width) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setSelectedWidth(width);
            refreshIndicator();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorHeight(int height) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setHeight(height);
            refreshIndicator();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorNormalColor(int color) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setNormalColor(color);
            refreshIndicator();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorSelectedColor(int color) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setSelectedColor(color);
            refreshIndicator();
        }
        return this;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void refreshIndicator() {
        indicator.getIndicatorView().requestLayout();
        indicator.getIndicatorView().invalidate();
    }

    /** The adapter's data changed (seen at setAdapter and at the next layout): keep the page in range. */
    private void countChanged() {
        knownCount = count();
        if (knownCount == 0) {
            currentItem = 0;
            reportedItem = -1;
        } else if (currentItem >= knownCount) {
            currentItem = knownCount - 1;
        }
        if (indicator != null) {
            indicator.onPageChanged(knownCount, currentItem);
        }
        scrollToCurrent();
        reportSelection();
    }

    private void reportSelection() {
        if (count() == 0 || currentItem == reportedItem) {
            return;
        }
        reportedItem = currentItem;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(currentItem);
        }
        if (indicator != null) {
            indicator.onPageSelected(currentItem);
        }
    }

    private void scrollToCurrent() {
        pages.scrollTo(currentItem * pages.getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every page fills the banner.
        for (int i = 0; i < pages.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = pages.getChildAt(i).getLayoutParams();
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (count() != knownCount) {
            countChanged();
            updateLoop();
        } else {
            scrollToCurrent();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateLoop();
    }

    private void updateLoop() {
        boolean run = autoLoop && isAttachedToWindow() && count() > 1;
        if (run && !looping) {
            postDelayed(loopTask, LOOP_TIME_MS);
        } else if (!run && looping) {
            removeCallbacks(loopTask);
        }
        looping = run;
    }
}
