package com.belnolio.webApplication.net.bean

// 收藏夹标签
data class CollectionTabResponse(
    val tabCode: String,
    val tabName: String
)
