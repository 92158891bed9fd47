package com.lorrenia.tes.model.http.response

/**
 * 分页的数据
 **/
data class Data<T>(
    val pageNo: Int,
    val pageSize: Int,
    var result: List<T?>?,
    val totalCount: Int,
    val totalPage: Int,
)
