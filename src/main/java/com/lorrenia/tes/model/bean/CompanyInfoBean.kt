/*
 * Holds one company record as a serializable data class: contact and location text, cash, credit
 * and points amounts, timestamps, and numeric classification codes. Two helpers turn the numeric
 * type and grade codes into Chinese display labels.
 */
package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * Implementing Serializable works because every property is a String, Double, Long, Int or
 * Boolean, so instances can go through Java serialization as a whole.
 */
data class CompanyInfoBean(
        var address: String?,
        var cash: Double,
        var cashOut: Double,
        var cashOutIng: Double,
        var checkTime: Long,
        var city: String?,
        var code: String?,
        var createTime: Long,
        var creator: String?,
        var creditAmount: String?,
        var loadCreditAmount: Boolean?,
        var creditOutAmount: Double,
        var creditTotalAmount: Double,
        var cusType: Int,
        var district: String?,
        var duty: String?,
        var editTime: Long,
        var editor: String?,
        var fgdw: Int,
        var fzlb: Int,
        var grade: Int,
        var id: String?,
        var isCooperate: Int,
        var isCredit: Int,
        var isCreditAllowed: Int,
        var isOpenStore: Int,
        var isParentCompany: Int,
        var isWhite: Int,
        var jdCode: String?,
        var jdGroupCode: String?,
        var khcp: String?,
        var khdw: Int,
        var khsx: Int,
        var khxl: Int,
        var location: String?,
        var lxr: String?,
        var name: String?,
        var nldw: Int,
        var note: String?,
        var parentCompanyId: String?,
        var parentId: Int,
        var phone: String?,
        var productExperiencesNum: Int,
        var province: String?,
        var remarks: String?,
        var salerId: String?,
        var salerName: String?,
        var status: Int,
        var tel: String?,
        var tenantId: String?,
        var type: Int,
        var versionAmount: Double,
        var integral: Double,
        var exchangeIntegral: Double,
        var expireTime:Long,
        var level:Int,
        var rebateRatio:Double,
        var yyzz: String?
): Serializable {
    fun showCompanyType():String{
       // Only type 1 gives the company label; any other value, including 0 or an unknown code such
       // as 5, falls to the individual-business label.
       return if (type==1) "公司" else "个体户"
    }
    fun showVipName():String?{
        // Grades 0, 1 and 2 map to rising membership labels; any other grade has no label.
        return when(grade){
            0 ->{
                "个人会员"
            }
            1 ->{
                "企业会员"
            }
            2  ->{
                "高级企业会员"
            }
            else -> {
                // A grade such as 3 or -1 ends here with null, so callers must handle a missing
                // label.
                null
            }
        }
    }

}
