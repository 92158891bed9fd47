package com.lorrenia.tes.model.bean

/**
 * Settlement of the cart before an order is placed: amounts, the user's assets and the carts.
 */
data class OrderSettle(
    val shopCarRouteResp: ShopCarRouteResp?,
    val assetsInfo: AssetsInfo?,
    val cartSpuVos: List<Carts>?
) {
    // True when any cart item is bulk goods (type 3, 大货).
    fun existBigProduct(): Boolean =
        cartSpuVos?.any { carts -> carts.mallCartVos?.any { it.type == 3 } == true } == true

    // Number of cart items over all carts, as the cart screen counts them.
    fun totalCount(): Int = cartSpuVos?.sumOf { it.mallCartVos?.size ?: 0 } ?: 0
}
