package com.belnolio.webApplication.fragment.live

/**
 * 直播间统计展示（累计点赞 / 累计播放）。
 *
 * [seq] 默认取创建时刻，使字段字符串相同的两条快照仍互不相等。
 */
data class LiveRoomStatsSnapshot(
    val totalLikes: String?,
    val totalPlays: String?,
    val seq: Long = System.nanoTime(),
)
