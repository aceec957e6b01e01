/*
 * Wraps a single resourceId that may be null.
 */
package com.belnolio.webApplication.net.bean

data class SpmShortVideo(
    val resourceId:String?
)
