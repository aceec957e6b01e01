/*
 * Holds the display name, title, channel label and page id for each tracked page, and gathers the
 * six page ids into one set.
 */
package com.belnolio.webApplication.track

/**
 * 埋点页面与栏目标识。
 */
object QuickTrackingPageMeta {
    /** 首页 */
    const val HOME_PAGE_NAME = "首页"
    const val HOME_PAGE_TITLE = "首页"
    /**
     * Home is the only group without a channel name constant.
     */
    const val HOME_PG = "home_pg"

    /** 剧集播放页 */
    const val SERIES_PAGE_NAME = "剧集播放页"
    const val SERIES_PAGE_TITLE = "剧集播放"
    const val SERIES_CHANNEL_NAME = "剧集"
    /**
     * Used as pageId for every series_clk event the media reporter sends.
     */
    const val SERIES_PG = "series_pg"

    /** 直播详情 */
    const val LIVE_PAGE_NAME = "直播详情页"
    const val LIVE_PAGE_TITLE = "直播详情"
    const val LIVE_CHANNEL_NAME = "直播"
    const val LIVE_PG = "live_pg"

    /** 电视直播 */
    const val TV_LIVE_PAGE_NAME = "电视直播页"
    const val TV_LIVE_PAGE_TITLE = "电视直播"
    const val TV_LIVE_CHANNEL_NAME = "电视直播"
    const val TV_LIVE_PG = "tv_live_pg"

    /** 广播直播 */
    const val RADIO_PAGE_NAME = "广播详情页"
    const val RADIO_PAGE_TITLE = "广播直播"
    const val RADIO_CHANNEL_NAME = "广播"
    const val RADIO_PG = "radio_pg"

    /** 短视频 */
    const val SHORT_CHANNEL_NAME = "短视频"
    const val SHORT_PAGE_NAME = "短视频详情"
    const val SHORT_PAGE_TITLE = "短视频详情"
    /**
     * Page name and title share one string here, as they do on the home page.
     */
    const val SHORT_PG = "short_pg"

    /** page_id 白名单 */
    val ALLOWED_PAGE_IDS: Set<String> = setOf(
        HOME_PG,
        SHORT_PG,
        SERIES_PG,
        LIVE_PG,
        TV_LIVE_PG,
        RADIO_PG
    )
}
