/*
 * Request whose cursor, limitSize and params are all nullable, where params wraps a single
 * favoritesType string.
 */
package com.belnolio.webApplication.net.bean

data class CollectionRequest(
    val cursor: String?,
    val limitSize: Int?,
    val params: Params?
) {
    data class Params(
        val favoritesType: String
    )
}
