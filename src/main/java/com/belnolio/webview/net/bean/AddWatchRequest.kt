/*
 * Carries the resource, content and progress fields of an add-watch request, all nullable.
 */
package com.belnolio.webview.net.bean

data class AddWatchRequest(
    val resourceId: String?,
    val contentShowType: String?,
    val subContentId: String?,
    val subContentNumber: String?,
    val watchProgress: String?,
)
