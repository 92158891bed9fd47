/*
 * Wraps a reply's code, message, success flag and payload; isSuccess treats a null success as
 * false.
 */
package com.lorrenia.tes.model.http.response

/**
 * http request respond
 **/
data class HttpResponse<T>(
    var code: String? = null,
    var message: String? = null,
    var success: Boolean? = null,
    var data: T? = null,
) {
    fun isSuccess(): Boolean {
        return success == true
    }

}
