/*
 * A location result whose coordinates and address parts are all nullable strings that default to
 * empty rather than null.
 */
package com.belnolio.webview.net.bean

data class GetLocationBean(
    var latitude: String? = "",
    var longitude: String? = "",
    var country: String? = "",
    var province: String? = "",
    var city: String? = "",
    var district: String? = "",
    var address: String? = "",
)
