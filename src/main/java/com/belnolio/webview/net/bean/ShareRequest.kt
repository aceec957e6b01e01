/*
 * Immutable share payload; all five string fields are required and non-null.
 */
package com.belnolio.webview.net.bean

data class ShareRequest(
    val resourceId: String,
    val contentShowType: String,
    val title: String,
    val description: String,
    val thumb: String
)
