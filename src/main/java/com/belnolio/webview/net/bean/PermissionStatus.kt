/*
 * Maps each permission state to a fixed integer code, read back through getValue.
 */
package com.belnolio.webview.net.bean

enum class PermissionStatus(private val value: Int){
    // 已授予
    GRANTED(1),
    // 未请求
    NOTDETERMINED(2),
    // 已拒绝
    DENIED(3),
    // 未知
    UNKNOWN(4);

    fun getValue(): Int{
        return this.value
    }

}
