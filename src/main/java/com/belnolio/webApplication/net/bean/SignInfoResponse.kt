/*
 * Carries a score, a signed flag and a title as read-only values.
 */
package com.belnolio.webApplication.net.bean

data class SignInfoResponse(
    val score:Int,
    val signed:Boolean,
    val title:String
)
