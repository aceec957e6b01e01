/*
 * Models one page of live-stream records, each carrying stream metadata, counters and several
 * optional image fields. Two helpers on each record choose which image URL to show. They treat
 * null and whitespace-only values alike and fall back in a fixed order.
 */
package com.belnolio.webApplication.net.bean

import java.io.Serializable

/**
 * Page wrapper: current, size and total stay as strings, and records holds the page's items.
 */
data class LiveCommonResponse(
    val current: String,
    val records: ArrayList<Record>,
    val size: String,
    val total: String
) {
    data class Record(
        val avatar: String,
        val cloudId: String,
        val cloudState: Int,
        val createTime: String,
        val id: String,
        val isCollect: Boolean,
        var isFollow: Boolean,
        val isLike: Boolean,
        var isReservation: Int,
        val liveCate: Int,
        val liveDesc: String,
        val liveId: String,
        val liveMachine: Int,
        val liveType: Int,
        val mediaUrl: String,
        val name: String,
        val playUrl: String,
        val pushUrl: String,
        val scheduledStartTime: String,
        val liveCameraPosition: List<LiveStatusResponse.LiveCameraPosition>,
        val state: Int?,
        val showCountdown: Int,
        val remainingLiveSecond: String,
        val totalCollections: Int,
        val totalComments: Int,
        val totalLikes: String?,
        val totalPlays: String?,
        val totalUserPlays: String,
        val totalShares: Int,
        val updateTime: String,
        val userId: String,
        val userName: String,
        /** 封面图 */
        val videoCover: String?,
        /** 竖版列表卡片主图 */
        val thumb: String? = null,
        /** 直播背景图；为空时使用 [DEFAULT_LIVE_BG_IMG] */
        val liveBgImg: String? = null,
        val liveGraphicList: List<LiveGraphicModel>? = null
    ) : Serializable {

        /** 背景图：优先接口字段，否则使用默认图 */
        fun displayLiveBgImg(): String {
            // Trimming before the empty check means a whitespace-only liveBgImg such as "  " also
            // falls back to the default, and null becomes "" through orEmpty.
            val bg = liveBgImg?.trim().orEmpty()
            return if (bg.isNotEmpty()) bg else DEFAULT_LIVE_BG_IMG
        }

        /**
         * 列表封面：**竖版直播（[liveType] = 2）优先 [thumb]**，横版等优先 [videoCover]。
         */
        fun listCoverImageUrl(): String? {
            // Blank or whitespace-only URLs become null here, so the elvis fallbacks below skip
            // them.
            val thumbUrl = thumb?.trim()?.takeIf { it.isNotEmpty() }
            val videoCoverUrl = videoCover?.trim()?.takeIf { it.isNotEmpty() }
            // For example, liveType 2 with thumb "  " and videoCover "a.jpg" returns "a.jpg", and
            // if both are blank the result is null.
            return if (liveType == LIVE_TYPE_PORTRAIT) {
                thumbUrl ?: videoCoverUrl
            } else {
                videoCoverUrl ?: thumbUrl
            }
        }

        companion object {
            /**
             * Only the value 2 gives thumb-first ordering; every other liveType prefers
             * videoCover.
             */
            const val LIVE_TYPE_PORTRAIT = 2
            const val DEFAULT_LIVE_BG_IMG =
                "http://media.example/live/default-bg.jpg"
        }
    }
}
