// Stand-in for the Kotlin Android Extensions synthetic accessors of layout fragment_search (views of a Fragment): only the properties the app uses.
package kotlinx.android.synthetic.main.fragment_search

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorrenia.tes.R
import com.lorrenia.tes.ui.view.FlowLayout

/**
 * Each getter throws outside the Fragment's view lifetime through requireView(), or for a missing
 * id through !!, where the plugin's accessor returns null. Nothing is cached.
 */
val Fragment.mLayoutHistory: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutHistory)!!
val Fragment.mIvDelete: ImageView get() = requireView().findViewById<ImageView>(R.id.mIvDelete)!!
val Fragment.mFlowLayout: FlowLayout get() = requireView().findViewById<FlowLayout>(R.id.mFlowLayout)!!
val Fragment.mLayoutCloth: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutCloth)!!
val Fragment.tvBecome: TextView get() = requireView().findViewById<TextView>(R.id.tvBecome)!!
val Fragment.ivBecome: ImageView get() = requireView().findViewById<ImageView>(R.id.ivBecome)!!
val Fragment.mLayoutFabric: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mLayoutFabric)!!
val Fragment.tvFabric: TextView get() = requireView().findViewById<TextView>(R.id.tvFabric)!!
val Fragment.ivFabric: ImageView get() = requireView().findViewById<ImageView>(R.id.ivFabric)!!
val Fragment.listFabric: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.listFabric)!!
