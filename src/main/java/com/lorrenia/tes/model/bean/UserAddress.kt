package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * A user's delivery address. Serializable: it travels in Intents and inside Order.
 * isDefault is 1 for the default address, 0 otherwise.
 */
data class UserAddress(
    val id: Long,
    val consigneeName: String?,
    val consigneeMobile: String?,
    val locationAddress: String?,
    val address: String?,
    val regionCode: String?,
    val isDefault: Int
) : Serializable {
    // Name and mobile on one line, a null part shown as empty text.
    fun showName(): String = (consigneeName ?: "") + "  " + (consigneeMobile ?: "")
}
