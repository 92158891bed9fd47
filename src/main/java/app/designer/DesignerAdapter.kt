/*
 * Binds each designer to a card in a row, sizing every card from the screen width and loading its
 * image and name.
 */
package app.designer

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import base.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrenia.tes.R
import com.lorrenia.tes.model.bean.UBean
import app.common2.DeviceUtils
import app.rx.UiExtensions

class DesignerAdapter :
    BaseAdapter<UBean.Designer, BaseViewHolder>(R.layout.item_main_designer) {
    override fun convert(holder: BaseViewHolder, item: UBean.Designer) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams

        // For example, a 1080 px wide screen gives 1080 / 3.5 = 308.57, truncated to 308 px, so
        // three and a half cards fit across.
        layoutParams.width = (DeviceUtils.getScreenWidth(context) / 3.5f).toInt()
        // Only the first item gets a 15 dp left inset; a recycled card loses it again.
        val left = if (holder.layoutPosition == 0) DeviceUtils.dpToPxByApp(15f) else 0
        layoutParams.setMargins(left, 0, 0, 0)
        // Assigning the params back makes the view request a new layout with the changed width and
        // margin.
        holder.itemView.layoutParams = layoutParams

        UiExtensions.loadImage(holder.getView<ImageView>(R.id.iv_pic), context, item.img)
        holder.setText(R.id.tv_name, item.designerName)
    }
}
