/*
 * Read-only properties hold a cursor string, an integer size and an ArrayList of nested records,
 * each with seven non-null string fields.
 */
package com.belnolio.webApplication.net.bean

data class CollectionResponse(
    val nextCursor: String,
    val records: ArrayList<Record>,
    val size: Int
){
    data class Record(
        val contentShowType: String,
        val dateStr: String,
        val resourceId: String,
        val resourceType: String,
        val source: String,
        val thumb: String,
        val title: String
    )
}
