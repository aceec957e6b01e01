package com.belnolio.webApplication.net.bean

import java.util.ArrayList

/**
 * description : 小时记分页返回体
 */
data class HourContentQueryNewResponse(
    val records: ArrayList<HourContentQueryResponse>,
    val size: Int,
    val total: Int,
    val current: Int
)
