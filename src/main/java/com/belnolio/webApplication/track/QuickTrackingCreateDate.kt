/*
 * Turns numbers, digit strings and date texts into epoch milliseconds, and returns null when none
 * of the rules fits. Numbers and digit strings are scaled from seconds to milliseconds when they
 * are short or small enough. Texts ending in Z are tried against UTC patterns; otherwise
 * Asia/Shanghai patterns are tried in list order. forTrackProperty uses toEpochMillis and falls
 * back to the trimmed text.
 */
package com.belnolio.webApplication.track

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 业务实体 `createDate` 等时间字段转 epoch 毫秒。
 * - ISO：以 `Z` 结尾的按 **UTC**；**无 `Z` 的日期时间**按 **东八区（Asia/Shanghai）** 墙钟解析。
 * - 仅日期 `yyyy-MM-dd` / `yyyy/MM/dd` 按 **东八区零点** 解析。
 * - 解析失败返回 null，调用方可原样写入文本。
 */
object QuickTrackingCreateDate {

    private val UTC_CORE_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd",
    )

    private val LOCAL_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy/MM/dd HH:mm:ss",
        "yyyy-MM-dd",
        "yyyy/MM/dd",
    )

    /**
     * 上报事件时 `createDate` 属性的写入值。
     * 若可解析为 epoch 毫秒则写 [Long]；否则写 [raw] 去除首尾空白后的字符串（null 时为空串）。
     */
    fun forTrackProperty(raw: Any?): Any {
        toEpochMillis(raw)?.let { return it }
        return raw?.toString()?.trim().orEmpty()
    }

    fun toEpochMillis(raw: Any?): Long? {
        if (raw == null) return null
        if (raw is Number) {
            val l = raw.toLong()
            return when {
                // For example, 1700000000 becomes 1700000000000; 0, negative values and values of
                // 100_000_000_000 or more pass through unchanged.
                l in 1L until 100_000_000_000L -> l * 1000L
                else -> l
            }
        }
        val s = raw.toString().trim()
        if (s.isEmpty()) return null
        if (s.all { it.isDigit() }) {
            val l = s.toLongOrNull() ?: return null
            return when {
                // Up to 10 digits means seconds, so "1700000000" is multiplied by 1000, while
                // "1700000000000" (13 digits) is kept as is.
                s.length <= 10 -> l * 1000L
                else -> l
            }
        }
        parseIsoUtcMillis(s)?.let { return it }
        val tz = TimeZone.getTimeZone("Asia/Shanghai")
        // Longer patterns come first because parse does not need to consume the whole text. With
        // "yyyy-MM-dd" tried first, "2024-01-02 10:00:00" would parse as midnight.
        for (pattern in LOCAL_PATTERNS) {
            try {
                val fmt = SimpleDateFormat(pattern, Locale.US).apply {
                    isLenient = false
                    timeZone = tz
                }
                return fmt.parse(s)?.time ?: continue
            } catch (_: ParseException) {
            }
        }
        return null
    }

    private fun parseIsoUtcMillis(s: String): Long? {
        // "yyyy-MM-ddZ" has 11 characters, which is the shortest text worth trying.
        if (!s.endsWith("Z") || s.length < 11) return null
        val core = s.removeSuffix("Z").trim()
        val tz = TimeZone.getTimeZone("UTC")
        for (pattern in UTC_CORE_PATTERNS) {
            try {
                val fmt = SimpleDateFormat(pattern, Locale.US).apply {
                    isLenient = false
                    timeZone = tz
                }
                return fmt.parse(core)?.time ?: continue
            } catch (_: ParseException) {
            }
        }
        return null
    }
}
