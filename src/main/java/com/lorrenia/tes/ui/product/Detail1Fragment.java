/*
 * Shows a product's HTML description in a WebView and opens a tapped image full-screen. initView
 * enables JavaScript and registers JsBridge under the name "Android". loadHtmlContent wraps the
 * given HTML in a page whose CSS stretches images to full width. The page's script makes each
 * image call Android.showToast with its src, and that call launches BigPicActivity. Views are
 * found through a cache that onDestroyView clears.
 */
package com.lorrenia.tes.ui.product;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.constant.IntentKeys;
import app.presenter.goods.DetailPresenter;
import app.rx.UiExtensions;
import app.view.DetailView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.StateFragment;
import com.lorrenia.tes.ui.mine.BigPicActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 商品详情
 * */
public final class Detail1Fragment extends StateFragment<DetailView, DetailPresenter> implements DetailView {


    private final int layoutResId = R.layout.fragment_detail_1;
    /**
     * Holds views of the current fragment view only, keyed by id. It is cleared when the view is
     * destroyed, so a recreated view is searched for fresh.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();


    /**
     * Searches the fragment's root view. When getView is null (before the view exists or after it
     * is destroyed), it returns null and caches nothing.
     */
    @Nullable
    public View findCachedView(int viewId) {
        Map<Integer, View> map = viewCache;
        View view = map.get(viewId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    map.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * JavaScript must be on for the image click script. Overview mode with a wide viewport fits
     * the page to the screen width, and the plain WebViewClient keeps link loads inside this
     * WebView.
     */
    private void initWebView() {
        ((WebView)findCachedView(R.id.mWebView)).getSettings().setJavaScriptEnabled(true);
        ((WebView)findCachedView(R.id.mWebView)).getSettings().setDomStorageEnabled(true);
        ((WebView)findCachedView(R.id.mWebView)).getSettings().setLoadWithOverviewMode(true);
        ((WebView)findCachedView(R.id.mWebView)).getSettings().setUseWideViewPort(true);
        ((WebView)findCachedView(R.id.mWebView)).setWebViewClient(new WebViewClient());
        ((WebView)findCachedView(R.id.mWebView)).addJavascriptInterface(new JsBridge(), "Android");
    }

    public final class JsBridge {
        @JavascriptInterface
        public final void showToast(@NotNull String imageUrl) {
            Bundle bundle = new Bundle();
            bundle.putString(IntentKeys.INSTANCE.getUrl(), imageUrl);
            UiExtensions.launchFromFragment(Detail1Fragment.this, BigPicActivity.class, bundle);
        }
    }

    /**
     * Must be called after initView has set up the WebView. The script comes after the content, so
     * the images already exist when it attaches the click handlers.
     */
    public final void loadHtmlContent(@Nullable String htmlContent) {
        String html = "\n            <html>\n            <head>\n                <style>\n                    body {\n                        margin: 0;\n                        padding: 0;\n                    }\n                    img {\n                        display: block;\n                        width: 100%;\n                        height: auto;\n                        margin: 0;\n                        padding: 0;\n                    }\n                </style>\n            </head>\n            <body>\n                " + htmlContent + "\n                <script type=\"text/javascript\">\n                    var imgs = document.getElementsByTagName('img');\n                    for (var i = 0; i < imgs.length; i++) {\n                        imgs[i].onclick = function() {\n                            Android.showToast(this.src);\n                        }\n                    }\n                </script>\n            </body>\n            </html>\n        ";
        ((WebView)findCachedView(R.id.mWebView)).loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    @Override
    protected int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    protected void initView() {
        super.initView();

        initWebView();

    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Drops cached views so they are not reused once the view hierarchy is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectDetail1Fragment(this);
    }

}
