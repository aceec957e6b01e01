/*
 * Page data made of an optional photo, several required URL and text strings, and two lists that
 * may be null.
 */
package com.belnolio.webApplication.net.bean

data class HomePageBean(
    val aiTravelPhoto: AiTravelPhoto?,
    val aigcHomeWxUrl: String,
    val articleListWxUrl: String,
    val chatWxUrl: String,
    val destDescribe: String,
    val journeyTitle: String,
    val poiListWxUrl: String,
    val recArticle: List<RecArticle>?,
    val recPoiList: List<RecPoi>?
)
