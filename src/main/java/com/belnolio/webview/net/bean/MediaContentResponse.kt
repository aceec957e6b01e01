/*
 * Holds one media item for display; only the like, collect and follow flags and the like and
 * collection totals are var, so they can change after construction.
 */
package com.belnolio.webview.net.bean

data class MediaContentResponse(
    val avatar: String,
    val contentShowType: String,
    val dateStr: String,
    val desc: String,
    var isCollect: Boolean,
    var isFollow: Boolean,
    var isLike: Boolean,
    val mediaUrl: String,
    val resourceId: String,
    val source: String,
    val thumb: String,
    val wideThumb: String?,
    val title: String,
    var totalCollections: Int,
    val totalComments: Int,
    var totalLikes: Int,
    val totalShares: Int,
    val userId: String,
    val userName: String
)
