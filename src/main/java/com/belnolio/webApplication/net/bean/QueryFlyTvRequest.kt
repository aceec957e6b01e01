/*
 * Paged query built from a required page number, plus an optional page size, last resource id and
 * channel code.
 */
package com.belnolio.webApplication.net.bean

data class QueryFlyTvRequest(val pageNo: Int,
                             val limitSize: Int?,
                             val lastResourceId: String?,
                             val channelCode: String?
)
