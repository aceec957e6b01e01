/*
 * Request for one page of hour records, with pageNo, pageSize and filters in Params.
 */
package com.belnolio.webApplication.net.bean

/**
 * description : 小时记分页请求
 */
data class HourContentQueryNewRequest(
    val pageNo: Int,
    val pageSize: Int,
    val params: Params
) {

    /**
     * Every filter is nullable, so callers can leave any filter out.
     */
    data class Params(
        //导航主键
        val navigationId: String?,
        //上一条记录Id
        val lastResourceId: String?,
        //月
        val date: String?,
        val sort: Int?
    )
}
