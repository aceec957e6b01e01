/*
 * Immutable request that pairs a mobile number with its verify code.
 */
package com.belnolio.webApplication.net.bean

data class BindPhoneRequest(
    val mobile: String,
    val verifyCode: String
)
