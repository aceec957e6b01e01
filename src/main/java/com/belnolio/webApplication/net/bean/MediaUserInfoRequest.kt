/*
 * Wraps a single userId that may be null and has no default, so it must always be passed.
 */
package com.belnolio.webApplication.net.bean

data class MediaUserInfoRequest(
    val userId: String?
)
