package com.belnolio.webApplication.net.bean

/**
 * 点赞请求体。
 */
data class AppLikesRequest(
    val likes: Int?,
    val liveId: String?,
)
