/*
 * Holds one page of HomeLongResponse.Item records, with page counters stored as strings.
 */
package com.belnolio.webview.net.bean

data class HomeLongNextPageResponse(
    val current: String,
    val records: ArrayList<HomeLongResponse.Item>,
    val size: String,
    val total: String
)
