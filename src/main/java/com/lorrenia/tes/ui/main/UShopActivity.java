/*
 * Displays two fixed shop images. Tapping either one opens a full-screen dialog with a ViewPager
 * over both images, starting at the tapped one. The presenter is a BlankPresenter with no view
 * callbacks, and views are memoized by id through findViewCached.
 */
package com.lorrenia.tes.ui.main;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.lorrenia.tes.R;

import presenter.BlankPresenter;

import base.BaseMvpActivity;
import base.MvpView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.adapter.ShopPagerAdapter;

public final class UShopActivity extends BaseMvpActivity<MvpView, BlankPresenter> {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected void initView() {
        buildComponent().injectUShopActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabric_brand_label;
    }

    @Override
    protected void initUi() {
        ((ImageView) findViewCached(R.id.mImageShopBg1)).setImageResource(R.mipmap.u_shop_pic_1);
        ((ImageView) findViewCached(R.id.mImageShopBg2)).setImageResource(R.mipmap.u_shop_pic_2);
        // Indices 0 and 1 match the order of the image array built in showImageDialog.
        findViewCached(R.id.mImageShopBg1).setOnClickListener(view -> showImageDialog(0));

        findViewCached(R.id.mImageShopBg2).setOnClickListener(view -> showImageDialog(1));
    }

    private void showImageDialog(int index) {
        Dialog dialog = new Dialog(this);
        // requestWindowFeature must come before setContentView, or the dialog window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_landing_page);

        Window window = dialog.getWindow();
        if (window != null) {
            // MATCH_PARENT on both axes stretches the dialog window, and the transparent
            // background set next removes the default dialog colour behind the pages.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ViewPager viewPager = dialog.findViewById(R.id.viewPager);
        // The same two images back the pager, so their order here must stay in step with the
        // indices passed from initUi.
        ShopPagerAdapter adapter = new ShopPagerAdapter(this, new int[]{R.mipmap.u_shop_pic_1, R.mipmap.u_shop_pic_2}, dialog);
        viewPager.setAdapter(adapter);
        // Selecting the page comes after setAdapter, because the pager has no pages to select
        // before an adapter is set.
        viewPager.setCurrentItem(index);

        dialog.show();
    }

    @Nullable
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        // Only non-null lookups are cached; an id missing from the layout is searched again on
        // each call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
