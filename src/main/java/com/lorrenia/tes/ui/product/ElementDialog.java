/*
 * Bottom dialog that fills a fixed set of ElementLayout rows with fabric property text, taken
 * either from a Cloth's nested goods info or straight from a Goods object. ElementDialogBuilder
 * collects the source object, the mode and an optional close callback; show creates the dialog,
 * links it back to the builder and shows it with the given FragmentManager. Whichever of setCloth
 * or setGoods was called last decides the mode, and the other object is then ignored. initViews
 * reads the builder to fill the rows, and initData wires the close icon, which runs the callback
 * and then dismisses.
 */
package com.lorrenia.tes.ui.product;

import android.view.View;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;
import com.lorrenia.tes.model.bean.Cloth;
import com.lorrenia.tes.model.bean.Goods;
import com.lorrenia.tes.ui.view.ElementLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.FragmentManager;

public final class ElementDialog extends BaseDialogFragment {

    /**
     * Returned unchanged by getLayoutId and getThemeResId.
     */
    private final int layoutRes;
    private final int themeRes;
    /**
     * Set only by ElementDialogBuilder.createDialog; while it is null, initViews fills nothing and
     * closing skips the callback.
     */
    @Nullable
    private ElementDialogBuilder builder;
    /**
     * Copied from the builder when the dialog is created, so a later mode change on the builder
     * does not affect this dialog, while cloth, goods and callback are read through the shared
     * builder when used.
     */
    private boolean clothMode;
    @NotNull
    public Map<Integer, View> viewCache;

    public ElementDialog() {
        super(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 0, 8, null);
        this.layoutRes = R.layout.dialog_element;
        this.themeRes = R.style.BottomDialogStyle;
        this.viewCache = new LinkedHashMap<>();
    }

    private static final void onCloseClicked(ElementDialog dialog, View view) {
        Function0<Unit> closeCallback;
        // The callback is looked up at click time, so one set on the builder after show is still
        // run; with no builder or no callback the dialog is only dismissed.
        if (dialog.builder == null) {
            closeCallback = null;
        } else {
            closeCallback = dialog.builder.getCloseListener();
        }

        if (closeCallback != null) {
            closeCallback.invoke();
        }

        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        dialog.dismiss();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    // Overridden functions
    @Override
    protected int getThemeResId() {
        return this.themeRes;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    protected void initData() {
        this.getCachedView(R.id.mIvX).setOnClickListener(v -> onCloseClicked(this, v));
    }

    @Override
    protected void initViews() {
        // Without a builder no row is filled.
        if (this.builder != null) {
            ElementDialogBuilder builder = this.builder;

            // Cloth mode reads every value through cloth.getGoodsInfoVo(), fetched again before
            // each row; a null info object leaves that row's value null while its title is still
            // set.
            if (this.clothMode) {
                Cloth cloth = builder.getCloth();
                // A null cloth, e.g. from setCloth(null), leaves every row unfilled, with no
                // fallback to goods.
                if (!(cloth == null)) {
                    Goods info;
                    ((ElementLayout) this.getCachedView(R.id.mLayoutElement)).setTextTitle1("\u6210\u5206");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutElement))
                            .setTextContent1(info == null ? null : info.getCfString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutTips)).setTextTitle1("\u95e8\u5e45");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutTips))
                            .setTextContent1(info == null ? null : info.getMfString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutTips)).setTextTitle2("\u514b\u91cd");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutTips))
                            .setTextContent2(info == null ? null : info.getKzString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutYarn)).setTextTitle1("\u7eb1\u652f");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutYarn))
                            .setTextContent1(info == null ? null : info.getSzString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutYarn)).setTextTitle2("\u5bc6\u5ea6");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutYarn))
                            .setTextContent2(info == null ? null : info.getMdString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutMLFunc)).setTextTitle1("\u9762\u6599\u529f\u80fd");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutMLFunc))
                            .setTextContent1(info == null ? null : info.getFabricFunctionString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutWeaving)).setTextTitle1("\u7ec7\u9020\u65b9\u5f0f");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutWeaving))
                            .setTextContent1(info == null ? null : info.getWeavingMethodString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutWeaving)).setTextTitle2("\u9762\u6599\u5f39\u529b");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutWeaving))
                            .setTextContent2(info == null ? null : info.getFabricElasticityString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutFabricStyle)).setTextTitle1("\u9762\u6599\u98ce\u683c");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutFabricStyle))
                            .setTextContent1(info == null ? null : info.getFabricStyleString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutFabricStyle)).setTextTitle2("\u6210\u8863\u7c7b\u578b");
                    info = cloth.getGoodsInfoVo();
                    ((ElementLayout) this.getCachedView(R.id.mLayoutFabricStyle))
                            .setTextContent2(info == null ? null : info.getClothingTypeString());
                }
            } else {
                // Goods mode fills the same rows with the same titles, but reads the string
                // getters directly from the Goods object.
                Goods goods = builder.getGoods();
                // A null goods leaves every row unfilled.
                if (!(goods == null)) {
                    ((ElementLayout) this.getCachedView(R.id.mLayoutElement)).setTextTitle1("\u6210\u5206");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutElement)).setTextContent1(goods.getCfString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutTips)).setTextTitle1("\u95e8\u5e45");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutTips)).setTextContent1(goods.getMfString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutTips)).setTextTitle2("\u514b\u91cd");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutTips)).setTextContent2(goods.getKzString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutYarn)).setTextTitle1("\u7eb1\u652f");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutYarn)).setTextContent1(goods.getSzString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutYarn)).setTextTitle2("\u5bc6\u5ea6");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutYarn)).setTextContent2(goods.getMdString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutMLFunc)).setTextTitle1("\u9762\u6599\u529f\u80fd");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutMLFunc)).setTextContent1(goods.getFabricFunctionString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutWeaving)).setTextTitle1("\u7ec7\u9020\u65b9\u5f0f");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutWeaving)).setTextContent1(goods.getWeavingMethodString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutWeaving)).setTextTitle2("\u9762\u6599\u5f39\u529b");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutWeaving)).setTextContent2(goods.getFabricElasticityString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutFabricStyle)).setTextTitle1("\u9762\u6599\u98ce\u683c");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutFabricStyle)).setTextContent1(goods.getFabricStyleString());
                    ((ElementLayout) this.getCachedView(R.id.mLayoutFabricStyle)).setTextTitle2("\u6210\u8863\u7c7b\u578b");
                    ((ElementLayout) this.getCachedView(R.id.mLayoutFabricStyle)).setTextContent2(goods.getClothingTypeString());
                }
            }
        }
    }

    @Nullable
    public View getCachedView(int key) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(key);

        // On a miss the id is searched under the dialog's root view; null is returned, and nothing
        // cached, when there is no view or no match.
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

    /**
     * Each dialog created here keeps a reference to this builder, so one builder shared by several
     * dialogs is read by all of them.
     */
    public static final class ElementDialogBuilder {
        @Nullable
        private Cloth cloth;
        @Nullable
        private Goods goods;
        @Nullable
        private Function0<Unit> closeListener;
        private boolean clothMode;

        private final ElementDialog createDialog() {
            ElementDialog dialog = new ElementDialog();
            // Retaining the instance keeps this fragment object, and so the builder reference set
            // next, across configuration changes.
            dialog.setRetainInstance(true);
            dialog.builder = this;
            dialog.clothMode = this.clothMode;
            return dialog;
        }

        // Getters
        @Nullable
        public final Cloth getCloth() {
            return this.cloth;
        }

        @Nullable
        public final Goods getGoods() {
            return this.goods;
        }

        @Nullable
        public final Function0<Unit> getCloseListener() {
            return this.closeListener;
        }

        // Builder methods
        @NotNull
        public final ElementDialog.ElementDialogBuilder setCloth(@Nullable Cloth cloth) {
            this.cloth = cloth;
            // Choosing cloth sets the mode, so the later of setCloth and setGoods wins, e.g.
            // setGoods(g).setCloth(c) shows c's values.
            this.clothMode = true;
            return this;
        }

        @NotNull
        public final ElementDialog.ElementDialogBuilder setGoods(@Nullable Goods goods) {
            this.goods = goods;
            // Any cloth already set is kept but no longer read, because the mode now points at
            // goods.
            this.clothMode = false;
            return this;
        }

        @NotNull
        public final ElementDialog.ElementDialogBuilder setCloseListener(@Nullable Function0<Unit> closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        @NotNull
        public final ElementDialog show(@NotNull FragmentManager manager) {
            ElementDialog dialog = this.createDialog();
            // The dialog is added to the given manager under the tag "ViDialog".
            dialog.show(manager, "ViDialog");
            return dialog;
        }
    }

}
