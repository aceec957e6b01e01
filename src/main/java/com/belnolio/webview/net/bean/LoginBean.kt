/*
 * Holds a token that is nullable and mutable, and empty when not given.
 */
package com.belnolio.webview.net.bean

data class LoginBean(
    var token: String? = ""
)
