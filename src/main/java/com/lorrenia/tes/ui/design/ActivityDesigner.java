/*
 * Displays one designer's page. initUi reads the designer id from the launching intent and passes
 * it to the presenter's loadDesigner. showDesignerInfo is the DesignerPortfolioView callback that
 * receives a DesignerBean. It sets the toolbar title and background image, then builds a two-tab
 * pager: a portfolio fragment given the designer id, and a video fragment given the cover image
 * and video URL. The fragments and tabTitles lists are paired by index, and every view lookup goes
 * through getCachedView's memo.
 */
package com.lorrenia.tes.ui.design;

import app.shop.adapter.FragmentListAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.DesignerBean;
import com.lorrenia.tes.model.bean.UBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.view.ToolBarLayout;

import app.constant.IntentKeys;

import design.DesignerPortfolioView;

import app.rx.UiExtensions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import base.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.DesignerPortfolioPresenter;

public final class ActivityDesigner extends BaseMvpActivity<DesignerPortfolioView, DesignerPortfolioPresenter> implements DesignerPortfolioView {

    /**
     * Pager pages in tab order; index i must match tabTitles index i (0 is the portfolio, 1 the
     * video).
     */
    @NotNull
    private final ArrayList<Fragment> fragments = new ArrayList();

    /**
     * bindTabTitle reads this at the pager adapter's positions, so it needs at least as many
     * entries as fragments.
     */
    @NotNull
    private final ArrayList<String> tabTitles = new ArrayList();

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * TabLayoutMediator calls this for each adapter position, so position must be a valid index into
     * tabTitles.
     */
    private static final void bindTabTitle(ActivityDesigner activityDesigner, TabLayout.Tab tab, int position) {
        tab.setText(activityDesigner.tabTitles.get(position));
    }

    /**
     * Required by DesignerPortfolioView; this screen ignores same-style goods results.
     */
    @Override
    public void onSameStyleGoodsLoaded(@Nullable Data<UBean.ClothTypeResp.SameStypeGoodDto> data) {
    }

    @Override
    public void showDesignerInfo(@Nullable DesignerBean designerBean) {
        // With a null bean nothing is set up: no title, no image, no adapter and no tabs.
        if (designerBean != null) {
            ((ToolBarLayout) getCachedView(R.id.mToolBarLayout)).setTextTitle(designerBean.getName());
            ImageView imageView = (ImageView) getCachedView(R.id.mIvBg);
            UiExtensions.loadImage(imageView, this, designerBean.getMainShowImg());
            Fragment portfolioFragment = new DesignerPortfolioFragment();
            Bundle portfolioArguments = new Bundle();
            portfolioArguments.putString(IntentKeys.INSTANCE.getId(), designerBean.getId());
            portfolioFragment.setArguments(portfolioArguments);
            // The lists are appended, never cleared, so each call adds two more pages and two more
            // titles; one call per activity keeps them at two each.
            this.fragments.add(portfolioFragment);
            this.tabTitles.add("作品集");
            this.tabTitles.add("艺视界");
            Fragment videoFragment = new DesignerVideoFragment();
            Bundle videoArguments = new Bundle();
            videoArguments.putString(IntentKeys.INSTANCE.getTitle(), designerBean.getVideoTitleImg());
            videoArguments.putString(IntentKeys.INSTANCE.getVideoUrl(), designerBean.getVideoUrl());
            videoFragment.setArguments(videoArguments);
            this.fragments.add(videoFragment);
            ((ViewPager2) getCachedView(R.id.mViewPager)).setAdapter(new FragmentListAdapter(this, this.fragments));
            ((ViewPager2) getCachedView(R.id.mViewPager)).setUserInputEnabled(false);
            // The mediator is attached after the adapter is set because attach needs the pager's
            // adapter. Swiping was disabled just above, so pages change only through tab taps.
            new TabLayoutMediator((TabLayout) getCachedView(R.id.mTabLayout), (ViewPager2) getCachedView(R.id.mViewPager), (tab, position) -> bindTabTitle(this, tab, position)).attach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_designer;
    }

    @Override
    protected void initUi() {
        String designerId = getIntent().getStringExtra(IntentKeys.INSTANCE.getId());
        if (designerId == null) {
            // A missing extra becomes an empty id, so loadDesigner is still called.
            designerId = "";
        }
        getPresenter().loadDesigner(designerId);
    }

    @Override
    protected void initView() {
        buildComponent().injectActivityDesigner(this);
    }

    /**
     * Looks up id in viewCache first. On a miss it calls findViewById and stores only non-null
     * results, so an id absent from the layout returns null and is looked up again on every call.
     * Callers in this class cast and use the result without a null check.
     */
    @Nullable
    public View getCachedView(int id) {
        View result;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            result = null;
            if (found != null) {
                map.put(Integer.valueOf(id), found);
                result = found;
            }
        } else {
            result = view;
        }
        return result;
    }
}
