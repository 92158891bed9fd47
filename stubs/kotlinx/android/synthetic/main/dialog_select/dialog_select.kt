// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_select (views of a Fragment): only the properties the app uses.
package kotlinx.android.synthetic.main.dialog_select

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorrenia.tes.R

val Fragment.mSelectList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mSelectList)!!
val Fragment.mIvX: ImageView get() = requireView().findViewById<ImageView>(R.id.mIvX)!!
val Fragment.mBtnConfirm: TextView get() = requireView().findViewById<TextView>(R.id.mBtnConfirm)!!
val Fragment.mTvTitle: TextView get() = requireView().findViewById<TextView>(R.id.mTvTitle)!!
