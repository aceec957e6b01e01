/*
 * Holds page number and size, plus nested nullable query id, last resource id and sort rule
 * parameters.
 */
package com.belnolio.webApplication.net.bean

data class ShortVideoNewRequest(
    val pageNo: Int,
    val pageSize: Int,
    val params: Params
) {
    data class Params(
        val queryId: String?,
        val lastResourceId: String?,
        val sortRule: Int?
    )
}
