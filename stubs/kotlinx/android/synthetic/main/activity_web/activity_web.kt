// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_web (views of an Activity): only the properties the app uses.
package kotlinx.android.synthetic.main.activity_web

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import com.lorrenia.tes.R
import com.lorrenia.tes.ui.view.ToolBarLayout

val Activity.mToolBarLayout: ToolBarLayout get() = findViewById<ToolBarLayout>(R.id.mToolBarLayout)!!
val Activity.mProgressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.mProgressBar)!!
val Activity.mWebView: WebView get() = findViewById<WebView>(R.id.mWebView)!!
