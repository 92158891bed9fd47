/*
 * Holds one goods level record as an immutable, Java-serializable data class whose equality
 * compares all sixteen properties.
 */
package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * Only the String fields accept null.
 */
data class GoodsLevelBean(
    val id: Int,
    val allType: Int,
    val createTime: Long,
    val creator: String?,
    val displayType: Int,
    val editTime: Long,
    val editor: String?,
    val img: String?,
    val isDisplay: Int,
    val level: Int,
    val name: String?,
    val parentId: Int,
    val parentName: String?,
    val remark: String?,
    val sort: Int,
    val tenantId: Long


) : Serializable
