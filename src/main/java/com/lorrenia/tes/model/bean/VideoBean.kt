/*
 * Immutable record of one video item with its goods, profile and display fields, serializable
 * through Java serialization.
 */
package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * No field has a default, so callers must supply every value.
 */
data class VideoBean(
    val id: Int,
    val jdCode: String,
    val goodsImg: String,
    val goodsId: Long,
    val additional: String,
    val profilePicture: String,
    val profileName: String,
    val createTime: Long,
    val fictitiousNum: Int,
    val giveNum: Int,
    val image: String,
    val images: String,
    val isDisplay: Int,
    val isLike: Boolean,
    val name: String,
    val sort: Int,
    val type: Int,
    val videoType: Int,
    val video: String
) : Serializable
