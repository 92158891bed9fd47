/*
 * Immutable holder of three order amounts as unvalidated Double values.
 */
package com.lorrenia.tes.model.bean

data class VerifyAmountBean(
    val changePriceAmount: Double,
    val orderAmount: Double,
    val payAmount: Double
)
