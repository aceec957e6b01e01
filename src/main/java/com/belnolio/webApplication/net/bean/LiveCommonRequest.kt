/*
 * Builds a paged live request whose nested params carry a required type string.
 */
package com.belnolio.webApplication.net.bean

data class LiveCommonRequest(
    val pageNo: Int,
    val pageSize: Int,
    val params: Params
){
    data class Params(
        val type: String
    )
}
