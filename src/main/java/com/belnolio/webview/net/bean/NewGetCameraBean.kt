/*
 * Wraps a list of images, each with a nullable type and path.
 */
package com.belnolio.webview.net.bean

import java.util.ArrayList

data class NewGetCameraBean(
    var data: ArrayList<Image> = ArrayList()
) {
    data class Image(
        var type: String? = "",
        var path:String?=""
    )
}
