/*
 * Holds payment-signing parameters as mutable strings, each defaulting to empty.
 */
package com.lorrenia.tes.model.bean

data class UniOrderInfo(
    var nonceStr: String = "",
    var package_: String = "",
    var paySign: String = "",
    var signType: String = "",
    var timeStamp: String = ""
)
