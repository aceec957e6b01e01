/*
 * Groups three nullable string fields; data-class equality and copy cover all three.
 */
package com.belnolio.webApplication.net.bean

data class QueryTvContentNormalRequest(
    val resourceId: String?,
    val resourceType: String?,
    val contentBsId: String?
)
