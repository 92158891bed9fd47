// Stand-in for the Kotlin Android Extensions synthetic accessors of layout activity_verification (compiler plugin not available): only the views VerificationActivity uses.
package kotlinx.android.synthetic.main.activity_verification

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrenia.tes.R
import com.lorrenia.tes.ui.view.ItemLayout
import com.lorrenia.tes.ui.view.SelectPicLayout

/**
 * Each getter here calls findViewById on every read, whereas the plugin caches views per Activity.
 * The !! also throws NullPointerException when the id is absent from the current layout, whereas
 * the plugin's accessor yields null.
 */
val Activity.mBtnConfirm: TextView get() = findViewById<TextView>(R.id.mBtnConfirm)!!
val Activity.mItemAddress: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemAddress)!!
val Activity.mItemAge: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemAge)!!
val Activity.mItemArea: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemArea)!!
val Activity.mItemClothingType: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemClothingType)!!
val Activity.mItemCode: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemCode)!!
val Activity.mItemContacts: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemContacts)!!
val Activity.mItemContactsPhone: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemContactsPhone)!!
val Activity.mItemContactsTel: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemContactsTel)!!
val Activity.mItemCustomType: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemCustomType)!!
val Activity.mItemCustomerName: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemCustomerName)!!
val Activity.mItemDuty: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemDuty)!!
val Activity.mItemGroupJDCode: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemGroupJDCode)!!
val Activity.mItemIsCooperate: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemIsCooperate)!!
val Activity.mItemIsSon: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemIsSon)!!
val Activity.mItemIsWhite: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemIsWhite)!!
val Activity.mItemJDCode: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemJDCode)!!
val Activity.mItemSalerName: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemSalerName)!!
val Activity.mItemStyle: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemStyle)!!
val Activity.mItemType: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemType)!!
val Activity.mItemVipType: ItemLayout get() = findViewById<ItemLayout>(R.id.mItemVipType)!!
val Activity.mLayoutContent: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.mLayoutContent)!!
val Activity.mLayoutSuccess: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.mLayoutSuccess)!!
val Activity.mSelectPicLayout: SelectPicLayout get() = findViewById<SelectPicLayout>(R.id.mSelectPicLayout)!!
val Activity.mTv2Main: TextView get() = findViewById<TextView>(R.id.mTv2Main)!!
