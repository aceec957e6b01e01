/*
 * Carries optional paging and date filters for an hour-content query request.
 */
package com.belnolio.webApplication.net.bean

data class HourContentQueryRequest(
    val limitSize: Int?,
    val lastResourceId: String?,
    val date: String?
)
