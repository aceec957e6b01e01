/*
 * Holds one page of MediaContentResponse records, with page counters stored as strings.
 */
package com.belnolio.webview.net.bean

data class MediaContentNewResponse(
    val current: String,
    val records: List<MediaContentResponse>,
    val size: String,
    val total: String
)
