/*
 * Shows a centred dialog with an optional title, content text and up to two buttons, configured
 * through a fluent builder. TipDialogBuilder.show creates the fragment, attaches the builder to it
 * and shows it. The initViews hook copies the builder's texts into the layout, and initData wires
 * the buttons so that each one runs its callback and then dismisses. Views are looked up through
 * an id-keyed cache that is cleared whenever the view hierarchy is destroyed.
 */
package com.lorrenia.tes.ui.view;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通用提示框，可以设置标题、内容、确定、取消的按钮显示与隐藏
 */
public final  class TipDialog extends BaseDialogFragment {
    /**
     * The builder is null when the dialog is created without TipDialogBuilder. In that case
     * initViews leaves the layout as it is, and the buttons only dismiss.
     */
    @Nullable
    private  TipDialogBuilder builder;

    /**
     * Caches view ids against views found in the current hierarchy. The cache is filled lazily by
     * findCachedView.
     */
    @NotNull
    public Map<Integer, View> viewCache;

    public static final class TipDialogBuilder {
        @Nullable
        private  Function0<Unit> cancelCallback;
        @Nullable
        private  String cancelText;
        @Nullable
        private  String content;
        @Nullable
        private  Function0<Unit> okCallback;
        @Nullable
        private  String okText;
        @Nullable
        private  String title;

        /**
         * Retaining the instance keeps this fragment object across configuration changes. The
         * builder, which is held only as a plain field, therefore survives rotation along with it.
         */
        private final TipDialog buildDialog() {
            TipDialog tipDialog = new TipDialog();
            tipDialog.setRetainInstance(true);
            TipDialog.setBuilder(tipDialog, this);
            return tipDialog;
        }

        @Nullable
        public final String getCancelText() {
            return this.cancelText;
        }

        @Nullable
        public final String getContent() {
            return this.content;
        }

        @Nullable
        public final String getOkText() {
            return this.okText;
        }

        @Nullable
        public final Function0<Unit> getCancelCallback() {
            return this.cancelCallback;
        }

        @Nullable
        public final Function0<Unit> getOkCallback() {
            return this.okCallback;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @NotNull
        public final TipDialogBuilder setContent(@Nullable String content) {
            this.content = content;
            return this;
        }

        @NotNull
        public final TipDialogBuilder setCancel(@Nullable String cancelText, @Nullable Function0<Unit> cancelCallback) {
            this.cancelText = cancelText;
            this.cancelCallback = cancelCallback;
            return this;
        }

        @NotNull
        public final TipDialogBuilder setOk(@Nullable String okText, @Nullable Function0<Unit> okCallback) {
            this.okText = okText;
            this.okCallback = okCallback;
            return this;
        }

        @NotNull
        public final TipDialogBuilder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NotNull
        public final TipDialog show(@NotNull FragmentManager fragmentManager) {
            TipDialog dialog = buildDialog();
            dialog.show(fragmentManager, "ViDialog");
            return dialog;
        }
    }

    @Override
    protected  int getThemeResId() {
        return R.style.CenterDialogStyle;
    }

    @Override
    protected  int getLayoutId() {
        return R.layout.dialog_tip;
    }

    public TipDialog() {
        // Passes the centred position to the base dialog.
        super(BaseDialogFragment.DialogPosition.CENTER, true, true, 0, 8, null);
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Written only by buildDialog, which links the builder to a newly created dialog.
     */
    public static final void setBuilder(TipDialog tipDialog, TipDialogBuilder builder) {
        tipDialog.builder = builder;
    }

    @Override
    public  void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected  void initData() {
        final TipDialog tipDialog = this;
        findCachedView(R.id.mBtnOk).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TipDialog.onOkClicked(tipDialog, view);
            }
        });
        findCachedView(R.id.mBtnCancel).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TipDialog.onCancelClicked(tipDialog, view);
            }
        });
    }

    /**
     * The callback runs before dismiss. The dialog is dismissed even when there is no builder or
     * no callback.
     */
    private static final void onOkClicked(TipDialog tipDialog, View view) {
        TipDialogBuilder tipDialogBuilder = tipDialog.builder;
        if (!(tipDialogBuilder == null || tipDialogBuilder.getOkCallback() == null)) {
            Function0<Unit> okCallback = tipDialogBuilder.getOkCallback();
            okCallback.invoke();
        }
        tipDialog.dismiss();
    }

    /**
     * This mirrors onOkClicked for the cancel button and the cancel callback.
     */
    private static final void onCancelClicked(TipDialog tipDialog, View view) {
        TipDialogBuilder tipDialogBuilder = tipDialog.builder;
        if (!(tipDialogBuilder == null || tipDialogBuilder.getCancelCallback() == null)) {
            Function0<Unit> cancelCallback = tipDialogBuilder.getCancelCallback();
            cancelCallback.invoke();
        }
        tipDialog.dismiss();
    }

    @Override
    protected  void initViews() {
        TipDialogBuilder tipDialogBuilder = this.builder;
        if (tipDialogBuilder != null) {
            if (!TextUtils.isEmpty(tipDialogBuilder.getTitle())) {
                ((TextView) findCachedView(R.id.mTvTitle)).setText(tipDialogBuilder.getTitle());
                findCachedView(R.id.mTvTitle).setVisibility(View.VISIBLE);
            } else {
                findCachedView(R.id.mTvTitle).setVisibility(View.GONE);
            }
            ((TextView) findCachedView(R.id.mTvContent)).setText(tipDialogBuilder.getContent());
            ((TextView) findCachedView(R.id.mBtnCancel)).setText(tipDialogBuilder.getCancelText());
            ((TextView) findCachedView(R.id.mBtnOk)).setText(tipDialogBuilder.getOkText());
            // A button is hidden with GONE only when its text is empty. The label is still
            // assigned first, so a visible button always shows the builder's text.
            if (TextUtils.isEmpty(tipDialogBuilder.getCancelText())) {
                findCachedView(R.id.mBtnCancel).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(tipDialogBuilder.getOkText())) {
                findCachedView(R.id.mBtnOk).setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        Integer key = Integer.valueOf(id);
        View view = cache.get(key);
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            cache.put(key, view);
        }
        return view;
    }
}
