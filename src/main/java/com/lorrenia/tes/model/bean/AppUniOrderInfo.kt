/*
 * Holds the fields of one app payment order as strings that may each be null, including a
 * signature and timestamp.
 */
package com.lorrenia.tes.model.bean

data class AppUniOrderInfo(val appid: String?,
                           val noncestr: String?,
                           val package_: String?,
                           val partnerid: String?,
                           val paySign: String?,
                           val prepayid: String?,
                           val timestamp: String?)
