/*
 * Phone number plus a type that defaults to 0 but may be set to null.
 */
package com.belnolio.webApplication.net.bean

data class SendVerifyCodeRequest(
    val phone: String,
    val type : Int? = 0
)
