/*
 * Describes one recommended content item: its author, media, topics, counters, the viewer's like,
 * collect and follow flags, and an attached product. The nested product type must also be
 * Serializable, because Java serialization fails on a field that is not.
 */
package com.belnolio.webApplication.net.bean

import java.io.Serializable

/**
 * Only the like and collect counts and the three flags are var. Because this is a data class,
 * changing them also changes equals and hashCode.
 */
data class RecommendContentListResponse(
    val avatar: String,
    val contentShowType: String,
    val dateStr: String,
    val desc: String,
    val mediaUrl: String,
    val resourceId: String,
    val source: String,
    val status: Int,
    val thumb: String,
    val title: String,
    val productInfoResponse: ProductInfoResponse,
    val productFlag: Boolean?,
    var totalCollections: Int,
    val totalComments: Int,
    var totalLikes: Int,
    val totalShares: Int,
    val userId: String,
    val userName: String,
    var isCollect: Boolean,
    var isFollow: Boolean,
    var isLike: Boolean,
    val topics: ArrayList<String>,
    val vipOnly: Int? = null
) : Serializable {
    data class ProductInfoResponse(
        val coverImg: String,
        val explainFlag: Int,
        val price: String,
        val productId: String,
        val productImgs: String,
        val productLink: String,
        val productName: String,
        val promotionTitle: String,
        val resourceId: String,
        val sort: Int,
        val thirdPlatformTypeName: String,
    ) : Serializable
}
