package com.belnolio.webApplication.net.bean

/**
 * description : 专题
 */
data class HomeSonZTBean(
    val time: String,
    val title: String,
    val date: String
)
