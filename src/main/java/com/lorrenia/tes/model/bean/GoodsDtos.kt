/*
 * Holds one immutable record whose constructor properties are all vals, so the generated equals,
 * hashCode, toString and copy cover every field. Text and loosely typed fields are nullable, while
 * ids, prices, counts, units and status are non-null numbers. Implementing Serializable lets
 * instances be written with Java object serialization.
 */
package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * Writing succeeds only if whatever the Any? fields creator, eventDiscounts and fabricTypeName
 * hold is itself serializable; otherwise NotSerializableException is thrown.
 */
data  class GoodsDtos(
    val bindCloth: String?,
    val carouselImgs: String?,
    val cfJson: String?,
    val clothingType: String?,
    val costPrice: Double,
    val createTime: String?,
    val creator: Any?,
    val detail: String?,
    val dkyz: String?,
    val editTime: String?,
    val editor: String?,
    val eventDiscounts: Any?,
    val fabricElasticity: String?,
    val fabricFunction: String?,
    val fabricStyle: String?,
    val fabricTypeName: Any?,
    val filterTags: String?,
    val id: Long,
    val img: String?,
    val img3d: String?,
    val isConvert: Int,
    val jdCode: String?,
    val kz: Int,
    val kzUnit: Int,
    val mf: Int,
    val mfUnit: Int,
    val minPrice: Double,
    val miniImg: String?,
    val name: String?,
    val paramtersJson: String?,
    val price: Double,
    val priceUnit: Int,
    val remark: String?,
    val sales: Int,
    val searchText: String?,
    val serviceNote: String?,
    val sort: Int,
    val sourceType: Int,
    val status: Int,
    val tags: String?,
    val tenantId: String?,
    val typeId: String?,
    val userRoles: String?,
    val virtualColorCards: String?,
    val vsales: Int,
    val weavingMethod: String?,
    val zjbg: String?
) : Serializable
