/*
 * Describes one channel with its ids, name, type, image and media URLs, highlights and resource
 * ids; no field may be omitted.
 */
package com.belnolio.webApplication.net.bean

data class NormalTvResponse(
    val channelId: String,
    val contentBsId: String,
    val highlights: List<Any>,
    val logoUrl: String,
    val mediaUrl: String,
    val name: String,
    val radioType: String,
    val resourceIdList: ArrayList<String>,
    val thumbUrl: String
)
