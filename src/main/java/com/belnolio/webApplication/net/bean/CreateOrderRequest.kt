/*
 * All properties default to empty strings, zero quantity or an empty item list, so both classes
 * construct without arguments.
 */
package com.belnolio.webApplication.net.bean

data class CreateOrderRequest(
    val requestId: String = "",
    val phone: String = "",
    val frontTotalCash: String = "",
    val remark: String = "",
    val items: List<Item> = emptyList()
) {
    data class Item(
        val productId: String = "",
        val quantity: Int = 0
    )
}
