/*
 * A bottom dialog that shows a web page with accept and reject buttons. PrivacyDialogBuilder
 * collects a URL and two optional callbacks. Its show method builds the dialog, links the builder
 * to it through setBuilder and shows it under the tag "ViDialog". initViews loads the URL into the
 * WebView, and initData wires each button to run its callback, if any, and then dismiss.
 * Everything depends on the builder reference held in listeners.
 */
package com.lorrenia.tes.ui.login;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrivacyDialog extends BaseDialogFragment {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Holds the builder itself, so its values are read when used. It is null when
     * PrivacyDialogBuilder did not make the dialog; then no page loads and the buttons only
     * dismiss.
     */
    @Nullable
    private PrivacyDialogBuilder listeners;
    private final int layoutId = R.layout.dialog_privacy;
    private final int themeId = R.style.PrivacyDialogStyle;

    public PrivacyDialog() {
        super(BaseDialogFragment.DialogPosition.BOTTOM, false, false, 0, 8, null);
    }

    public static final void setBuilder(PrivacyDialog privacyDialog, PrivacyDialogBuilder privacyDialogBuilder) {
        privacyDialog.listeners = privacyDialogBuilder;
    }

    @Override
    protected void initData() {
        getCachedView(R.id.mBtnDone).setOnClickListener(view -> onDoneClicked(this, view));
        getCachedView(R.id.mBtnReject).setOnClickListener(view -> onRejectClicked(this, view));
    }

    private static final void onDoneClicked(PrivacyDialog privacyDialog, View view) {
        // The callback runs before dismiss, and dismiss happens even when there is no builder or
        // no callback.
        PrivacyDialogBuilder privacyDialogBuilder = privacyDialog.listeners;
        if (privacyDialogBuilder != null) {
            Function0<Unit> doneCallback = privacyDialogBuilder.getDoneCallback();
            if (doneCallback != null) {
                doneCallback.invoke();
            }
        }
        privacyDialog.dismiss();
    }

    private static final void onRejectClicked(PrivacyDialog privacyDialog, View view) {
        PrivacyDialogBuilder privacyDialogBuilder = privacyDialog.listeners;
        if (privacyDialogBuilder != null) {
            Function0<Unit> rejectCallback = privacyDialogBuilder.getRejectCallback();
            if (rejectCallback != null) {
                rejectCallback.invoke();
            }
        }
        privacyDialog.dismiss();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so a recreated view looks its views up again.
        clearViewCache();
    }

    @Override
    protected int getThemeResId() {
        return this.themeId;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected void initViews() {
        PrivacyDialogBuilder privacyDialogBuilder = this.listeners;
        if (privacyDialogBuilder != null) {
            WebView webView = (WebView) getCachedView(R.id.mWebContent);
            String url = privacyDialogBuilder.getUrl();
            // A null URL is loaded as an empty string.
            if (url == null) {
                url = "";
            }
            webView.loadUrl(url);
        }
    }

    @Nullable
    public View getCachedView(int id) {
        View result;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            result = null;
            // Caches only when both the root view and the child exist; otherwise it returns null
            // without caching.
            if (!(root == null || (result = root.findViewById(id)) == null)) {
                map.put(Integer.valueOf(id), result);
            }
        } else {
            result = view;
        }
        return result;
    }

    /**
     * Fluent builder: each setter returns this, and show is the only public way to build, since
     * build is private.
     */
    public static final class PrivacyDialogBuilder {
        @Nullable
        private Function0<Unit> doneCallback;
        @Nullable
        private Function0<Unit> rejectCallback;
        @Nullable
        private String url;

        private final PrivacyDialog build() {
            PrivacyDialog privacyDialog = new PrivacyDialog();
            // Retaining the instance keeps this object across configuration changes, so listeners,
            // which is never saved to a Bundle, is not lost.
            privacyDialog.setRetainInstance(true);
            PrivacyDialog.setBuilder(privacyDialog, this);
            return privacyDialog;
        }

        @Nullable
        public final Function0<Unit> getRejectCallback() {
            return this.rejectCallback;
        }

        @Nullable
        public final Function0<Unit> getDoneCallback() {
            return this.doneCallback;
        }

        @Nullable
        public final String getUrl() {
            return this.url;
        }

        @NotNull
        public final PrivacyDialogBuilder setRejectCallback(@Nullable Function0<Unit> callback) {
            this.rejectCallback = callback;
            return this;
        }

        @NotNull
        public final PrivacyDialogBuilder setDoneCallback(@Nullable Function0<Unit> callback) {
            this.doneCallback = callback;
            return this;
        }

        @NotNull
        public final PrivacyDialogBuilder setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        @NotNull
        public final PrivacyDialog show(@NotNull FragmentManager fragmentManager) {
            PrivacyDialog dialog = build();
            dialog.show(fragmentManager, "ViDialog");
            return dialog;
        }
    }
}
