// Stand-in for androidx.viewpager.widget.ViewPager (AAR not on Maven's class path): only the members this app uses.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows the current page only: switching pages destroys the old item and instantiates the new one. */
public class ViewPager extends FrameLayout {
    private PagerAdapter mAdapter;
    private int mCurItem;
    private Object mCurObject;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null && mCurObject != null) {
            mAdapter.destroyItem(this, mCurItem, mCurObject);
        }
        mCurObject = null;
        mAdapter = adapter;
        mCurItem = 0;
        populate(0);
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item != mCurItem || mCurObject == null) {
            populate(item);
        }
    }

    private void populate(int item) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        if (mCurObject != null) {
            mAdapter.destroyItem(this, mCurItem, mCurObject);
        }
        mCurItem = item;
        mCurObject = mAdapter.instantiateItem(this, item);
    }
}
