/*
 * Wraps a nullable resourceId as the input for a shop query.
 */
package com.belnolio.webApplication.net.bean

data class QueryShopRequest(
    val resourceId: String?,
)
