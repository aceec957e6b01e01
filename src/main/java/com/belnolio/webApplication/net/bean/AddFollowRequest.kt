package com.belnolio.webApplication.net.bean

/**
 * 关注请求体。
 */
data class AddFollowRequest(
    val userId: String?,
)
