/*
 * Plain data holder for a product's prices, payment type and display text; every property has a
 * default, so absent JSON keys keep those values.
 */
package com.belnolio.webApplication.net.bean

data class VipProductDetailResponse(
    val canPay: Int = 0,
    val id: String = "",
    val name: String = "",
    val priceCash: String = "",
    val priceCashRMB: String = "",
    val productDetails: String = "",
    val productPayType: Int = 0,
    val productType: Int = 0,
    val purchaseNotes: String = "",
    val sort: Int = 0,
    val unit: Int = 0,
    val unitName: String = ""
)
