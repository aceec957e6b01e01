/*
 * Holds a mutable ArrayList of records with an Int size and an untyped lastRelId that callers must
 * cast.
 */
package com.belnolio.webApplication.net.bean

data class QueryTvGuessLikeResponse(
    val lastRelId: Any,
    val records: ArrayList<Record>,
    val size: Int
) {
    /**
     * Only wideThumb and vipOnly may be null, and vipOnly defaults to null.
     */
    data class Record(
        val contentShowType: String,
        val dateStr: String,
        val isCollect: Boolean,
        val resourceId: String,
        val resourceType: String,
        val source: String,
        val subTotal: String,
        val subTotalStr: String,
        val thumb: String,
        val wideThumb: String?,
        val title: String,
        val vipOnly: Int? = null
    )
}
