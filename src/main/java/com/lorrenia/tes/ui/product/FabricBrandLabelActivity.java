/*
 * Screen that sets a fixed toolbar title and shows one banner image loaded with Glide; tapping the
 * banner opens a full-screen dialog with a transparent background whose ViewPager is given the
 * same image address through ShopPagerAdapter. Dependencies are injected in initView. Views are
 * found through an id-keyed cache searched with the activity's own findViewById.
 */
package com.lorrenia.tes.ui.product;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.view.ToolBarLayout;

import presenter.BlankPresenter;

import base.BaseMvpActivity;
import base.MvpView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.adapter.ShopPagerAdapter;

public final class FabricBrandLabelActivity extends BaseMvpActivity<MvpView, BlankPresenter> {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private static final void onImageClicked(FabricBrandLabelActivity activity, View v) {
        activity.showLandingPage();
    }

    private final void showLandingPage() {
        // A new dialog is built on each tap; the dialog itself is passed to the pager adapter
        // together with the address array.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        dialog.setContentView(R.layout.dialog_landing_page);

        // The window is fetched after setContentView, and each window change is skipped when
        // getWindow returns null.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 全屏
        }

        Window window1 = dialog.getWindow();
        if (window1 != null) {
            window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景透明
        }

        View viewPagerView = dialog.findViewById(R.id.viewPager);
        ViewPager viewPager = (ViewPager) viewPagerView;
        // A one-element array holding the same address as the banner loaded in initUi.
        String[] urls = new String[]{"https://cdn.example/mini/landingPage1.jpg"};
        viewPager.setAdapter(new ShopPagerAdapter(this, urls, dialog));

        dialog.show(); // 显示弹窗
    }

    // Overridden functions
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabric_brand_label;
    }

    @Override
    protected void initUi() {
        ((ToolBarLayout) this.getCachedView(R.id.mToolBarLayout)).setTextTitle("品质说明");
        Glide.with(this)
                .load("https://cdn.example/mini/landingPage1.jpg")
                .into((ImageView) this.getCachedView(R.id.mImageShopBg1));
        // The banner's click listener opens the full-screen dialog through showLandingPage.
        this.getCachedView(R.id.mImageShopBg1)
                .setOnClickListener(v -> onImageClicked(this, v));
    }

    @Override
    protected void initView() {
        buildComponent().injectFabricBrandLabelActivity(this);
    }

    // Public functions
    @Nullable
    public View getCachedView(int key) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(key);

        if (view == null) {
            // Searched from the activity's own content, so unlike the fragments' versions no root
            // view is needed; this class never clears the cache.
            view = this.findViewById(key);
            if (view == null) {
                return null;
            }
            cache.put(key, view);
        }

        return view;
    }
}
