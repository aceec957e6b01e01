/*
 * Request body for paging: a page number, a page size and a nested parameter group.
 */
package com.belnolio.webApplication.net.bean

data class HomeLongNextPageRequest(
    val pageNo: Int,
    val pageSize: Int,
    val params: Params
) {
    data class Params(
        val navigationId: String?,
        val placementGradeList: List<Int>,
        val lastResourceId: String?
    )
}
