/*
 * Holds one home channel entry: its names, images, sort settings and flags, plus the
 * HomeLongResponse items it carries.
 */
package com.belnolio.webview.net.bean

/**
 * All properties are read-only and non-null. Ids and timestamps are strings, while flags and sort
 * values are Int.
 */
data class HomeLongNewResponse(
    val channelCode: String,
    val channelName: String,
    val componentItemData: ArrayList<HomeLongResponse>,
    val creatorId: String,
    val customizeSortFlag: Int,
    val defaultSubscribeFlag: Int,
    val description: String,
    val gmtCreate: String,
    val gmtModified: String,
    val headPic: String,
    val id: String,
    val namePic: String,
    val navigationCode: String,
    val navigationName: String,
    val placementGrade: String,
    val placementNum: Int,
    val placementNumFlag: Int,
    val sort: Int,
    val sortRule: Int,
    val status: Int,
    val type: Int,
    val updaterId: String
)
