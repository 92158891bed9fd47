package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * One sub-order of an Order, grouped by goods type. Serializable: it is held by Order and sent to
 * the after-sales screen.
 */
data class OrderSubDto(
    val type: Int,
    val jdOrderNo: String?,
    val price: Double,
    //子订单状态 1:待支付 2:已支付 3:申请退款 4:退款完成 5:部分退款
    val payStatus: Int,
    //发货状态 1:待发货 2:已发货 3:已签收
    val expressStatus: Int,
    val cartSpuVos: List<Carts>?
) : Serializable {
    // Same labels as CartItem.getTypeName: 1 色卡, 2 版布, 3 大货, anything else "".
    fun showTypeName(): String = when (type) {
        1 -> "色卡"
        2 -> "版布"
        3 -> "大货"
        else -> ""
    }

    // Same rule as ClothSubOrderDto.showOrderStatusStr: refund states show the pay state,
    // otherwise shipped or signed shows the shipping state (signed when the order is signed).
    fun showOrderStatusStr(orderStatus: Int): String = when {
        payStatus == 3 -> "申请退款"
        payStatus == 4 -> "退款完成"
        payStatus == 5 -> "部分退款"
        payStatus < 3 && expressStatus == 2 -> if (orderStatus == 3) "已签收" else "已发货"
        payStatus < 3 && expressStatus == 3 -> "已签收"
        else -> ""
    }
}
