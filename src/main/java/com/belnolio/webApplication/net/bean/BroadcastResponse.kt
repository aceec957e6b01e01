/*
 * Immutable response that holds a channel's identifiers, name and media URLs.
 */
package com.belnolio.webApplication.net.bean

/**
 * highlights and resourceIdList are typed List<Any>, so their elements have no declared type.
 */
data class BroadcastResponse(
    val channelId: String,
    val contentBsId: String,
    val highlights: List<Any>,
    val logoUrl: String,
    val mediaUrl: String,
    val name: String,
    val radioType: String,
    val resourceIdList: List<Any>,
    val thumbUrl: String
)
