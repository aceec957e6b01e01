/*
 * Pairs a nullable resource id and type; either may be null.
 */
package com.belnolio.webApplication.net.bean

data class QueryTvContentRequest(
    val resourceId: String?,
    val resourceType: String?
)
