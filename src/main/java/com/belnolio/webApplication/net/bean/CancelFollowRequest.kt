/*
 * Request body that carries a single user id, which may be null.
 */
package com.belnolio.webApplication.net.bean

data class CancelFollowRequest(
    val userId: String?
)
