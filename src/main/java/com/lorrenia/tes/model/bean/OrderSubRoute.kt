/*
 * Immutable record of one order sub-route's integral, discount, payable and postage amounts,
 * tagged by an integer type.
 */
package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * Serializable, so a ShopCarRouteResp holding a list of these can be serialized too.
 */
data class OrderSubRoute(
	val type: Int,
	val useIntegral: Double,
	val integralDeductionAmount: Double,
	val appBulkDiscountAmount: Double,
	val appVersionAmount: Double,
	val shouldPayAmount: Double,
	val postageAmount: Double
) : Serializable
