/*
 * Response with a non-null list of content items, an image URL and an integer type.
 */
package com.belnolio.webApplication.net.bean

data class HomePageContentResponse(
    val contentList: List<Content>,
    val streamerImageUrl: String,
    val type: Int
) {
    data class Content(
        val contentShowType: String,
        val dateStr: String,
        val resourceId: String,
        val thumb: String,
        val title: String
    )
}
