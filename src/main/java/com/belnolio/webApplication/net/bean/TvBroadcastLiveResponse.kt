/*
 * Mirrors one live entry as plain values: ids, title, icon and live URLs, shelf status, sort
 * order, timestamps as strings, and nested auto-close settings.
 */
package com.belnolio.webApplication.net.bean

data class TvBroadcastLiveResponse(
    val autoClose: Int,
    val autoCloseSettings: AutoCloseSettings,
    val creatorId: String,
    val genLiveReplay: Int,
    val gmtCreate: String,
    val gmtModified: String,
    val iconUrl: String,
    val id: String,
    val liveTitle: String,
    val liveUrl: String,
    val shelfStatus: Int,
    val sort: Int,
    val type: Int,
    val updaterId: String
) {
    /**
     * Groups the auto-close values: a date-time string, a duration in minutes and an integer type.
     */
    data class AutoCloseSettings(
        val dateTime: String,
        val durationMinute: Int,
        val type: Int
    )
}
