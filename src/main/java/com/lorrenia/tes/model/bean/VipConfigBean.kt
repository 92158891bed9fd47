package com.lorrenia.tes.model.bean

//VIP展示配置
data class VipConfigBean(
    var canRecharge: Int = 0,
    var expireTime: Long? = 0,
    var giveVersionAmount: String? = null,
    var appBulkDiscount: Double = 0.0,
    var name: String? = null,
    //新品体验数量
    var newProductExperiencesNum: Int = 0,
    var offsetDay: Int = 0,
    var rebateRatio: Float = 0F,
    //权益分类
    var type: Int = 0,
    var yearAmount: Float = 0F
)
