/*
 * Builds the property maps for page and event tracking and hands them to QuickTrackingHelper, with
 * QuickTrackingLog recording each map against a fixed list of baseline keys. Page ids and event
 * codes are sanitized to letters, digits and underscores. Names and titles fall back to each
 * other, and a channel name is filled in from the title when absent. beginPage ends whatever page
 * is current, starts the new one and returns a per-page epoch, which endPage checks so that a
 * stale end is ignored. Every event goes through trackEvent, which forces the reserved keys, drops
 * null or empty values and picks a helper call by event type.
 */
package com.belnolio.webApplication.track

import android.content.Context
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * 一二类埋点辅助方法与事件类型常量。
 */
object QuickTrackingEvents {
    /**
     * trackEvent compares against pageView and click to choose its dispatch path, and any other id
     * falls through to the custom attributes path.
     */
    object EventTypeId {
        const val pageView = 2001
        const val click = 2101
        const val custom = 19999
    }

    /** 字段对比日志关注的基线字段 */
    private val baselineKeys = listOf(
        "event_type",
        "event_type_id",
        "current_page_name",
        "current_page_id",
        "page_id",
        "current_page_title",
        "current_channel_name",
    )

    /** 每个页面的会话序号：beginPage 时返回，endPage 时回传，序号不一致的结束请求会被忽略 */
    private val pageSessionEpoch = ConcurrentHashMap<String, Long>()

    /**
     * Set by beginPage and restorePageAfterAppForeground. Cleared only when the page it names is
     * ended, so the next beginPage knows which page to end first.
     */
    @Volatile
    private var currentPageId: String? = null
    /**
     * Holds "pid|name|channel" of the last beginPage that was not treated as a rapid duplicate.
     */
    @Volatile
    private var lastBeginSignature: String? = null
    /**
     * Uses the uptime clock rather than wall time, so changing the device clock cannot open or
     * close the 400 ms duplicate window.
     */
    @Volatile
    private var lastBeginUptimeMs: Long = 0L

    /** 开始页面：先结束上一个页面，再写入页面属性并返回该页的会话序号；400ms 内相同签名的重复调用只更新属性 */
    fun beginPage(
        pageId: String,
        pageName: String,
        pageTitle: String,
        extraProperties: Map<String, Any?> = emptyMap(),
        @Suppress("UNUSED_PARAMETER") context: Context? = null
    ): Long? {
        // For example " Home-Page " becomes "Home_Page". An id made only of symbols, such as "--",
        // sanitizes to "" and the call returns null.
        val pid = sanitizeCode(pageId)
        if (pid.isEmpty()) return null

        // The name falls back to the title and then to the pid, so it is never blank here. The
        // channel falls back from the title to the name.
        val name = pageName.trim().ifEmpty { pageTitle.trim().ifEmpty { pid } }
        val channel = pageTitle.trim().ifEmpty { name }

        val requestedChannel = (extraProperties["current_channel_name"] as? String)?.trim().orEmpty()
        // Because the name can never be blank, in practice this skips home_pg only when the caller
        // gave no current_channel_name.
        if (pid == "home_pg" && (name.isBlank() || requestedChannel.isBlank())) {
            QuickTrackingLog.fieldCompare(
                "beginPage_skip_missing_required",
                pid,
                mapOf("current_page_name" to name, "current_page_title" to channel, "current_channel_name" to requestedChannel),
                baselineKeys
            )
            return null
        }

        // The channel is filled in before compact runs, so a missing caller channel ends up as the
        // title.
        val meta = pageMeta(pid, name, channel, extraProperties).toMutableMap().apply {
            ensureChannelName(this, channel)
        }.let(::compact)

        // The signature uses the channel after fallback, so two calls that differ only in omitting
        // a channel equal to the title count as duplicates.
        val channelName = meta["current_channel_name"]?.toString().orEmpty()
        val signature = "$pid|$name|$channelName"
        val nowMs = SystemClock.uptimeMillis()
        // A repeat with the same page id, name and channel within 400 ms, while that page is still
        // current, only refreshes properties
        // and returns the existing epoch. It does not end the previous page, start a new one or
        // advance the epoch. The timestamp is not moved on a repeat, so the window counts from the
        // last accepted call.
        val isRapidDup = signature == lastBeginSignature && nowMs - lastBeginUptimeMs < 400L && currentPageId == pid
        if (isRapidDup) {
            QuickTrackingHelper.updatePageProperties(pid, meta)
            return pageSessionEpoch[pid]
        }
        lastBeginSignature = signature
        lastBeginUptimeMs = nowMs

        logPageCompare("beginPage", pid, meta)

        // The previous page is ended even when it is the same pid, so re-entering a page after the
        // 400 ms window restarts its session.
        val previous = currentPageId?.takeIf { it.isNotBlank() }
        if (previous != null) {
            QuickTrackingHelper.endPage(previous)
            currentPageId = null
        }
        // Next-page properties are set before the page begins, and page properties are written
        // again once it has begun.
        QuickTrackingHelper.updateNextPageProperties(meta)
        QuickTrackingHelper.beginPage(pid)
        QuickTrackingHelper.updatePageProperties(pid, meta)
        // A page's first visit gets epoch 1 and each full begin adds 1. Entries are never removed,
        // so numbering continues across visits.
        val newEpoch = (pageSessionEpoch[pid] ?: 0L) + 1L
        pageSessionEpoch[pid] = newEpoch
        currentPageId = pid
        return newEpoch
    }

    /** 仅按 pageId 结束页面；传入 epoch 时只有与当前会话序号一致才结束。 */
    fun endPage(pageId: String, epoch: Long? = null) {
        val pid = sanitizeCode(pageId)
        if (pid.isEmpty()) return
        // With no epoch the page is always ended. For example, after two begins return 1 and then
        // 2, an end carrying 1 is dropped.
        if (epoch != null && pageSessionEpoch[pid] != epoch) return
        QuickTrackingHelper.endPage(pid)
        // Ending a page that is not current leaves currentPageId pointing at the current page.
        if (currentPageId == pid) {
            currentPageId = null
        }
    }

    fun endPage(pageId: String, pageName: String, pageTitle: String, extraProperties: Map<String, Any?> = emptyMap(), epoch: Long? = null) {
        val pid = sanitizeCode(pageId)
        if (pid.isEmpty()) return
        val name = pageName.trim().ifEmpty { pageTitle.trim().ifEmpty { pid } }
        val channel = pageTitle.trim().ifEmpty { name }

        val requestedChannel = (extraProperties["current_channel_name"] as? String)?.trim().orEmpty()
        if (pid == "home_pg" && (name.isBlank() || requestedChannel.isBlank())) {
            QuickTrackingLog.fieldCompare(
                "endPage_skip_missing_required",
                pid,
                mapOf("current_page_name" to name, "current_page_title" to channel, "current_channel_name" to requestedChannel),
                baselineKeys
            )
            return
        }

        val meta = pageMeta(pid, name, channel, extraProperties).toMutableMap().apply {
            ensureChannelName(this, channel)
        }.let(::compact)

        // An end for an older visit stops here, before it can overwrite the current visit's
        // properties. Otherwise they are written before ending so the end event carries them.
        if (epoch != null && pageSessionEpoch[pid] != epoch) return
        QuickTrackingHelper.updatePageProperties(pid, meta)
        // Delegates with the same epoch, which re-checks it after the properties are written.
        endPage(pid, epoch)
    }

    /** App 回到前台后重新写入页面上下文（只更新页面属性，不重新开始页面） */
    fun restorePageAfterAppForeground(
        pageId: String,
        pageName: String,
        pageTitle: String,
        extraProperties: Map<String, Any?> = emptyMap()
    ) {
        val pid = sanitizeCode(pageId)
        if (pid.isEmpty()) return
        val name = pageName.trim().ifEmpty { pageTitle.trim().ifEmpty { pid } }
        val channel = pageTitle.trim().ifEmpty { name }
        val meta = pageMeta(pid, name, channel, extraProperties).toMutableMap().apply {
            ensureChannelName(this, channel)
        }.let(::compact)

        logPageCompare("restoreAfterBackground", pid, meta)
        QuickTrackingHelper.updatePageProperties(pid, meta)
        // Marks the page current without beginning it or changing its epoch. The next beginPage
        // will therefore call endPage for it.
        currentPageId = pid
    }

    /** 以频道名同步首页上下文 */
    fun syncIosHomePageWithChannel(channelName: String, context: Context? = null) {
        // A blank channel does nothing. Otherwise this is a normal beginPage for home_pg,
        // including the 400 ms duplicate check.
        if (channelName.isBlank()) return
        beginPage(
            pageId = "home_pg",
            pageName = "首页",
            pageTitle = "首页",
            extraProperties = mapOf("current_channel_name" to channelName),
            context = context,
        )
    }

    fun trackClick(
        context: Context,
        eventCode: String,
        pageId: String,
        pageName: String,
        pageTitle: String,
        properties: Map<String, Any?> = emptyMap(),
    ) {
        trackEvent(
            context = context,
            eventCode = eventCode,
            eventType = "click",
            eventTypeId = EventTypeId.click,
            pageId = pageId,
            pageName = pageName,
            pageTitle = pageTitle,
            properties = properties,
        )
    }

    /** 分享结果埋点，event_code 由点击事件的 _clk 替换为 _result */
    fun trackShareResultFromClick(
        context: Context,
        clickEventCode: String,
        pageId: String,
        pageName: String,
        pageTitle: String,
        properties: Map<String, Any?>,
        shareChannelName: String,
        success: Boolean = true,
    ) {
        // Every "_clk" is replaced. For example "share_clk" becomes "share_result", and a code
        // without "_clk" is sent unchanged.
        val resultEventCode = clickEventCode.replace("_clk", "_result")
        // Works on a copy, so the caller's map is left as it was. Any existing share_channel_name
        // or button_status values are overwritten.
        val resultProps = LinkedHashMap<String, Any?>(properties).apply {
            this["share_channel_name"] = shareChannelName
            // Since isShare is true, the status is always the share success or failure text,
            // whatever the button name says.
            val buttonName = (properties["button_name"] as? String).orEmpty().ifEmpty { "分享" }
            this["button_status"] = buttonStatus(buttonName, success, isShare = true)
        }
        trackCustom(
            context = context,
            eventCode = resultEventCode,
            pageId = pageId,
            pageName = pageName,
            pageTitle = pageTitle,
            properties = resultProps,
        )
    }

    /** 非分享点赞 / 取消点赞结果埋点 */
    fun trackInteractionResultFromClick(
        context: Context,
        clickEventCode: String,
        pageId: String,
        pageName: String,
        pageTitle: String,
        properties: Map<String, Any?>,
        interactionResult: String,
    ) {
        val resultEventCode = clickEventCode.replace("_clk", "_result")
        val resultProps = LinkedHashMap<String, Any?>(properties).apply {
            val buttonName = properties["button_name"] as? String ?: ""
            // Only the exact string "success" counts as success. With a like-style name, success
            // makes no difference to the status.
            this["button_status"] = buttonStatus(buttonName, interactionResult == "success")
        }
        trackCustom(
            context = context,
            eventCode = resultEventCode,
            pageId = pageId,
            pageName = pageName,
            pageTitle = pageTitle,
            properties = resultProps,
        )
    }

    /**
     * The share check comes first. "取消点赞" is tested before "点赞" because the second string is
     * contained in the first, and the reverse order would never produce the cancel status.
     */
    fun buttonStatus(buttonName: String, success: Boolean, isShare: Boolean = false): String {
        return when {
            isShare || buttonName.contains("分享") || buttonName.contains("转发") ->
                if (success) "转发" else "转发失败"
            buttonName.contains("取消点赞") -> "取消点赞"
            buttonName.contains("点赞") -> "点赞"
            else -> buttonName
        }
    }

    fun trackCustom(
        context: Context,
        eventCode: String,
        pageId: String,
        pageName: String,
        pageTitle: String,
        properties: Map<String, Any?> = emptyMap(),
    ) {
        trackEvent(
            context = context,
            eventCode = eventCode,
            eventType = "custom",
            eventTypeId = EventTypeId.custom,
            pageId = pageId,
            pageName = pageName,
            pageTitle = pageTitle,
            properties = properties,
        )
    }

    /**
     * 一二类：调用方直接传入 eventCode，按事件类型分发到页面、点击或自定义事件上报。
     */
    fun trackEvent(
        context: Context,
        eventCode: String,
        eventType: String,
        eventTypeId: Int,
        pageId: String,
        pageName: String,
        pageTitle: String,
        properties: Map<String, Any?> = emptyMap(),
    ) {
        val code = sanitizeCode(eventCode)
        if (code.isEmpty()) return

        val requestedPageId = sanitizeCode(pageId)
        // A pageview always uses the event code as its page id and ignores pageId. Other types
        // fall back to the code only when the sanitized pageId is empty.
        val resolvedPageId = when {
            eventType == "pageview" || eventTypeId == EventTypeId.pageView -> code
            requestedPageId.isEmpty() -> code
            else -> requestedPageId
        }
        val name = pageName.trim().ifEmpty { pageTitle.trim().ifEmpty { resolvedPageId } }
        val channel = pageTitle.trim().ifEmpty { name }

        val normalized = normalizeProperties(properties)
        // Defaults go in first to fix the key order. Caller properties are then merged, and the
        // reserved keys are written again so that caller values cannot replace them. Re-assigning
        // an existing key keeps its original position.
        val merged = LinkedHashMap<String, Any?>(
            mapOf(
                "event_type" to eventType,
                "event_type_id" to eventTypeId,
                "event_code" to code,
                "current_page_name" to name,
                "current_page_id" to resolvedPageId,
                "page_id" to resolvedPageId,
                "current_page_title" to channel,
            ),
        ).apply {
            putAll(normalized)
            this["event_type"] = eventType
            this["event_type_id"] = eventTypeId
            this["event_code"] = code
            this["current_page_id"] = resolvedPageId
            this["page_id"] = resolvedPageId
            this["current_page_name"] = name
            this["current_page_title"] = channel
            ensureChannelName(this, channel)
        }

        // compact drops null and "" values. A current_create_date that normalized to "" disappears
        // here.
        val filtered = merged.let(::compact)
        logPageCompare("trackEvent/$code", resolvedPageId, filtered)

        // Either the type string or the id can select a path. For example, eventType "click" with
        // id 19999 is still sent as a click.
        if (eventType == "pageview" || eventTypeId == EventTypeId.pageView) {
            QuickTrackingHelper.trackEventWithPage(context, code, resolvedPageId, filtered)
        } else if (eventTypeId == EventTypeId.click || eventType == "click") {
            QuickTrackingHelper.trackClickEvent(context, code, filtered)
        } else {
            QuickTrackingHelper.trackEventAttributes(context, code, filtered)
        }
    }

    private fun pageMeta(
        pageId: String,
        pageName: String,
        pageTitle: String,
        extraProperties: Map<String, Any?>,
    ): Map<String, Any?> {
        // Extra properties can override these four keys. Only the three event keys are kept out of
        // page metadata.
        val base = mutableMapOf<String, Any?>(
            "current_page_name" to pageName,
            "current_page_id" to pageId,
            "page_id" to pageId,
            "current_page_title" to pageTitle,
        )
        normalizeProperties(extraProperties).forEach { (k, v) ->
            if (k != "event_type_id" && k != "event_code" && k != "event_type") {
                base[k] = v
            }
        }
        return base
    }

    private fun normalizeProperties(properties: Map<String, Any?>): Map<String, Any?> {
        // An empty map is returned as the same instance.
        if (properties.isEmpty()) return properties
        val normalized = properties.toMutableMap()
        // current_create_date is the only value rewritten. All other keys are copied unchanged.
        val createDateRaw = properties["current_create_date"] ?: return normalized
        normalized["current_create_date"] = normalizeTimestamp(createDateRaw)
        return normalized
    }

    /** 秒级时间戳转为毫秒，日期字符串解析为毫秒，无法解析的字符串原样返回 */
    private fun normalizeTimestamp(rawValue: Any?): String {
        return when (rawValue) {
            is Number -> {
                val value = rawValue.toDouble()
                (if (value < 100_000_000_000.0) (value * 1000.0).toLong() else value.toLong()).toString()
            }
            is String -> {
                val raw = rawValue.trim()
                if (raw.isEmpty()) return ""
                raw.toDoubleOrNull()?.let { value ->
                    (if (value < 100_000_000_000.0) (value * 1000.0).toLong() else value.toLong()).toString()
                } ?: parseDateToMillis(raw)?.toString() ?: raw
            }
            is Date -> rawValue.time.toString()
            else -> ""
        }
    }

    private fun parseDateToMillis(text: String): Long? {
        // The return inside runCatching leaves parseDateToMillis directly. A parse failure is
        // caught and the code moves on to the patterns.
        runCatching { return Instant.parse(text).toEpochMilli() }
        val patterns = listOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy/MM/dd",
        )
        // SimpleDateFormat.parse accepts a matching prefix, so the longer patterns must come
        // first. Otherwise "yyyy-MM-dd" would accept a full date-time and silently drop the time.
        // Text is read in the device's default time zone.
        for (pattern in patterns) {
            runCatching {
                val fmt = SimpleDateFormat(pattern, Locale.CHINA).apply {
                    timeZone = TimeZone.getDefault()
                }
                fmt.parse(text)?.let { return it.time }
            }
        }
        // A null result makes normalizeTimestamp keep the trimmed original string.
        return null
    }

    private fun ensureChannelName(props: MutableMap<String, Any?>, pageTitle: String) {
        // A non-blank string channel is kept. A non-string value counts as missing and is
        // replaced.
        if (!(props["current_channel_name"] as? String).isNullOrBlank()) return
        val fromTitle = (props["current_page_title"] as? String)?.trim().orEmpty()
        // The map's own title wins over the parameter, which is used only when the map has no
        // non-blank string title.
        val fallback = if (fromTitle.isNotEmpty()) fromTitle else pageTitle.trim()
        if (fallback.isNotEmpty()) {
            props["current_channel_name"] = fallback
        }
    }

    private fun sanitizeCode(raw: String): String {
        val value = raw.trim()
        if (value.isEmpty()) return ""
        // Runs of underscores collapse and leading or trailing ones are removed. For example
        // "__a--b__" becomes "a_b".
        return value.replace(Regex("[^A-Za-z0-9_]"), "_")
            .replace(Regex("_+"), "_")
            .trim('_')
    }

    /**
     * Blank strings such as " " and non-string values are kept. Insertion order is preserved.
     */
    private fun compact(raw: Map<String, Any?>): Map<String, Any?> {
        val filtered = LinkedHashMap<String, Any?>()
        raw.forEach { (k, v) ->
            if (v == null) return@forEach
            if (v is String && v.isEmpty()) return@forEach
            filtered[k] = v
        }
        return filtered
    }

    private fun logPageCompare(scene: String, pageId: String, properties: Map<String, Any?>) {
        QuickTrackingLog.fieldCompare(scene, pageId, properties, baselineKeys)
    }
}
