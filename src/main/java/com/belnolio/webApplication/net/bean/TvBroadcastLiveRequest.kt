/*
 * Wraps one integer type value in an immutable data class.
 */
package com.belnolio.webApplication.net.bean

data class TvBroadcastLiveRequest(
    val type: Int
)
