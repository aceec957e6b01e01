package com.belnolio.webview.net.bean

/**
 * 一键登录请求：运营商认证得到的 token
 */
data class OneKeyLoginRequest(
    val userToken: String?
)
