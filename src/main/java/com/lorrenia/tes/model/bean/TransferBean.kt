package com.lorrenia.tes.model.bean

/**
 * A customer an order can be transferred to: the user and the company behind them.
 * type and grade use the same codes as CompanyInfoBean.
 */
data class TransferBean(
    val mobileUserId: String?,
    val userName: String?,
    val duty: String?,
    val mobile: String?,
    val companyName: String?,
    val type: Int,
    val grade: Int
) {
    fun showDutyAndMobile(): String = (duty ?: "") + "丨" + (mobile ?: "")

    fun showCompanyType(): String = if (type == 1) "公司" else "个体户"

    // Grades outside 0..2 have no label.
    fun showVipName(): String? = when (grade) {
        0 -> "个人会员"
        1 -> "企业会员"
        2 -> "高级企业会员"
        else -> null
    }
}
