/*
 * Shows a web page in a WebView with a toolbar title and a progress bar. start packs a title and
 * URL into the intent. initUi reads them back, configures the WebView through initWebSettings, and
 * loads either htmlData as inline HTML or the URL. The client built from the URL's host keeps
 * navigation on that host, while the chrome client drives the progress bar. onDestroy empties,
 * detaches and destroys the WebView.
 */
package com.lorrenia.tes.ui.main

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseMvpActivity
import com.lorrenia.tes.R
import app.constant.IntentKeys
import ui.view.contract.PlainView
import kotlinx.android.synthetic.main.activity_web.*
import app.presenter.ViewBindPresenter
import app.widget.JsBridge

class WebActivity : BaseMvpActivity<PlainView, ViewBindPresenter>(), PlainView {

    private var title: String? = null
    private var url: String? = null
    private var htmlData: String? = null

    companion object {
        fun start(ctx: Context, title: String, url: String) {
            val intent = Intent(ctx, WebActivity::class.java).apply {
                putExtra(IntentKeys.INSTANCE.title, title)
                putExtra(IntentKeys.INSTANCE.url, url)
            }
            ctx.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebSettings() {
        mProgressBar.max = 100
        mWebView.run {

            settings.run {

                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                defaultTextEncodingName = "utf-8"

                domStorageEnabled = true

                cacheMode = WebSettings.LOAD_NO_CACHE

                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true
                allowContentAccess = true

                // Exposes a JsBridge to page scripts under the name android, so they can call it
                // as window.android. This works only because JavaScript is enabled just above.
                mWebView.addJavascriptInterface(JsBridge(this@WebActivity, mWebView), "android")

                useWideViewPort = true
                loadWithOverviewMode = true

                loadsImagesAutomatically = true

                blockNetworkImage = false

                setSupportZoom(true);

                builtInZoomControls = true

                displayZoomControls = false

                // The check is strictly greater than LOLLIPOP, so on API 21 the mixed content mode
                // stays at its default.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }

            }

            // Reads the url field, so initUi must set it before calling this. A null url parses as
            // an empty string, whose host is null.
            webViewClient = WebViewClientImpl(Uri.parse(this@WebActivity.url ?: "").host)

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    mProgressBar.run {
                        progress = newProgress
                        // At 0 or 100 the bar hides. Otherwise it is shown, and if it is already
                        // visible, return@run exits before assigning. For example, 30 shows it, 60
                        // keeps it and 100 hides it.
                        visibility = if (newProgress >= 100 || newProgress <= 0) View.GONE
                        else if (visibility == View.VISIBLE) return@run
                        else View.VISIBLE
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initUi() {
        intent.run {
            title = getStringExtra(IntentKeys.INSTANCE.title)
            url = getStringExtra(IntentKeys.INSTANCE.url)
        }

        // Must come after the extras are read, because initWebSettings builds the host filter from
        // url.
        initWebSettings()

        mToolBarLayout.setTextTitle(title ?: "")

        showMessage("WEB URL=$url")

        // A null or empty htmlData falls back to loading url, with an empty string when url is
        // null.
        if (TextUtils.isEmpty(htmlData)) {
            mWebView.loadUrl(url ?: "")
        } else {
            mWebView.loadData(htmlData ?: "", "text/html", "UTF-8")
        }
    }

    override fun initView() {
        buildComponent()
                .injectWebActivity(this)
    }

    /**
     * Loads an empty page and clears history, then detaches the WebView from its parent before
     * destroy(), and only after that lets the activity tear down.
     */
    override fun onDestroy() {

        if (mWebView != null) {

            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            mWebView.clearHistory();
            // Kept before the removal: once removed, the layout no longer finds the view.
            val webView = mWebView
            (webView.parent as ViewGroup).removeView(webView)
            webView.destroy()

        }

        super.onDestroy()
    }

    /** Pages stay on the opened page's host: links and redirects to another host are not followed. */
    class WebViewClientImpl(private val host: String?) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true cancels the load. When the request's host and the stored host are
            // both null they compare equal, so the load goes ahead.
            return request?.url?.host != host
        }

    }

}
