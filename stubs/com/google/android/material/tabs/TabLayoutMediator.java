// Stand-in for com.google.android.material.tabs.TabLayoutMediator (AAR not on Maven's class path): only the members this app uses.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Makes one tab a page and keeps the selected tab and the current page in step. */
public final class TabLayoutMediator {
    private final TabLayout mTabLayout;
    private final ViewPager2 mViewPager;
    private final TabConfigurationStrategy mStrategy;
    private boolean mAttached;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        mStrategy = strategy;
    }

    public void attach() {
        if (mAttached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        RecyclerView.Adapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mAttached = true;
        mTabLayout.removeAllTabs();
        // The tabs are built once, from the adapter's item count at attach time. The library's
        // mediator, by default, also rebuilds them when the adapter's data changes.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            mStrategy.onConfigureTab(tab, i);
            mTabLayout.addTab(tab, false);
        }
        if (mTabLayout.getTabCount() > 0) {
            int current = Math.min(mViewPager.getCurrentItem(), mTabLayout.getTabCount() - 1);
            mTabLayout.selectTab(mTabLayout.getTabAt(current));
        }
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null && tab != mTabLayout.getSelectedTab()) {
                    mTabLayout.selectTab(tab);
                }
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.mPosition, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }
}
