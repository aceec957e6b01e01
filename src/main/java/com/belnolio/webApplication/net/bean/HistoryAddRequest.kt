/*
 * History entry payload in which all five fields are nullable strings, including watchProgress.
 */
package com.belnolio.webApplication.net.bean

data class HistoryAddRequest(
    val resourceId:String?,
    val contentShowType:String?,
    val subContentId:String?,
    val subContentNumber:String?,
    val watchProgress:String?,
)
