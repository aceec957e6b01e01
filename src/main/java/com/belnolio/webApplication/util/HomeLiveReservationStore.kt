/*
 * Process-wide in-memory map of live reservation flags keyed by resourceId, lost when the process
 * ends.
 */
package com.belnolio.webApplication.util

import java.util.concurrent.ConcurrentHashMap

/**
 * 会话内存缓存：直播预约状态（0 / 1）。Key：resourceId。
 */
object HomeLiveReservationStore {
    private val map = ConcurrentHashMap<String, Int>()

    fun get(resourceId: String?): Int? {
        // Null or blank ids return null, so callers fall back to the flag from the list.
        if (resourceId.isNullOrBlank()) {
            return null
        }
        return map[resourceId]
    }

    fun set(resourceId: String, isReservation: Int) {
        if (resourceId.isBlank()) {
            return
        }
        map[resourceId] = isReservation
    }
}
