/*
 * Holds one group of home-page entries, with a group name and a list of Value items that each
 * carry what is needed to show and open one entry.
 */
package com.belnolio.webApplication.net.bean

import java.util.ArrayList

/**
 * description : 首页福利跳转
 */
data class HomeServiceResponse(
    val groupName: String,
    val value: ArrayList<Value>
) {

    /**
     * Each entry repeats its groupName and groupSort beside its own sort, and has several jump
     * fields: jumpUrl, jumpUrlAndroid, androidSchema, appletAppId and jumpParam.
     */
    data class Value(
        val appletAppId: String,
        val code: String,
        val creatorId: String,
        val gmtCreate: String,
        val gmtModified: String,
        val groupName: String,
        val groupSort: Int,
        val icon: String,
        val id: String,
        val jumpParam: String,
        val jumpType: String,
        val jumpUrl: String,
        val jumpUrlAndroid: String,
        val androidSchema: String,
        val name: String,
        val pageCode: String,
        val sort: Int,
        val type: String,
        val updaterId: String
    )
}
