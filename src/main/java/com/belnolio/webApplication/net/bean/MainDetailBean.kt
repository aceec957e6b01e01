/*
 * Data holder for one detail entry; each field defaults to an empty string yet also accepts null.
 */
package com.belnolio.webApplication.net.bean

data class MainDetailBean(
    var code: String? = "",
    var name: String? = "",
    var visiable: String? = "",
    var icon: String? = "",
    var description: String? = "",
    var id: String? = "",
    var value: String? = ""
)
