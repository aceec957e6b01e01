/*
 * Holds a list of history records with a nullable cursor and a size count; each Record keeps its
 * fields as received.
 */
package com.belnolio.webApplication.net.bean

data class HistoryResponse(
    val nextCursor: String?,
    val records: List<Record>,
    val size: Int
) {
    /**
     * Three fields are typed Any, so callers must check their runtime type before use.
     */
    data class Record(
        val contentShowType: String,
        val currentContentDuration: String,
        val resourceId: String,
        val resourceType: Int,
        val subContentId: Any,
        val subContentNumber: Any,
        val thumb: String,
        val wideThumb: String?,
        val title: String,
        val type: Any,
        val userId: String,
        val watchProgress: String
    )
}
