/*
 * Shows a web page in a WebView, with a toolbar title and a progress bar. initUi reads the title
 * and address from the launching intent, configures the WebView and loads the address.
 * WebPageClient keeps navigation on the first page's host. onDestroy blanks and detaches the
 * WebView before destroying it.
 */
package com.lorrenia.tes.ui.main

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
import app.widget.JsBridge
import com.lorrenia.tes.R
import app.constant.IntentKeys
import ui.view.contract.PlainView
import kotlinx.android.synthetic.main.activity_pdf.*
import base.BaseMvpActivity
import app.presenter.ViewBindPresenter

class PdfActivity : BaseMvpActivity<PlainView, ViewBindPresenter>(), PlainView {
	/**
	 * Read from the intent in initUi; initWebView also takes from it the one host that
	 * WebPageClient allows.
	 */
	private var pageUrl: String? = null
	private var htmlContent: String? = null
	private var pageTitle: String? = null

	private fun initWebView() {
		mProgressBar.max = 100
		
		mWebView.settings.apply {
			layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
			defaultTextEncodingName = "utf-8"
			domStorageEnabled = true
			cacheMode = WebSettings.LOAD_NO_CACHE

			javaScriptEnabled = true
			javaScriptCanOpenWindowsAutomatically = true
			allowFileAccess = true
			allowContentAccess = true
		}
		// Page scripts can reach the JsBridge object through the name "android".
		mWebView.addJavascriptInterface(JsBridge(this,mWebView), "android")
		mWebView.settings.apply {
			useWideViewPort = true
			loadWithOverviewMode = true
			loadsImagesAutomatically = true
			setSupportZoom(true)
			builtInZoomControls = true
			displayZoomControls = false

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
				mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
			}

			blockNetworkImage = false
		}

		// If there is no address, Uri.parse of an empty string has no host. The allowed host is
		// then null, so every link that has a host is kept from loading.
		mWebView.webViewClient = WebPageClient(Uri.parse(pageUrl ?: "").host)
		mWebView.webChromeClient = object : WebChromeClient() {
			override fun onProgressChanged(view: WebView?, newProgress: Int) {
				mProgressBar.progress = newProgress
				// Progress of 0 or 100 hides the bar. A value such as 40 shows it, and the early
				// return skips setting visibility again when the bar is already visible.
				if (newProgress >= 100 || newProgress <= 0) {
					mProgressBar.visibility = View.GONE
				} else {
					if (mProgressBar.visibility == View.VISIBLE) {
						return
					}
					mProgressBar.visibility = View.VISIBLE
				}
			}
			override fun onReceivedTitle(view: WebView?, title: String?) {
				super.onReceivedTitle(view, title)
			}
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_pdf
	}

	override fun initUi() {
		pageTitle = intent.getStringExtra(IntentKeys.INSTANCE.title)
		pageUrl = intent.getStringExtra(IntentKeys.INSTANCE.url)

		// Must run after pageUrl is read, because the client's allowed host comes from it.
		initWebView()


		mToolBarLayout.setTextTitle(pageTitle ?: "")

		showMessage("WEB URL=$pageUrl")
		// htmlContent is loaded when it is non-empty. Otherwise the intent's address is loaded, or
		// an empty string if it was missing.
		if (TextUtils.isEmpty(htmlContent)) {
			mWebView.loadUrl(pageUrl ?: "")
		} else {
			mWebView.loadData(htmlContent ?: "", "text/html", "UTF-8");
		}
	}

	override fun initView() {
		buildComponent().injectPdfActivity(this)
	}

	override fun onDestroy() {
		mWebView?.run {
			// The page is blanked and its history cleared. The view is then removed from its
			// parent before destroy, so the destroyed WebView no longer sits in the layout.
			loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
			clearHistory()

			(parent as ViewGroup).removeView(this)
			destroy()
		}
		super.onDestroy()
	}

	/** Pages stay on the opened page's host: links and redirects to another host are not followed. */
	class WebPageClient(private val host: String?) : WebViewClient() {
		/**
		 * Returning true for a different host stops the WebView from loading the request. A
		 * matching host returns false, and the page loads as usual.
		 */
		override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
			return request?.url?.host != host
		}

		override fun onPageFinished(view: WebView?, url: String?) {
			super.onPageFinished(view, url)
		}

		override fun onReceivedError(
			view: WebView?,
			request: WebResourceRequest?,
			error: WebResourceError?
		) {
			super.onReceivedError(view, request, error)
		}
	}

	companion object {

	}
}
