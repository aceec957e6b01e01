/*
 * Mutable login result with a nullable token and url, both defaulting to empty.
 */
package com.belnolio.webApplication.net.bean

data class LoginBean (
    var token:String?="",
    var url:String?=""
)
