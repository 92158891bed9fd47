/*
 * Holds one order as a serializable value and turns its numeric payment, shipping and pickup codes
 * into display text. packingUpText, showPayType, showPickingUpType and showStatusDisplay each map
 * codes to strings and return empty text for codes they don't handle. totalProductPrice sums the
 * sub-order prices into a string.
 */
package com.lorrenia.tes.model.bean

import java.io.Serializable

data class Order(
    val id: Long,
    val tenantId: Long,
    val terminalType: Int,
    val mobileUserId: Long,
    val companyId: Long,
    val status: Int,
    val payStatus: Int,
    val expressStatus: Int,
    val payType: Int,
    val pickingUpType: Int,
    val salerId: Long,
    val shopId: Long,
    val isTransferOrder: Int,
    val orderNo: String?,
    val thirdPlatOrderNo: String?,
    val changePriceRemarks: String?,
    val changePriceAmount: Double,
    val orderAmount: Double,
    val payAmount: Double,
    val creditAmount: Double,
    val appBulkDiscountAmount: Double,
    val appVersionAmount: Double,
    val integralAmount: Double,
    val integralCount: Double,
    val useIntegral: Int,
    val refundAmount:Double,
    val couponsAmount: Double,
    val postageAmount: Double,
    val cutAmount: Double,
    val payTime: Long,
    val addressId: Long,
    val addressJson: String?,
    val remarks: String?,
    val expressCompany: String?,
    val expressNo: String?,
    val cartsJson: String?,
    val payAccount: String?,
    val payImgs: String?,
    val noteImgs: String?,
    val contractImgs: String?,
    val createTime: Long,
    val lastUpdateTime: Long,
    val orderSubDtos: List<OrderSubDto>?,
    val clothSubOrderDtoList: List<ClothSubOrderDto>?,
    val orderType: Int,
    val showStatus: Int,
    val orderMainSkuInfos: List<Carts>?,
    val productSize: Int,
    val mobileUserAddress: UserAddress?,
    val userName: String?,
    val companyName: String?,
    val salerName: String?
) : Serializable {

    // Returns a title and subtitle pair. Branches are tried in order, so payStatus 1 wins over any
    // expressStatus, and unmatched codes give two empty strings.
    fun packingUpText(): Pair<String, String> {
        return when {
            payStatus == 1 -> {
                Pair("待付款","付款后，将尽快发货")
            }
            expressStatus == 1 -> {
                // With expressStatus 1, pickingUpType 2 gives the self-pickup pair; every other
                // pickup type gives the stocking pair.
                return if (pickingUpType == 2) {
                    Pair("自提","自提订单")
                } else {
                    Pair("备货中","已付款，正在备货中")
                }
            }
            expressStatus == 2 -> {
                Pair("运输中","您的订单已经发货，请注意查收")
            }
            expressStatus == 3 -> {
                Pair("已签收","您已完成收货，感谢您的采购")
            }
            else -> {
                Pair("","")
            }
        }
    }

    fun showPayType() = when (payType) {
        1 -> "微信小程序"
        2 -> "微信"
        3 -> "支付宝"
        4 -> "充值账户"
        5 -> "版券"
        6 -> "授信"
        else -> ""
    }

    fun showPickingUpType() = when (pickingUpType) {
        1 -> "物流丨运费现付"
        2 -> "自提"
        3 -> "物流丨运费到付"
        else -> ""
    }

    /**
     * 支付状态
     * 1待支付，2已支付,3申请退款,4退款完成,5部分退款
     */
    fun showStatusDisplay() = when {
        // This branch must stay above the plain payStatus 1 branch. For example, payStatus 1 with
        // status 3 shows 交易关闭, and only status 1 reaches 待支付.
        payStatus == 1 && status!=1 ->"交易关闭"
        payStatus == 1 -> "待支付"
        payStatus == 2 -> "已支付"
        payStatus == 3 -> "申请退款"
        payStatus == 4 -> "退款完成"
        payStatus == 5 -> "部分退款"
        else -> ""
    }

    // A null orderSubDtos list gives "0.0". The sum is formatted with Double.toString, so prices
    // 10.5 and 2.0 give "12.5" with no rounding or currency formatting.
    fun totalProductPrice()=run {
        var totalPrice=0.0
        orderSubDtos?.forEach {
            totalPrice+=it.price
        }
        totalPrice.toString()
    }
}
