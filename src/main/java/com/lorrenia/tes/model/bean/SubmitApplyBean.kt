package com.lorrenia.tes.model.bean

/**
 * The VIP application form as the apply screens fill it in, field by field, before submitting.
 */
data class SubmitApplyBean(
    var grade: Int = 0,
    var companyName: String? = null,
    var companyCode: String? = null,
    var contactName: String? = null,
    var contactMobile: String? = null,
    var tel: String? = null,
    var areaCode: String? = null,
    var address: String? = null,
    var duty: String? = null,
    var isCooperate: Int = 0,
    var fzlb: Int = 0,
    var fgdw: Int = 0,
    var nldw: Int = 0,
    var yyzz: String? = null
)
