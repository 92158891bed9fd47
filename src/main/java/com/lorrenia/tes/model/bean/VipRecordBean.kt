/*
 * Holds one VIP purchase order record as plain data with no logic, so callers read and write its
 * mutable order, payment and package fields directly.
 */
package com.lorrenia.tes.model.bean

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and equals
 * and hashCode compare all twenty-two fields.
 */
data class VipRecordBean(
    var companyId: Long = 0,
    var configCopy: String = "",
    var createTime: Long = 0,
    var creator: String = "",
    var editTime: Long = 0,
    var editor: String = "",
    var id: String = "",
    var mobileUserId: String = "",
    var orderAmount: Double = 0.0,
    var orderNo: String = "",
    var packageName: String = "",
    var packageOffsetDay: Int = 0,
    var payAccount: String = "",
    var payAmount: Double = 0.0,
    var payStatus: Int = 0,
    var payTime: Long = 0,
    var payType: Int = 0,
    var status: Int = 0,
    var tenantId: String = "",
    var terminalType: Int = 0,
    var thirdPlatOrderNo: String = "",
    var type: Int = 0
)
