// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_pay (compiler plugin not available): only the views its users read.
package kotlinx.android.synthetic.main.activity_pay

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrenia.tes.R

val Activity.mBtnConfirm: TextView get() = findViewById<TextView>(R.id.mBtnConfirm)!!
val Activity.mListPay: RecyclerView get() = findViewById<RecyclerView>(R.id.mListPay)!!
val Activity.mTvMoney: TextView get() = findViewById<TextView>(R.id.mTvMoney)!!
