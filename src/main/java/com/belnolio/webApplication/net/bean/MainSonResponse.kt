/*
 * Pairs an integer view type with a mutable list of RecommendContentListResponse items.
 */
package com.belnolio.webApplication.net.bean

data class MainSonResponse(
    var viewType: Int,
    val dataList: ArrayList<RecommendContentListResponse>
)
