/*
 * Query with a nullable cursor and limitSize, where params defaults to an empty lambda.
 */
package com.belnolio.webApplication.net.bean

data class HistoryRequest(
    val cursor: String?,
    val limitSize: Int?,
    val params:()->Unit= {}
)
