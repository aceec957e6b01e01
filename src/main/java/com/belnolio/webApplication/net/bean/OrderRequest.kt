/*
 * Models an order and its line items; every field has a default, so OrderRequest() with no
 * arguments builds an empty order.
 */
package com.belnolio.webApplication.net.bean

data class OrderRequest(
    val orderId: String = "",
    val orderItemInfoList: List<OrderItemInfo> = emptyList(),
    val userId: String = "",
    val userName: String = "",
    val phone: String = "",
    val totalActualCash: String = "",
    val orderType: Int = 0,
    val remark: String = ""
) {
    /**
     * Each line item carries its own orderId alongside the parent's.
     */
    data class OrderItemInfo(
        val orderId: String = "",
        val productId: String = "",
        val productName: String = "",
        val quantity: Int = 0
    )
}
