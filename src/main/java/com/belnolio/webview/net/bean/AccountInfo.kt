/*
 * Holds an account's phone number, which is empty when none is given.
 */
package com.belnolio.webview.net.bean

data class AccountInfo(
    val phone: String = ""
)
