/*
 * Shows one goods card from a same-style goods DTO and sizes its picture to fit one column of a
 * grid. The layout is inflated into this view when it is constructed. bindGoods computes the
 * picture size from the screen width and span count, then hands off to setData. setData fills the
 * image, name, price, code and stock tag, and makes the whole card open the product detail page.
 */
package com.lorrenia.tes.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrenia.tes.R
import com.lorrenia.tes.model.bean.UBean
import app.rx.ClickDebounce
import app.rx.UiExtensions
import kotlinx.android.synthetic.main.layout_common_goods.*
import app.common2.DeviceUtils

/**
 * 寻常款式
 */
class CommonGoodsLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        inflate(context, R.layout.layout_common_goods, this)
    }

    fun bindGoods(data: UBean.ClothTypeResp.SameStypeGoodDto, spanSize: Int) {
        // The horizontal space is 8dp for each gap between columns plus 15dp twice, converted to
        // px; for spanSize 2 that is 8*1+30 = 38dp.
        val horizontalSpace = DeviceUtils.dpToPxByApp((8 * (spanSize - 1) + 15 * 2).toFloat())
        // The remaining screen width is split evenly across the columns; integer division drops
        // any leftover pixels.
        val itemWidth = (DeviceUtils.getScreenWidth(context) - horizontalSpace) / spanSize
        val layoutParam = mIvPic.layoutParams
        layoutParam.width = itemWidth
        // The height is the width times 3/2, so a 300px-wide picture gets 450px of height.
        layoutParam.height = itemWidth * 3 / 2
        mIvPic.layoutParams = layoutParam
        setData(data)
    }

    fun setData(data: UBean.ClothTypeResp.SameStypeGoodDto) {
        UiExtensions.loadImage(mIvPic, context, data.imgUrl)
        mTvName.text = data.name
        mTvPrice.text = "¥${data.price}"
        mTvCode.text = data.jdCode

        if (data.isStock) {
            mIvStockTag.visibility = View.VISIBLE
        } else {
            mIvStockTag.visibility = View.GONE
        }

        // The card's context must be an Activity, because the click handler casts it to one to
        // open the detail page.
        ClickDebounce.setOnDebouncedClick(this, true) {
            UiExtensions.openProductDetailById(context as Activity, data.sourceId, data.sourceType)
        }
    }
}
