/*
 * Wraps a single nullable, mutable image URL for an image check request.
 */
package com.belnolio.webApplication.net.bean

data class ImageCheckRequest(
    var imgUrl: String? = ""
)
