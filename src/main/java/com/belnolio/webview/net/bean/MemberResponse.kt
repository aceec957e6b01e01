/*
 * Holds one member, with empty-string defaults and a settable checked flag.
 */
package com.belnolio.webview.net.bean

class MemberResponse {
    var userId: String = ""
    var appName: String = ""
    var userName: String = ""
    var avatar: String = ""
    var checked: Boolean = false
}
