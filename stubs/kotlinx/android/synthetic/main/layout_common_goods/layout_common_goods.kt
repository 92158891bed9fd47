// Stand-in for the Kotlin Android Extensions synthetic accessors of layout layout_common_goods (used from a View that inflates it): only the properties the app uses.
package kotlinx.android.synthetic.main.layout_common_goods

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorrenia.tes.R

val View.mIvPic: ImageView get() = findViewById<ImageView>(R.id.mIvPic)!!
val View.mIvStockTag: ImageView get() = findViewById<ImageView>(R.id.mIvStockTag)!!
val View.mTvName: TextView get() = findViewById<TextView>(R.id.mTvName)!!
val View.mTvPrice: TextView get() = findViewById<TextView>(R.id.mTvPrice)!!
val View.mTvCode: TextView get() = findViewById<TextView>(R.id.mTvCode)!!
