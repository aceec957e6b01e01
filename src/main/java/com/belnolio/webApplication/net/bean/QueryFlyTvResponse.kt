/*
 * Carries a query result as a list of Record items, each describing one resource, plus lastRelId
 * and size.
 */
package com.belnolio.webApplication.net.bean

data class QueryFlyTvResponse(
    val lastRelId: String,
    val records: List<Record>,
    val size: Int
) {
    data class Record(
        val contentShowType: String,
        val dateStr: String,
        val resourceId: String,
        val resourceType: String,
        val source: String,
        val subTotal: Int,
        val subTotalStr: String,
        val thumb: String,
        val title: String,
        val vipOnly: Int? = null
    )
}
