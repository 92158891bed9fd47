/*
 * Shows a centered confirmation dialog whose title, button labels and click handlers come from a
 * Builder. Builder.show creates the dialog, attaches itself to it and shows it through the given
 * FragmentManager. initViews copies the texts into the layout, and initData wires four click
 * targets back to the Builder's callbacks. The OK button and the two protocol texts report through
 * one listener that receives an integer code, while Cancel has its own callback. Views are looked
 * up once per id and cached until the view is destroyed.
 */
package com.lorrenia.tes.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WarnDialog extends BaseDialogFragment {
    /**
     * Stays null if the dialog is created without the Builder. In that case initViews leaves the
     * layout's defaults, the protocol clicks do nothing, and OK and Cancel only dismiss.
     */
    private @Nullable Builder builder;

    public static final class Builder {
        private @Nullable String title;
        private @Nullable String cancelText;
        private @Nullable Function0<Unit> cancelCallback;
        private @Nullable String okText;
        /**
         * One listener serves three targets and tells them apart by the integer it receives: 0 for
         * OK, and 1 and 2 for the two protocol texts.
         */
        private @Nullable Function1<? super Integer, Unit> actionListener;

        public final @Nullable String getTitle() {
            return title;
        }

        public final @Nullable String getCancelText() {
            return cancelText;
        }

        public final @Nullable Function0<Unit> getCancelCallback() {
            return cancelCallback;
        }

        public final @Nullable String getOkText() {
            return okText;
        }

        /**
         * Narrows the stored `? super Integer` listener to `Function1<Integer, Unit>`. Calling it
         * with an Integer is valid for any listener the setter accepts.
         */
        public final @Nullable Function1<Integer, Unit> getActionListener() {
            return (Function1<Integer, Unit>) actionListener;
        }

        public final @NotNull Builder setTitle(final @Nullable String title) {
            this.title = title;
            return this;
        }

        /**
         * A null or empty label hides the Cancel button in initViews. The callback may be null,
         * and Cancel still dismisses the dialog.
         */
        public final @NotNull Builder setCancel(final @Nullable String cancel, final @Nullable Function0<Unit> callback) {
            this.cancelText = cancel;
            this.cancelCallback = callback;
            return this;
        }

        /**
         * As with Cancel, a null or empty label hides the OK button, so setOk(null, listener)
         * leaves only protocol codes 1 and 2 reachable.
         */
        public final @NotNull Builder setOk(final @Nullable String ok, final @Nullable Function1<? super Integer, Unit> listener) {
            this.okText = ok;
            this.actionListener = listener;
            return this;
        }

        /**
         * The Builder is attached before DialogFragment.show, so it is already in place when
         * initViews reads it while the view is built.
         */
        public final @NotNull WarnDialog show(final @NotNull FragmentManager manager) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            final WarnDialog dialog = this.build();
            dialog.show(manager, "ViDialog");
            return dialog;
        }

        private final WarnDialog build() {
            final WarnDialog dialog = new WarnDialog();
            // Retaining the instance keeps the same fragment, and with it the builder field,
            // across a configuration change. The Builder lives only in this field and is never put
            // into the fragment's arguments.
            dialog.setRetainInstance(true);
            WarnDialog.setBuilder(dialog, this);
            return dialog;
        }
    }

    public static final void setBuilder(final WarnDialog dialog, final @Nullable Builder value) {
        dialog.builder = value;
    }

    /**
     * Reports code 1 and leaves the dialog open, unlike OK and Cancel.
     */
    private final void onProtocol1Click(final View view) {
        final Builder builder = this.builder;
        if ((builder != null)) {
            final Function1<? super Integer, Unit> listener = builder.getActionListener();
            if ((listener != null)) {
                listener.invoke(1);
            }
        }
    }

    /**
     * Reports code 2; the dialog also stays open.
     */
    private final void onProtocol2Click(final View view) {
        final Builder builder = this.builder;
        if ((builder != null)) {
            final Function1<? super Integer, Unit> listener = builder.getActionListener();
            if ((listener != null)) {
                listener.invoke(2);
            }
        }
    }

    /**
     * Calls the listener with 0 before dismissing, so the listener runs while the dialog is still
     * showing.
     */
    private final void onOkClick(final View view) {
        final Builder builder = this.builder;
        if ((builder != null)) {
            final Function1<? super Integer, Unit> listener = builder.getActionListener();
            if ((listener != null)) {
                listener.invoke(0);
            }
        }
        this.dismiss();
    }

    /**
     * Cancel uses its own no-argument callback rather than a code on the shared listener, and it
     * dismisses even when no callback is set.
     */
    private final void onCancelClick(final View view) {
        final Builder builder = this.builder;
        if ((builder != null)) {
            final Function0<Unit> callback = builder.getCancelCallback();
            if ((callback != null)) {
                callback.invoke();
            }
        }
        this.dismiss();
    }

    @Override
    protected void initData() {
        // The layout must contain all four ids, because findViewCached returns null for an id it
        // cannot find.
        this.findViewCached(R.id.mTvProtocol1).setOnClickListener(
                    view -> {
                        onProtocol1Click(view);
                    }
        );
        this.findViewCached(R.id.mTvProtocol2).setOnClickListener(
                    view -> {
                        onProtocol2Click(view);
                    }
        );
        this.findViewCached(R.id.mBtnOk).setOnClickListener(
                    view -> {
                        onOkClick(view);
                    }
        );
        this.findViewCached(R.id.mBtnCancel).setOnClickListener(
                    view -> {
                        onCancelClick(view);
                    }
        );
    }

    @Override
    protected void initViews() {
        final Builder builder = this.builder;
        if ((builder != null)) {
            final String title = builder.getTitle();
            // TextUtils.isEmpty treats null and an empty string alike, so an unset title hides the
            // title view.
            if (!TextUtils.isEmpty(title)) {
                ((TextView)this.findViewCached(R.id.mTvTitle)).setText(builder.getTitle());
                this.findViewCached(R.id.mTvTitle).setVisibility(View.VISIBLE);
            }
            else {
                this.findViewCached(R.id.mTvTitle).setVisibility(View.GONE);
            }
            ((TextView)this.findViewCached(R.id.mBtnCancel)).setText(builder.getCancelText());
            ((TextView)this.findViewCached(R.id.mBtnOk)).setText(builder.getOkText());
            // Labels are set first and the buttons are hidden afterwards. For example,
            // setCancel(null, callback) gives Cancel a null label and then hides it, leaving only
            // OK visible.
            final String cancelText = builder.getCancelText();
            if (TextUtils.isEmpty(cancelText)) {
                this.findViewCached(R.id.mBtnCancel).setVisibility(View.GONE);
            }
            final String okText = builder.getOkText();
            if (TextUtils.isEmpty(okText)) {
                this.findViewCached(R.id.mBtnOk).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clearViewCache() {
        this.views.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed stops findViewCached from returning views
        // from the old hierarchy once the retained fragment builds a new one.
        this.clearViewCache();
    }

    /**
     * Maps a view id to the View found for it and is filled lazily by findViewCached.
     */
    public @NotNull Map<Integer, View> views;
    private final int layoutId;
    private final int themeStyle;

    public WarnDialog() {
        super(DialogPosition.CENTER, true, true, 0, 8, null);
        this.layoutId = R.layout.dialog_warn;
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
     * Only hits are cached. Before the fragment has a view, or for an id absent from it, the
     * method returns null and stores nothing, so a later call tries the lookup again.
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
