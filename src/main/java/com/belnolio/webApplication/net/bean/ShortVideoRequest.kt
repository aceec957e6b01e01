/*
 * Holds an optional limit size and three optional ids; every field may be null.
 */
package com.belnolio.webApplication.net.bean

data class ShortVideoRequest(
    val limitSize: Int?,
    val lastResourceId: String?,
    val equirementId: String?,
    val queryId: String?
)
