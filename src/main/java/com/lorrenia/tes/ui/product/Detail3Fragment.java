/*
 * Builds one full-width image per cloth entry from the list given to setClothData, loads each
 * through Glide into a ClothImageTarget, and opens the matching product when an image is tapped.
 * The list and source type are read once, in initView, so setClothData must be called before the
 * view is set up; a null list adds no images. Views are reached through an id-keyed cache that
 * onDestroyView empties, so a recreated view hierarchy is searched afresh.
 */
package com.lorrenia.tes.ui.product;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.bumptech.glide.Glide;
import com.lorrenia.tes.R;
import com.lorrenia.tes.base.StateFragment;
import com.lorrenia.tes.model.bean.ClothVo;
import com.lorrenia.tes.model.bean.ProductBean;

import app.presenter.goods.DetailPresenter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.view.DetailView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.UiExtensions;

/**
 * Shows the cloth images; tapping one opens that product.
 */
public final class Detail3Fragment extends StateFragment<DetailView, DetailPresenter>
        implements DetailView {

    private final int layoutRes;
    /**
     * Copied into every ProductBean opened from this fragment; stays 0 until setClothData sets it.
     */
    private int sourceType;
    @Nullable
    private List<ClothVo> clothList;
    /**
     * Holds only views actually found in the current hierarchy, so an id that is missing is
     * searched again on every call.
     */
    @NotNull
    public Map<Integer, View> viewCache;

    public Detail3Fragment() {
        super();
        this.layoutRes = R.layout.fragment_detail_3;
        this.viewCache = new LinkedHashMap<>();
    }

    private final void addClothImages() {
        Iterable<ClothVo> clothes = this.clothList;
        if (!(clothes == null)) {
            Iterator<ClothVo> iterator = clothes.iterator();

            // Each entry gets its own ImageView appended to mLayoutImg in list order.
            while (iterator.hasNext()) {
                ClothVo cvo = iterator.next();
                ImageView imageView = new ImageView(this.requireContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Starts at full width with wrap-content height; ClothImageTarget later sets the
                // height from the image's aspect ratio, e.g. width 1080 and a 400x600 image give
                // 1080*600/400 = 1620.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.FILL_HORIZONTAL;
                imageView.setLayoutParams(params);
                // The lambda captures this loop's entry, so each image opens its own cloth.
                imageView.setOnClickListener(v -> openClothDetail(this, cvo, v));
                ((LinearLayout) this.getCachedView(R.id.mLayoutImg)).addView(imageView);
                Glide.with(this.requireContext())
                        .load(cvo.getImg())
                        .into(new ClothImageTarget(imageView));
            }

        }
    }

    private static final void openClothDetail(Detail3Fragment fragment, ClothVo cvo, View view) {
        Context context = fragment.getContext();
        // With no context, the fragment is not attached, so the tap does nothing.
        if (context != null) {
            ProductBean productBean = new ProductBean();
            String clothId = cvo.getId();
            // A null id becomes 0; otherwise the string is parsed as a decimal long, e.g. "42"
            // gives 42.
            productBean.setId(clothId == null ? 0L : Long.parseLong(clothId));
            productBean.setSourceType(fragment.sourceType);
            UiExtensions.openProductDetail(context, productBean);
        }
    }

    @Nullable
    public View getCachedView(int key) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(key);

        // On a miss the id is searched under the fragment's root view; null is returned, and
        // nothing cached, when the view is gone or the id is not in it.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(key);
            if (view == null) {
                return null;
            }
            cache.put(key, view);
        }

        return view;
    }

    // Public functions
    public final void setClothData(@Nullable List<ClothVo> clothList, int sourceType) {
        // Only stores the values; they take effect when initView next builds the images.
        this.sourceType = sourceType;
        this.clothList = clothList;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache once the view is destroyed stops it handing out views of the old
        // hierarchy when the view is created again.
        this.clearViewCache();
    }

    // Overridden functions
    @Override
    protected int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectDetail3Fragment(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Images are built only here, once per view setup, from whatever list is set at that
        // moment.
        this.addClothImages();
    }
}
