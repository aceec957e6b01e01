/*
 * Holds one tab's fields as a data class in which every property has a default (empty string, zero
 * or an empty list), so an instance can be built with no arguments.
 */
package com.belnolio.webApplication.net.bean

/**
 * Only sort is a var, so it can be reassigned after construction, and since equals and hashCode
 * include it, doing so changes both.
 */
data class MainTabResponse(
    val channelCode: String = "",
    val channelName: String = "",
    val creatorId: String = "",
    val customizeSortFlag: Int = 0,
    val defaultSubscribeFlag: Int = 0,
    val description: String = "",
    val gmtCreate: String= "",
    val gmtModified: String= "",
    val headPic: String = "",
    val leftPic: String = "",
    val rightPic: String = "",
    val id:String = "",
    val namePic: String = "",
    val navigationCode: String = "",
    val navigationName: String = "",
    val nameColor: String = "",
    val placementGrade: String = "",
    val placementNum: Int = 0,
    val placementNumFlag: Int = 0,
    var sort: Int = 0,
    val sortRule: Int = 0,
    val status: Int = 0,
    val type: Int = 0,
    val contentValues: ArrayList<String> = arrayListOf(),
    val updaterId: String = ""
)
