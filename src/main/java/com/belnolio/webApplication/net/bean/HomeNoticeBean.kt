package com.belnolio.webApplication.net.bean

/**
 * 首页公告
 */
data class HomeNoticeBean(
    val message: String?
)
