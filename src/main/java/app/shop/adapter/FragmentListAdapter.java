/*
 * Feeds a fixed list of fragments to a ViewPager2 page by page: the page count is the list size,
 * and each position returns the fragment stored at that index.
 */
package app.shop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FragmentListAdapter extends FragmentStateAdapter {

    @NotNull
    private final List<Fragment> fragments;

    public FragmentListAdapter(@NotNull FragmentActivity fragmentActivity, @NotNull List<? extends Fragment> fragments) {
        super(fragmentActivity);
        // The caller's list is kept by reference through an unchecked cast, not copied.
        this.fragments = (List<Fragment>) fragments;
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
