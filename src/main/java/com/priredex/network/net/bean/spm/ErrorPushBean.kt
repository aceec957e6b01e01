/*
 * Data class of three nullable strings, errorInfo, errorType and userInfo, each null by default.
 */
package com.priredex.network.net.bean.spm

data class ErrorPushBean(
    var errorInfo: String? = null,
    var errorType: String? = null,
    var userInfo: String? = null
)
