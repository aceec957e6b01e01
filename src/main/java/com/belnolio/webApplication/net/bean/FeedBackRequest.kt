/*
 * Feedback payload in which every field has a default, so it can be built with no arguments.
 */
package com.belnolio.webApplication.net.bean

data class FeedBackRequest (
        var content: String? = "",
        var images: String = "",
        var mobile: String? = "",
        var feedType: Int = 0
)
