package com.belnolio.webview.net.bean

/**
 * Codes run 1 to 5, each ordinal plus one; use getValue(), not ordinal.
 */
enum class PermissionType(private val value: Int){
    // 相机
    CAMERA(1),
    // 相册
    PHOTO(2),
    // 麦克风
    MICROPHONE(3),
    // 通知
    NOTIFICATION(4),
    // 位置
    LOCATION(5);

    // 获取value值
    fun getValue(): Int{
        return this.value
    }

}
