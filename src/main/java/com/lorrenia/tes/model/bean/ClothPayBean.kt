/*
 * Groups the payment data for one order: a Long id, optional strings, and nested order-info and
 * response objects that are non-null.
 */
package com.lorrenia.tes.model.bean

data class ClothPayBean(
    val alipayReqString: String?,
    val appUniOrderInfo: AppUniOrderInfo,
    val orderId: Long,
    val outTradeNo: String?,
    val resp: Resp,
    val uniOrderInfo: UniOrderInfo,
    val version: String?
)
