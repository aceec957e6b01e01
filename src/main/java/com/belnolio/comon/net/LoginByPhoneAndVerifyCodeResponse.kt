/*
 * Login response holder in which every field defaults to null, and a nested object carries any
 * error code and description.
 */
package com.belnolio.comon.net

data class LoginByPhoneAndVerifyCodeResponse(
    val expirationTimestamp: String? = null,
    val phone: String? = null,
    val token: String? = null,
    // AI Agent token (from API responses)
    val aiAgentToken: String? = null,
    val userId: String? = null,
    val passWordLoginErrorEnumVO: PassWordLoginErrorEnumVO? = null
)
