/*
 * Share request whose nested Data describes the shared resource; its live-specific fields default
 * to null.
 */
package com.belnolio.comon.net

data class ShareRequestBean(
    val page: String?,
    val data: Data?
) {
    data class Data(
        val resourceId: String?,
        val contentShowType: String?,
        // 直播入口来源
        val liveEntrySource: String? = null,
        val liveState: Int? = null
    )
}
