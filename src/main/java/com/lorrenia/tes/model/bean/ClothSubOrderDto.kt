package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * Implements Serializable, so every property type must also be serializable; nullable strings stay
 * null when absent.
 */
data class ClothSubOrderDto (
    val id: Long,
    val clothCode: String?,
    val clothId: Long,
    val clothName: String?,
    //售价
    val clothPrice: Double,
    //尺码
    val clothSize: Int,
    val clothSizeName: String?,
    val clothSkuId: Long,
    //颜色
    val colour: String?,
    //数量
    val count: Int,
    val discountAmount: Double,
    //发货状态 1:待发货 2:已发货 3:已签收
    val expressStatus: Int,
    //成分
    val fabric: String?,
    val mobileUserId: Long,
    val orderId: Long,
    val orderImg: String?,
    //流水号
    val orderManNo: String?,
    val orderNo: String?,
    //子订单状态 1:待支付 2:已支付 3:申请退款 4:退款完成 5:部分退款
    val payStatus: Int,
    val postageAmount: Double,
    val price: Double,
    val refundImgs: String?,
    val refundRemark: String?,
    val remark: String?,
    val serviceNote: String?,
    //应付
    val shouldPayAmount: Double,
    val status: Int,
    val tenantId: Long,
    val createTime: Long,
    val lastUpdateTime: Long,
): Serializable {
    fun showName(): String {
        // Concatenation turns a null code or name into the text "null" rather than failing.
        return "【" + clothCode + "】" + clothName
    }

    /**
     * Picks a label from two status codes: payStatus 3 to 5 shows the refund state, while
     * payStatus below 3 shows the delivery state once expressStatus exceeds 1; orderStatus only
     * matters on the delivery path.
     */
    fun showOrderStatusStr(orderStatus: Int):String{
        if(payStatus <3){
            // For payStatus 1 or 2 with expressStatus 1 or lower, no branch returns and the method
            // ends at the empty string.
            if(expressStatus > 1){
                //订单已签收时优先显示已签收
                if(orderStatus == 3){
                    return "已签收"
                }
                // Example: payStatus 2, expressStatus 2 and orderStatus 1 gives 已发货; orderStatus 3
                // gives 已签收.
                when(expressStatus){
                    1 -> {
                        return "待发货"
                    }
                    2 -> {
                        return "已发货"
                    }
                    3 -> {
                        return "已签收"
                    }
                }
            }
        }else{
            // Codes above 5 match nothing and fall through to the empty string.
            when(payStatus){
                1 -> return "待支付"
                2 -> return "已支付"
                3 -> return "申请退款"
                4 -> return "退款完成"
                5 -> return "部分退款"
            }
        }
        return ""
    }
}
