/*
 * Wraps a list of image strings, each in its own Image holder; the list starts empty.
 */
package com.belnolio.webview.net.bean

data class GetCameraBean(
    var images: ArrayList<Image> = arrayListOf()
) {
    data class Image(
        var image: String? = ""
    )
}
