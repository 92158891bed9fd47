/*
 * Immutable record of a cart's order amounts and its payment and pickup codes, optionally split
 * into OrderSubRoute entries.
 */
package com.lorrenia.tes.model.bean

import java.io.Serializable

/**
 * Only changePriceAmount and orderSubRouteList can be null, so callers must check them before use.
 */
data class ShopCarRouteResp(
	val useIntegral: Double,
	val integralDeductionAmount: Double,
	val appBulkDiscountAmount: Double,
	val appVersionAmount: Double,
	val payType: Int,
	val pickUpType: Int,
	val shouldPayAmount: Double,
	val orderAmount: Double,
	val goodsAmount: Double,
	val postageAmount: Double,
	val changePriceAmount: Double?,
	val orderSubRouteList: List<OrderSubRoute>?
) : Serializable
