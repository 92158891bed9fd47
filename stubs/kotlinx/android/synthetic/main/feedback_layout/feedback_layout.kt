// Stand-in for the Kotlin Android Extensions synthetic accessors of layout feedback_layout (compiler plugin not available): only the views FeedbackActivity uses.
package kotlinx.android.synthetic.main.feedback_layout

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.lorrenia.tes.R
import com.lorrenia.tes.ui.view.SelectPicLayout

val Activity.mBtnConfirm: TextView get() = findViewById<TextView>(R.id.mBtnConfirm)!!
val Activity.mEtContent: EditText get() = findViewById<EditText>(R.id.mEtContent)!!
val Activity.mSelectPicLayout: SelectPicLayout get() = findViewById<SelectPicLayout>(R.id.mSelectPicLayout)!!
val Activity.mTvInputCount: TextView get() = findViewById<TextView>(R.id.mTvInputCount)!!
