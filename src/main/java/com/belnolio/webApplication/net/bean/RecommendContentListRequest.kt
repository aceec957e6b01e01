/*
 * Request value holder whose five fields are all nullable, so a caller may leave any of them
 * unset.
 */
package com.belnolio.webApplication.net.bean

data class RecommendContentListRequest(
    val equirementId:String?,
    val queryId:String?,
    val limitSize:Int?,
    val lastResourceId:String?,
    val userId:Int?
)
