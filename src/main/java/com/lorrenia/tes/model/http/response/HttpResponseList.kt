/*
 * Same reply wrapper, but its payload is a paged Data block; a null success counts as failure.
 */
package com.lorrenia.tes.model.http.response

data class HttpResponseList<T>(
    var code: String? = null,
    var message: String? = null,
    var success: Boolean? = null,
    var data: Data<T?>? = null,
) {
    fun isSuccess(): Boolean {
        return success == true
    }
}
