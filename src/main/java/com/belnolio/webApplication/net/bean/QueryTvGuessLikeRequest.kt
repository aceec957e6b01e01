/*
 * Groups three nullable string fields, any of which may be null.
 */
package com.belnolio.webApplication.net.bean

data class QueryTvGuessLikeRequest(
    val channelCode: String?,
    val resourceId: String?,
    val contentShowType: String?
)
