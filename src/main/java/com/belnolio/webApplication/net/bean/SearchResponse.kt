/*
 * Immutable record of one search result, carrying media links, author fields, engagement counters
 * and the user's like flag.
 */
package com.belnolio.webApplication.net.bean

data class SearchResponse(
    val avatar: String,
    val contentShowType: String,
    val dateStr: String,
    val desc: String,
    val isLike: Boolean,
    val mediaUrl: String,
    val resourceId: String,
    val source: String,
    val thumb: String,
    val wideThumb: String?,
    val title: String,
    val totalCollections: Int,
    val totalComments: Int,
    val totalLikes: Int,
    val totalShares: Int,
    val userId: String,
    val userName: String
)
