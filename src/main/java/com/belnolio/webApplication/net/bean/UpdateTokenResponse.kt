package com.belnolio.webApplication.net.bean

/**
 * The SMS-auth token set the server hands out for this app (answer to UpdateTokenRequest).
 */
data class UpdateTokenResponse(
    val bizToken: String?,
    val stsToken: String?,
    val stsAccessKeyId: String?,
    val stsAccessKeySecret: String?,
    val expireTime: Long
)
