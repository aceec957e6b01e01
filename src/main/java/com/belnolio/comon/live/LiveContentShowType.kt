/*
 * Models the live or replay contentShowType and converts it to and from raw strings and a replay
 * flag.
 */
package com.belnolio.comon.live

/**
 * contentShowType 的直播与回放类型。
 */
enum class LiveContentShowType(val rawValue: String) {
    LIVE("LIVE"),
    LIVE_HIS("LIVE_HIS");

    val isReplay: Boolean
        get() = this == LIVE_HIS

    companion object {
        fun fromRaw(raw: String?): LiveContentShowType? {
            // For example, " live_his " is trimmed and uppercased to LIVE_HIS, while blank or
            // unmatched input returns null.
            val normalized = raw?.trim()?.uppercase().orEmpty()
            if (normalized.isEmpty()) return null
            return values().find { it.rawValue == normalized }
        }

        fun fromReplay(replay: Boolean): LiveContentShowType =
            if (replay) LIVE_HIS else LIVE
    }
}
