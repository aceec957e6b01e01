package com.belnolio.comon.track

/**
 * 页面埋点信息：实现它的 Activity 在可见时上报页面
 */
interface QuickTrackingPageMetaProvider {

    fun quickTrackingPageId(): String?

    fun quickTrackingPageName(): String?

    fun quickTrackingPageTitle(): String?

    fun quickTrackingChannelName(): String? = null

    fun quickTrackingPageArgsForTrack(): Map<String, Any> = emptyMap()
}
