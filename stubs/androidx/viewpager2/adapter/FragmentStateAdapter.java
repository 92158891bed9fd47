// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (AAR not on Maven's class path): only the members this app uses.
package androidx.viewpager2.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each page is a FrameLayout with its own id into which the activity's FragmentManager adds the
 * page's fragment when the page is first shown. The current page's fragment is resumed; a page
 * left for another is held at STARTED (onPause runs), as ViewPager2 does.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentManager mFragmentManager;
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            mFragments.put(position, fragment);
            mFragmentManager.beginTransaction()
                    .add(holder.itemView.getId(), fragment, "f" + position)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commit();
        } else {
            mFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commit();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Fragment fragment = mFragments.get(holder.getAdapterPosition());
        if (fragment != null) {
            mFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commit();
        }
    }
}
