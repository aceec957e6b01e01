/*
 * Holds a page number and size, plus a nested Param whose userId and code may be null.
 */
package com.belnolio.webview.net.bean

data class MediaContentRequest(
    val pageNo: Int,
    val pageSize: Int,
    val params: Param
) {

    data class Param(
        val userId: String?, val code: String?
    )

}
