/*
 * The started flag makes start and end run once per cycle: a repeated start does not begin the
 * page again, and an end without a start does nothing. The epoch returned by beginPage is not
 * kept, so endPage receives only the page id.
 */
package com.belnolio.webApplication.track

/**
 * Fragment 页面会话：[start] / [end] 分别对应 [QuickTrackingEvents.beginPage] / [QuickTrackingEvents.endPage]。
 */
class QuickTrackingFragmentPageSession(
    private val pageId: String,
    private val pageName: String,
    private val pageTitle: String,
    /** 写入事件属性 `current_channel_name` 的渠道名；为空白时以 [pageTitle] 代替 */
    private val channelName: String? = null,
) {
    private var started = false

    fun start() {
        if (started) return
        started = true
        val ch = channelName?.trim().orEmpty()
        // With channel " " and title " Home ", the value sent is "Home"; when both are blank, no
        // property is sent.
        val resolvedCh = ch.ifBlank { pageTitle.trim() }
        val pageProps: Map<String, Any?> = if (resolvedCh.isNotEmpty()) {
            mapOf("current_channel_name" to resolvedCh)
        } else {
            emptyMap()
        }
        QuickTrackingEvents.beginPage(
            pageId = pageId,
            pageName = pageName,
            pageTitle = pageTitle,
            extraProperties = pageProps,
        )
    }

    fun end() {
        if (!started) return
        started = false
        QuickTrackingEvents.endPage(pageId = pageId)
    }
}
