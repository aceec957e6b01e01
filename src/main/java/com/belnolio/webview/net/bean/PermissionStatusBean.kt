/*
 * Carries a permission status code that defaults to 3, the DENIED code.
 */
package com.belnolio.webview.net.bean

data class PermissionStatusBean(
    // 状态
    var status:Int = 3
)
