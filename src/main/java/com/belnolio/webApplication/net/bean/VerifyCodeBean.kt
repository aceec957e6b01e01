/*
 * Request body carrying the phone number for a verification code.
 */
package com.belnolio.webApplication.net.bean

data class VerifyCodeBean(
    var phone: String = "",
)
