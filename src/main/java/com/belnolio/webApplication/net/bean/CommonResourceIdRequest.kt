/*
 * Carries a resource id and content show type, both allowed to be null.
 */
package com.belnolio.webApplication.net.bean

data class CommonResourceIdRequest(
    val resourceId:String?,
    val contentShowType:String?
)
