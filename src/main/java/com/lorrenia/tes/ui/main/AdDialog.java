/*
 * Shows a centered dialog holding one banner image and reports a tap on it to a listener. The
 * Builder collects the Banner and the listener, creates the dialog, attaches itself and shows it
 * under the given FragmentManager. initViews loads the banner's image and installs the tap
 * handler, which dismisses the dialog before calling back. Views are cached per id until the view
 * is destroyed.
 */
package com.lorrenia.tes.ui.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;
import com.lorrenia.tes.model.bean.Banner;

import app.rx.UiExtensions;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdDialog extends BaseDialogFragment {
    /**
     * Set only through setBuilder, which Builder.build calls before the dialog is shown.
     */
    private @Nullable Builder builder;

    public static final class Builder {
        private @Nullable Banner banner;
        /**
         * Receives the banner that was displayed, or null when the Builder had no banner.
         */
        private @Nullable Function1<? super Banner, Unit> listener;

        public final @Nullable Banner getBanner() {
            return banner;
        }

        public final @Nullable Function1<Banner, Unit> getListener() {
            return (Function1<Banner, Unit>) listener;
        }

        public final @NotNull Builder setBanner(final @Nullable Banner value) {
            this.banner = value;
            return this;
        }

        public final @NotNull Builder setListener(final @Nullable Function1<? super Banner, Unit> value) {
            this.listener = value;
            return this;
        }

        public final @NotNull AdDialog show(final @NotNull FragmentManager manager) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            final AdDialog dialog = this.build();
            dialog.show(manager, "AdDialog");
            return dialog;
        }

        /**
         * setRetainInstance is not called here, so after a configuration change the fragment is
         * rebuilt with an empty builder field.
         */
        private final AdDialog build() {
            final AdDialog dialog = new AdDialog();
            AdDialog.setBuilder(dialog, this);
            return dialog;
        }
    }

    public static final void setBuilder(final AdDialog dialog, final @Nullable Builder value) {
        dialog.builder = value;
    }

    /**
     * Dismisses first, then calls the listener taken from the Builder captured in initViews. The
     * banner comes from the builder field, which build set to that same Builder.
     */
    private final void onImageClick(final Builder captured, final View view) {
        this.dismiss();
        final Function1<? super Banner, Unit> listener = captured.getListener();
        if ((listener != null)) {
            final Builder current = builder;
            listener.invoke(((current == null) ? null : current.getBanner()));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        final Builder captured = builder;
        // Without a builder (a dialog restored after a configuration change) there is no image
        // and no click handler, so the dialog closes itself.
        if ((captured != null)) {
            // checkNotNullExpressionValue throws with the name mIvBg right away if the layout
            // lacks that view.
            final ImageView image = (ImageView)this.findViewCached(R.id.mIvBg);
            Intrinsics.checkNotNullExpressionValue(image, "mIvBg");
            final Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            final Banner banner = captured.getBanner();
            // A Builder without a banner passes null as the image source to loadImage.
            UiExtensions.loadImage(image, context, ((banner == null) ? null : banner.getImg()));
            this.findViewCached(R.id.mIvBg).setOnClickListener(
                    view -> {
                        onImageClick(captured, view);
                    }
            );
        } else {
            this.dismiss();
        }
    }

    @Override
    public void clearViewCache() {
        this.views.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views from a destroyed hierarchy from being returned
        // later.
        this.clearViewCache();
    }

    public @NotNull Map<Integer, View> views;
    private final int layoutId;
    private final int themeStyle;

    public AdDialog() {
        super(DialogPosition.CENTER, true, true, 0, 8, null);
        this.layoutId = R.layout.dialog_ad;
        this.themeStyle = R.style.CenterDialogStyle;
        this.views = new LinkedHashMap();
    }

    @Override
    protected int getThemeResId() {
        return this.themeStyle;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Only found views are stored. Before onCreateView, or for an absent id, the method returns
     * null and caches nothing, so a later call retries.
     */
    public @Nullable
    View findViewCached(int id) {
        Map<Integer, View> cache = this.views;
        Object cached = cache.get(Integer.valueOf(id));
        if (cached == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            View found = root.findViewById(id);
            cached = found;
            if (found == null) {
                return null;
            }
            cache.put(Integer.valueOf(id), found);
        }
        return (View)cached;
    }
}
