/*
 * Holds one TV content item together with a list of nested resource entries, and its only logic is
 * a derived cast flag. Several counters are typed Any or nullable String, so callers must convert
 * them before doing arithmetic. Because isCollect and totalCollections are var, favourite state
 * can be updated in place on an existing instance.
 */
package com.belnolio.webApplication.net.bean

import java.util.ArrayList

data class QueryTvContentResponse(
    val body: String,
    val contentShowType: String,
    val date: String,
    val description: String,
    val duration: Any,
    val extend: Any,
    val id: String,
    var isCollect: Boolean,
    val isLike: Boolean,
    val keywords: String,
    val link: String,
    val mediaUrl: String,
    val relId: Any,
    val resourceId: String,
    val resourceInfo: ArrayList<ResourceInfo>,
    val resourceType: Int,
    val score: Int,
    val source: String,
    val status: Int,
    val thumb: String,
    val title: String,

    var totalCollections: String?,

    val totalComments: Any,
    val totalLikes: String?,
    val totalPlays: Any,
    val totalShares: String?,
    val type: Int,
    val userId: String,
    val userName: String,
    val allowCast: Int? = null
) {

    /**
     * A null allowCast becomes 1 and so counts as allowed; 0, or any other value besides 1, gives
     * false.
     */
    val isCastAllowed: Boolean
        get() = (allowCast ?: 1) == 1
    /**
     * Unlike the outer type, each resource entry carries most counters as Int, and its three VIP
     * fields default to null when they are not given.
     */
    data class ResourceInfo(
        val alias: String,
        val body: String,
        val date: String,
        val description: String,
        val duration: String,
        val isLike: Boolean,
        val isCollect: Boolean,
        val keywords: String,
        val link: String,
        val mediaUrl: String,
        val resourceId: String,
        val resourceType: Int,
        val status: Int,
        val thumb: String,
        val title: String,
        val totalCollections: Int,
        val totalComments: Int,
        val totalLikes: Int,
        val totalPlays: String,
        val totalShares: Int,
        val type: Int,
        val userId: String,
        val userName: String,
        val vipOnly: Int? = null,
        val freeWatchTime: Int? = null,
        val vipMinLevel: Int? = null
    )
}
