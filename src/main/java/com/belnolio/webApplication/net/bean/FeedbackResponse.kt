/*
 * Response carrying a single gmtCreate value, kept as a raw string.
 */
package com.belnolio.webApplication.net.bean

data class FeedbackResponse(
        val gmtCreate: String
)
