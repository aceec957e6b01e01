/*
 * Holds one short video's author, media, counters and viewer flags, plus a nested product record,
 * with every value passed in through the constructor.
 */
package com.belnolio.webApplication.net.bean

import java.util.ArrayList

/**
 * Equality and hashCode cover every constructor property, so changing a var such as isLike or
 * totalLikes changes both; only productFlag may be null.
 */
data class ShortVideoResponse(
    val avatar: String,
    val contentShowType: String,
    val dateStr: String,
    val desc: String,
    val title: String,
    val productInfoResponse: ProductInfoResponse,
    var productFlag: Boolean?,
    var isCollect: Boolean,
    var isFollow: Boolean,
    var isLike: Boolean,
    val mediaUrl: String,
    val resourceId: String,
    val thumb: String,
    var totalCollections: Int,
    val totalComments: Int,
    var totalLikes: Int,
    val totalShares: Int,
    val userId: String,
    val userName: String,
    val topics: ArrayList<String>,
) {
   /**
    * All properties here are read-only, set once at construction.
    */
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
        val thirdPlatformTypeName: String
    )
}
