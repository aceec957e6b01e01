/*
 * Holds a recommended media user; only followFlag can change after construction.
 */
package com.belnolio.webview.net.bean

data class MediaRecommendResponse(
    val mediaUserId: String,
    val nickname: String,
    val avatar: String,
    var followFlag: Boolean
)
