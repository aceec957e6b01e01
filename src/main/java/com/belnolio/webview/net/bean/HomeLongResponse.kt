/*
 * Models one component of a home-screen response, with its title, picture, sort order, placement
 * fields and a list of items. It implements the adapter library's multi-item interface so that a
 * list adapter can show mixed component kinds. Each item can carry a content record with media,
 * author and engagement counts.
 */
package com.belnolio.webview.net.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeLongResponse(
    val componentType: Int,
    val componentPic: String,
    val displayMode: Int?,
    val items: ArrayList<Item>,
    val placementGradeList: ArrayList<Int>,
    val placementNum: Int,
    val placementNumFlag: Int,
    val placementRule: Int,
    val sort: Int,
    val title: String
) : MultiItemEntity {

    /**
     * The adapter picks a layout from this value, so all components with the same componentType
     * share one view type.
     */
    override val itemType: Int get() = componentType

    data class Item(
        val bannerTitle: String,
        val contentDataResponse: ContentDataResponse?,
        val displayPic: String,
        val jumpType: Int,
        val jumpName: String,
        val jumpValue: String,
        val jumpTypeValue: String,
        val jumpAllowFlag: String,
        val sort: Int
    )

    data class ContentDataResponse(
        val avatar: String,
        val contentShowType: String,
        val dateStr: String,
        val timeStr: String,
        val desc: String,
        val isCollect: Boolean,
        val isFollow: Boolean,
        val isLike: Boolean,
        val mediaUrl: String,
        val resourceId: String,
        val source: String,
        val thumb: String,
        val wideThumb: String?,
        val title: String,
        val vipOnly: Int?,
        val totalCollections: Int,
        val totalComments: Int,
        val totalLikes: Int,
        val totalShares: Int,
        val userId: String,
        val userName: String,
        val liveState: String? = null,
        val liveType: Int? = null,
        val isReservation: Int? = null
    )
}
