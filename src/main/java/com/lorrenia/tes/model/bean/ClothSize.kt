/*
 * Describes one size entry with creator and editor fields, a parent id and a sort value, and is
 * Serializable.
 */
package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * The children list is typed List<Any>, so callers must cast its elements; only the String fields
 * accept null.
 */
data class ClothSize(
    val children: List<Any>,
    val createTime: Long,
    val creator: String?,
    val editTime: Long,
    val editor: String?,
    val enName: String?,
    val id: Long,
    val mark: String?,
    val name: String?,
    val open: Int,
    val parentId: Long,
    val remark: String?,
    val sort: Long,
    val status: Int,
    val type: Int,
    val value: String?
):Serializable
