/*
 * Immutable data class holding five non-null strings, compared by value.
 */
package com.belnolio.webApplication.net.bean

data class LoginByPhoneAndVerifyCodeResponse(
    val expirationTimestamp: String,
    val phone: String,
    val token:String,
    val aiAgentToken: String,
    val userId: String,
)
