/*
 * Search query whose filters may be null; paging defaults to page 1 with 20 items.
 */
package com.belnolio.webApplication.net.bean

data class SearchRequest(
    val keyword: String?,
    val tabCode: String?,
    val pageNo: Int = 1,
    val pageSize: Int = 20
)
