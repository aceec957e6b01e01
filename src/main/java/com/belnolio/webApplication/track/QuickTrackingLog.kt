/*
 * Writes QuickTracking debug lines to Logcat at info level, all under one tag and each prefixed
 * with a bracketed scene name. Each public method builds its message lazily through logI. Several
 * of them read the current UMID through QuickTrackingHelper and show "(empty)" when it is blank.
 * Property maps go through formatMap, which renders them as key-sorted JSON with null and
 * empty-string values dropped.
 */
package com.belnolio.webApplication.track

import android.util.Log
import org.json.JSONObject

/**
 * QuickTracking 组件入参 / 出参的**统一调试日志**（Logcat tag：`quickTracking`）。
 *
 * 输出形态：`[scene] field=value field2=value2 ...`，可按 tag `quickTracking` 过滤。
 */
object QuickTrackingLog {

    private const val TAG = "quickTracking"

    /** 预初始化完成。 */
    fun preInitDone(channel: String) {
        logI("preInit") { "channel=$channel" }
    }

    /** 初始化完成，输出当前 UMID。 */
    fun initDone(channel: String) {
        // The UMID is read when the message is built, so the line shows whatever
        // QuickTrackingHelper returns at the moment this is called.
        logI("init") {
            "privacyConsent channel=$channel QtConfigure.getUMIDString()=${QuickTrackingHelper.umidString().ifEmpty { "(empty)" }}"
        }
    }

    /** 初始化链路解析完 appKey/os。 */
    fun initResolved(appKey: String, os: String) {
        logI("init") { "appKey=$appKey os=$os debug=false" }
    }

    /** UMID 就绪。 */
    fun umidReady(channel: String) {
        logI("umid") {
            "channel=$channel QtConfigure.getUMIDString()=${QuickTrackingHelper.umidString().ifEmpty { "(empty)" }}"
        }
    }

    /** 用户身份变更链路。 */
    fun syncUser(userId: String, userType: String, globalProps: Map<String, Any>) {
        logI("syncUser") {
            "userId=${userId.ifEmpty { "(empty)" }} userType=$userType global=$globalProps"
        }
    }

    /** 业务页面生命周期。 */
    fun pageLifecycle(action: String, pageId: String, extra: Map<String, Any> = emptyMap()) {
        logI("page/$action") {
            "pageId=$pageId umid=${QuickTrackingHelper.umidString().ifEmpty { "(empty)" }} extra=${formatMap(extra)}"
        }
    }

    /**
     * 页面属性更新。
     */
    fun updatePageProperties(pageId: String, properties: Map<String, Any>) {
        logI("updatePageProperties") {
            "pageId=$pageId properties=${formatMap(properties)}"
        }
    }

    /** 事件入参日志。 */
    fun incomingEvent(
        action: String,
        eventCode: String,
        pageId: String? = "",
        properties: Map<String, Any?> = emptyMap(),
    ) {
        logI("incoming-event") {
            // event_type and event_type_id are pulled out of the payload and shown only when
            // non-empty; they still appear inside the payload as well.
            val eventType = properties["event_type"]?.toString().orEmpty()
            val eventTypeId = properties["event_type_id"]?.toString().orEmpty()
            buildString {
                append("action=").append(action)
                append(" eventCode=").append(eventCode)
                if (eventType.isNotEmpty()) append(" eventType=").append(eventType)
                if (eventTypeId.isNotEmpty()) append(" eventTypeId=").append(eventTypeId)
                // pageId defaults to "" and may also be null; in both cases the pageId field is
                // left out.
                if (!pageId.isNullOrEmpty()) append(" pageId=").append(pageId)
                append(" umid=").append(QuickTrackingHelper.umidString().ifEmpty { "(empty)" })
                append(" payload=").append(formatMap(properties))
            }
        }
    }

    /** 字段比对，当前不输出任何内容。 */
    fun fieldCompare(scene: String, pageId: String, properties: Map<String, Any?>, baselineKeys: List<String>) {
    }

    // region 内部输出
    private fun logI(scene: String, message: () -> String) {
        // The message lambda runs here, so its string building and any UMID lookup happen on every
        // logI call.
        Log.i(TAG, "[$scene] ${message()}")
    }

    private fun logD(scene: String, message: () -> String) {}

    /**
     * 移除空值，仅保留调试可读字符串。
     * - 数值/布尔值原样输出（不引入引号）。
     */
    private fun formatMap(map: Map<String, Any?>): String {
        // An empty map returns "{}" at once, without creating a JSONObject.
        if (map.isEmpty()) return "{}"
        return runCatching {
            val obj = JSONObject()
            // Sorting by key keeps the output order stable; for example {b=1, a="", c=null}
            // becomes {"b":1}, since empty strings and nulls are skipped.
            map.entries.sortedBy { it.key }.forEach { (k, v) ->
                when (v) {
                    null -> Unit
                    is String -> if (v.isNotEmpty()) obj.put(k, v)
                    is Number, is Boolean -> obj.put(k, v)
                    else -> obj.put(k, v.toString())
                }
            }
            obj.toString()
        }.getOrElse { map.toString() }
    }
}
// endregion
