/*
 * Holds one designer record as a mutable data class; its equals, hashCode and copy cover all
 * twenty-two properties.
 */
package com.lorrenia.tes.model.bean

/**
 * No parameter has a default, so every value must be passed, and only videoUrl accepts null.
 */
data class DesignerBean(
    var country: String,
    var createTime: String,
    var creator: String,
    var editTime: String,
    var editor: String,
    var email: String,
    var id: String,
    var img: String,
    var imgs: String,
    var mainShowImg: String,
    var mobile: String,
    var name: String,
    var remarks: String,
    var sort: Int,
    var status: Int,
    var studio: String,
    var tel: String,
    var tenantId: String,
    var tips: String,
    var usName: String,
    var videoTitleImg: String,
    var videoUrl: String?
)
