/*
 * Describes a shop entry tied to one resourceId, with creator, updater and timestamp fields and an
 * optional list of ProductInfo items.
 */
package com.belnolio.webApplication.net.bean

data class QueryShopResponse(
    val creatorId: String,
    val gmtCreate: String,
    val gmtModified: String,
    val id: String,
    val productInfo: List<ProductInfo>?,
    val resourceId: String,
    val updaterId: String
) {
    data class ProductInfo(
        val coverImg: String?,
        val explainFlag: Int,
        val price: String,
        val productId: String,
        val productImgs: String?,
        val productLink: String,
        val productName: String,
        val promotionTitle: String,
        val resourceId: Any,
        val sort: Int,
        val thirdPlatformTypeName: String
    )
}
