/*
 * Keeps the last scan's device list with its Wi‑Fi SSID and save time, and merges each scan round
 * into a previous list. A per-device miss counter lets a device survive one missed full scan
 * before removal. Devices are matched by a key built from USN or location plus control URL for
 * DLNA, or host and port for AirPlay. All state is guarded by one lock, and canUseForQuickRefresh
 * gates reuse of the stored list by age and network.
 */
package com.belnolio.webApplication.dlna

/**
 * 进程内最近一次设备扫描结果，用于同一 Wi‑Fi 下快速刷新。
 */
internal object DlnaLastDiscoveryCache {

    /** 连续多少次完整扫描中本组均未出现，才从列表中移除。 */
    private const val REMOVE_AFTER_CONSECUTIVE_FULL_MISSES = 2

    /**
     * mergeWithPreviousInner takes no lock itself, so it is only called from blocks already
     * holding this one.
     */
    private val lock = Any()

    private var devices: List<CastDiscoveredDevice> = emptyList()
    private var wifiSsid: String? = null
    private var savedAtMillis: Long = 0L
    private val missCountAfterFullScan = mutableMapOf<String, Int>()

    private fun stableKey(d: CastDiscoveredDevice): String = when (d) {
        is CastDiscoveredDevice.DlnaRenderer -> {
            // A blank USN falls back to location, giving keys like "d|<location>|<controlUrl>";
            // the prefix keeps DLNA and AirPlay keys apart.
            val keySrc = d.device.usn.ifBlank { d.device.location }
            "d|$keySrc|${d.device.avTransportControlUrl}"
        }
        is CastDiscoveredDevice.AirPlayReceiver -> "a|${d.host}|${d.port}"
    }

    /**
     * 仅合并「之前列表 + 本轮新结果」做 UI 过渡，不更新去抖状态、不写入缓存。
     */
    fun mergeForInterimUi(
        previous: List<CastDiscoveredDevice>,
        incoming: List<CastDiscoveredDevice>,
    ): List<CastDiscoveredDevice> = synchronized(lock) {
        mergeWithPreviousInner(previous, incoming)
    }

    private fun mergeWithPreviousInner(
        previous: List<CastDiscoveredDevice>,
        incoming: List<CastDiscoveredDevice>,
    ): List<CastDiscoveredDevice> {
        // For a shared key the incoming entry overwrites the previous one, so the newer object
        // wins.
        val merged = LinkedHashMap<String, CastDiscoveredDevice>()
        for (p in previous) {
            merged.putIfAbsent(stableKey(p), p)
        }
        for (n in incoming) {
            merged[stableKey(n)] = n
        }
        // Incoming order comes first, then previous-only devices: previous [A,B] and incoming
        // [B',C] give [B',C,A].
        val order = ArrayList<CastDiscoveredDevice>()
        val seen = HashSet<String>()
        for (n in incoming) {
            val k = stableKey(n)
            if (seen.add(k)) order.add(merged.getValue(k))
        }
        for (p in previous) {
            val k = stableKey(p)
            if (seen.add(k)) order.add(merged.getValue(k))
        }
        return order
    }

    fun getDevices(): List<CastDiscoveredDevice> = synchronized(lock) { devices.toList() }

    /**
     * The list is stored as given and stamped with the current time, which canUseForQuickRefresh
     * measures age from.
     */
    fun update(devices: List<CastDiscoveredDevice>, ssid: String?) {
        synchronized(lock) {
            this.devices = devices
            this.wifiSsid = ssid
            savedAtMillis = System.currentTimeMillis()
        }
    }

    /**
     * 将本轮结果与上次列表合并并按未见次数裁剪。
     *
     * - @param quickRefresh true：本轮出现的设备未见计数清零，其余设备计数不变，仍保留上次已发现设备。
     * - @param quickRefresh false（完整扫描）：对「之前有、本轮不再出现」的设备累计未见次数，
     *   连续 2 次未见后再移除。
     * - @param mergeWithCache false：完全以本轮为准，并重置未见计数。
     */
    fun mergePruneAndFinalize(
        previous: List<CastDiscoveredDevice>,
        incoming: List<CastDiscoveredDevice>,
        quickRefresh: Boolean,
        mergeWithCache: Boolean,
    ): List<CastDiscoveredDevice> = synchronized(lock) {
        val candidate = if (mergeWithCache) mergeWithPreviousInner(previous, incoming) else incoming
        val incomingKeys = incoming.map { stableKey(it) }.toSet()

        if (!mergeWithCache) {
            // Counts restart at zero for exactly this round's devices.
            missCountAfterFullScan.clear()
            for (d in candidate) {
                missCountAfterFullScan[stableKey(d)] = 0
            }
            candidate
        } else {
            if (quickRefresh) {
                // Absent devices keep their counts, so a quick refresh never raises a count.
                for (d in incoming) {
                    missCountAfterFullScan[stableKey(d)] = 0
                }
            } else {
                for (d in candidate) {
                    val k = stableKey(d)
                    if (k in incomingKeys) {
                        missCountAfterFullScan[k] = 0
                    } else {
                        // A device missing from two full scans in a row goes 0 to 1 (kept), then 1
                        // to 2 (removed below).
                        missCountAfterFullScan[k] = (missCountAfterFullScan[k] ?: 0) + 1
                    }
                }
            }
            val filtered = candidate.filter {
                val k = stableKey(it)
                // A device with no entry counts as zero misses and is kept.
                val miss = missCountAfterFullScan[k] ?: 0
                miss < REMOVE_AFTER_CONSECUTIVE_FULL_MISSES
            }
            val filteredKeys = filtered.map { stableKey(it) }.toSet()
            // Drops counts for removed devices so the map holds only listed ones.
            missCountAfterFullScan.keys.retainAll(filteredKeys)
            filtered
        }
    }

    fun canUseForQuickRefresh(currentSsid: String?, maxAgeMs: Long): Boolean {
        synchronized(lock) {
            if (devices.isEmpty()) return false
            // A list exactly maxAgeMs old still qualifies; older fails.
            if (System.currentTimeMillis() - savedAtMillis > maxAgeMs) return false
            return sameNetwork(wifiSsid, currentSsid)
        }
    }

    private fun sameNetwork(saved: String?, current: String?): Boolean =
        when {
            // Two unknown SSIDs count as the same network, while one unknown and one known do not.
            saved == null && current == null -> true
            saved != null && current != null -> saved == current
            else -> false
        }
}
