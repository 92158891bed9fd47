// Stand-in for the Kotlin Android Extensions synthetic accessors of layout view_select_pic (views of a View): only the properties the app uses.
package kotlinx.android.synthetic.main.view_select_pic.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorrenia.tes.R

val View.mTvTitle: TextView get() = findViewById<TextView>(R.id.mTvTitle)!!
val View.mTvHint: TextView get() = findViewById<TextView>(R.id.mTvHint)!!
val View.mTvPicCount: TextView get() = findViewById<TextView>(R.id.mTvPicCount)!!
val View.mIvPic1: ImageView get() = findViewById<ImageView>(R.id.mIvPic1)!!
val View.mIvPic2: ImageView get() = findViewById<ImageView>(R.id.mIvPic2)!!
val View.mIvPic3: ImageView get() = findViewById<ImageView>(R.id.mIvPic3)!!
val View.mIvClose1: ImageView get() = findViewById<ImageView>(R.id.mIvClose1)!!
val View.mIvClose2: ImageView get() = findViewById<ImageView>(R.id.mIvClose2)!!
val View.mIvClose3: ImageView get() = findViewById<ImageView>(R.id.mIvClose3)!!
