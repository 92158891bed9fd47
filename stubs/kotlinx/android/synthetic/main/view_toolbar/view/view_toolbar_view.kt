// Stand-in for the Kotlin Android Extensions synthetic accessors of layout view_toolbar (views of a View): only the properties the app uses.
package kotlinx.android.synthetic.main.view_toolbar.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrenia.tes.R

val View.mLayoutTitle: LinearLayout get() = findViewById<LinearLayout>(R.id.mLayoutTitle)!!
val View.mViewStatusBlock: View get() = findViewById<View>(R.id.mViewStatusBlock)!!
val View.mIvArrow: ImageView get() = findViewById<ImageView>(R.id.mIvArrow)!!
val View.mTvTitle: TextView get() = findViewById<TextView>(R.id.mTvTitle)!!
val View.mIvFun: ImageView get() = findViewById<ImageView>(R.id.mIvFun)!!
val View.mIvSecondaryFun: ImageView get() = findViewById<ImageView>(R.id.mIvSecondaryFun)!!
val View.mLineBot: View get() = findViewById<View>(R.id.mLineBot)!!
