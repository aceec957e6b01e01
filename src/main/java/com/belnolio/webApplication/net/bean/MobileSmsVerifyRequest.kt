/*
 * Holds a mobile number and its verify code, both required non-null strings.
 */
package com.belnolio.webApplication.net.bean

data class MobileSmsVerifyRequest(val mobile: String, val verifyCode: String)
