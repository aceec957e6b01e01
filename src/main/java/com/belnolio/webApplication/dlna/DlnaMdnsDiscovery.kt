/*
 * Finds media receivers on the local network through multicast DNS service discovery and returns
 * them as hints. collectHints opens one JmDNS instance on each network's preferred IPv4 address in
 * turn, listens for a fixed time, and turns each resolved service into a device-description URL,
 * with duplicates removed by that URL. collectAirPlayHints starts an NsdManager browse on a
 * background thread while JmDNS browses every IPv4 address, using parallel threads when there is
 * more than one. Both sources write into one synchronized seen set and one output list, keyed by
 * host:port. Every resolved AirPlay entry goes through tryMergeAirPlayHint, which applies the
 * mirror-app, computer and audio-only filters. The public flags are read at merge time, so
 * changing one during a browse affects only later merges.
 */
package com.belnolio.webApplication.dlna

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import java.net.Inet4Address
import java.net.InetAddress
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.jmdns.JmDNS
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceInfo
import javax.jmdns.ServiceListener

/**
 * mDNS/DNS-SD discovery hints for DLNA and AirPlay receivers.
 */
object DlnaMdnsDiscovery {
    /**
     * Service types browsed by collectHints; each one is registered with the same listener on
     * every JmDNS instance, so results from all of them share one dedup set.
     */
    private val DLNA_SERVICE_TYPES =
        listOf(
            "_dlna._tcp.local.",
            "",
        )

    /**
     * AirPlay service types, with and without the `.local.` suffix.
     */
    private val AIRPLAY_SERVICE_TYPES =
        listOf(
            "_airplay._tcp.local.",
            "_airplay._tcp",
        )

    /**
     * Maximum `requestServiceInfo` attempts per pending AirPlay service.
     */
    private const val AIRPLAY_PENDING_MAX_REQUESTS = 12

    /**
     * Minimum interval between `requestServiceInfo` retries for a pending AirPlay service.
     */
    private const val AIRPLAY_PENDING_RETRY_INTERVAL_MS = 550L

    /** Passed to [JmDNS.requestServiceInfo]. */
    private const val AIRPLAY_REQUEST_INFO_TIMEOUT_MS = 2200L

    /**
     * When true, drop AirPlay targets whose `features` mask has none of the video, photo or screen bits.
     * Targets without a parsable mask are kept.
     */
    var hideAudioOnlyAirPlayTargets: Boolean = false

    private const val TAG = ""

    /**
     * Apple AirPlay `features` bit 0 — video supported.
     */
    private const val FEAT_VIDEO = 1L

    /** Bit 1 — photo supported. */
    private const val FEAT_PHOTO = 2L

    /** Bit 7 — screen mirroring. */
    private const val FEAT_SCREEN = 128L

    /**
     * location is the URL from buildDescriptionLocation and is also the dedup key in collectHints;
     * responderIp is the IPv4 address that URL was built from.
     */
    data class Hint(
        val location: String,
        val responderIp: String,
        val instanceName: String,
    )

    /**
     * A `requestServiceInfo` has been sent; wait for JmDNS to deliver SRV/TXT on [serviceResolved].
     * Nsd fallback merges via [tryMergeAirPlayHint] directly and does not populate this map.
     */
    private class AirPlayPendingService(
        val type: String,
        val serviceName: String,
    ) {
        /**
         * Time of the most recent request for this service, read by the browse loop to keep
         * retries at least AIRPLAY_PENDING_RETRY_INTERVAL_MS apart; it is atomic because listener
         * callbacks and the loop both update it.
         */
        val lastRequestAt = AtomicLong(0L)
        /**
         * Incremented after every request; once it reaches AIRPLAY_PENDING_MAX_REQUESTS the entry
         * is removed from the pending map and never retried again.
         */
        val requestCount = AtomicInteger(0)
    }

    /**
     * Joins type and name with a newline. serviceAdded, serviceRemoved, serviceResolved and the
     * retry loop all build keys through this function, so they always find the same entry.
     */
    private fun airPlayPendingKey(type: String, serviceName: String): String = "$type\n$serviceName"

    /**
     * host and port together form the dedup key; serviceName is the full JmDNS instance name, or
     * for NsdManager results the service name joined with its service type.
     */
    data class AirPlayHint(
        val friendlyName: String,
        val host: String,
        val port: Int,
        val serviceName: String,
    )

    /**
     * When true (default): skip receivers whose mDNS instance name looks like a third-party
     * "device mirror" product rather than firmware AirPlay (e.g. DeviceMirror).
     */
    var hideThirdPartyMirrorAirPlayLikeIos = true

    var includeComputerAirPlayTargets: Boolean = false

    /**
     * First non-loopback IPv4 address of [network], preferring one that is not link-local.
     */
    private fun preferredInet4(cm: ConnectivityManager, network: Network?): Inet4Address? {
        // Without a network there are no link properties to inspect, so the caller skips that
        // network.
        if (network == null) return null
        val lp = cm.getLinkProperties(network) ?: return null
        lp.linkAddresses.forEach { la ->
            val inet = la.address
            if (inet is Inet4Address && !inet.isLoopbackAddress && !inet.isLinkLocalAddress) {
                return inet
            }
        }
        lp.linkAddresses.forEach { la ->
            val inet = la.address
            if (inet is Inet4Address && !inet.isLoopbackAddress) return inet
        }
        return null
    }

    /**
     * Takes the first IPv4 address in the resolved list and ignores IPv6; anything after a '%' is
     * cut off so the result can go straight into a URL or a host:port key.
     */
    private fun pickIpv4(info: ServiceInfo): String? {
        val addresses = info.inetAddresses ?: return null
        for (addr in addresses) {
            if (addr is Inet4Address) {
                return addr.hostAddress?.substringBefore('%')
            }
        }
        return null
    }

    private fun stripInstanceName(full: String): String {
        val trimmed = full.trimEnd(*charArrayOf())
        val idx = trimmed.indexOf("")
        return if (idx > 0) trimmed.substring(0, idx) else trimmed
    }

    /** Bonjour / JmDNS instance label shown in UI (drop trailing service suffix). */
    private fun stripAirPlayInstanceName(full: String): String {
        val trimmed = full.trimEnd(*charArrayOf())
        // Cuts the name at the AirPlay service suffix, so "Living Room._airplay._tcp.local."
        // becomes "Living Room". Because the test is idx > 0, a name that lacks the suffix or
        // starts with it is returned unchanged.
        val idx = trimmed.indexOf("._airplay._tcp")
        return if (idx > 0) trimmed.substring(0, idx) else trimmed
    }

    /**
     * Keys are lowercased with Locale.ROOT so that lookups such as "features" work whatever the
     * advertised case. Values are trimmed, keys without a string value are skipped, and a later
     * key that differs only in case overwrites an earlier one.
     */
    private fun jmdnsTxtToMap(info: ServiceInfo): Map<String, String> {
        val names = info.propertyNames ?: return emptyMap()
        val out = LinkedHashMap<String, String>()
        while (names.hasMoreElements()) {
            val k = names.nextElement()
            val v = info.getPropertyString(k) ?: continue
            out[k.lowercase(Locale.ROOT)] = v.trim()
        }
        return out
    }

    /**
     * Returns the first non-blank trimmed value among the candidate keys, taken in list order, or
     * null when none has one.
     */
    private fun hardwareModelFromTxt(txtLower: Map<String, String>): String? =
        sequenceOf("model", "").mapNotNull { key ->
            txtLower[key]?.trim()?.takeIf { it.isNotEmpty() }
        }.firstOrNull()

    /**
     * Scans every TXT value, not only the model key, so a computer model string advertised under
     * any key still triggers the computer filter.
     */
    private fun appleMacAppearsInAnyTxtMap(txtLower: Map<String, String>): Boolean =
        txtLower.values.any { isAppleMacComputerByModel(it) }

    /**
     * Keys are trimmed and lowercased like the JmDNS map, and values are decoded as UTF-8.
     * runCatching makes a failing entry skip only its own key instead of aborting the whole map.
     */
    private fun nsdAttributesToTxtMap(info: NsdServiceInfo): Map<String, String> {
        val attrs = info.attributes ?: return emptyMap()
        val out = LinkedHashMap<String, String>()
        for ((k, v) in attrs) {
            val key = k.trim().lowercase(Locale.ROOT)
            runCatching { out[key] = String(v, Charsets.UTF_8).trim() }
        }
        return out
    }

    private fun inetHostString(addr: InetAddress?): String? {
        return addr?.hostAddress?.substringBefore('%')
    }

    /**
     * Applies the filters in a fixed order: mirror-app instance name first, then the three
     * computer checks when filterComputerTargets is set, then the audio-only mask. Survivors are
     * deduplicated by host:port under the seen lock, so the list add, timestamp update and
     * callback happen once per endpoint even when NsdManager and several JmDNS threads race.
     */
    private fun tryMergeAirPlayHint(
        bonjourFullName: String,
        displayName: String,
        host: String,
        port: Int,
        txtLower: Map<String, String>,
        filterComputerTargets: Boolean,
        seen: MutableSet<String>,
        out: MutableList<AirPlayHint>,
        onHintResolved: ((AirPlayHint) -> Unit)?,
        lastLocalResolve: AtomicLong?,
    ) {
        if (hideThirdPartyMirrorAirPlayLikeIos && isThirdPartyMirrorAirPlayInstance(bonjourFullName)) {
            return
        }
        val hw = hardwareModelFromTxt(txtLower)
        // The mask is parsed once here; a missing or unparsable features value yields null, which
        // shouldHideAudioOnlyReceiver never hides.
        val mask = parseAirPlayFeaturesMask(txtLower["features"]?.trim())
        if (filterComputerTargets) {
            when {
                isAppleMacComputerByModel(hw) -> return
                appleMacAppearsInAnyTxtMap(txtLower) -> return
                // TXT may omit the model while the instance name still names a desktop Mac.
                looksLikeAppleComputerAirPlayInstance(displayName) -> return
            }
        }
        if (shouldHideAudioOnlyReceiver(mask)) {
            return
        }
        val id = "$host:$port"
        val hint =
            AirPlayHint(
                friendlyName = displayName,
                host = host,
                port = port,
                serviceName = bonjourFullName,
            )
        // onHintResolved runs while the lock on seen is held, so a slow callback delays every
        // other merge on every browse thread.
        synchronized(seen) {
            if (seen.add(id)) {
                out.add(hint)
                // Only the JmDNS path passes a non-null timestamp, so only JmDNS merges push back
                // the quiet timer that browseAirPlayOnInet4 uses for early exit.
                lastLocalResolve?.set(System.currentTimeMillis())
                onHintResolved?.invoke(hint)
                Log.d(TAG, "airplay ok $displayName $host:$port")
            }
        }
    }

    /** Parse the first token of Apple `features=` as hex, falling back to decimal. */
    private fun parseAirPlayFeaturesMask(raw: String?): Long? {
        val t = raw?.trim().orEmpty()
        if (t.isEmpty()) return null
        // Only the first token separated by comma or whitespace counts, so "5A7FFFF7,1E" is read
        // as 5A7FFFF7 and parsed in base 16.
        val first = t.split(',', ' ', '\t').firstOrNull()?.trim().orEmpty()
        val body = first.removePrefix("").removePrefix("")
        // A token made only of digits also counts as hex, so "128" becomes 0x128 = 296. The
        // decimal branch runs only when some character is not a hex digit, such as a leading sign
        // in "-5".
        val looksHex = body.all { ch ->
            ch in '0'..'9' || ch.lowercaseChar() in 'a'..'f'
        }
        // runCatching turns malformed or overflowing digits into null; for example, a 17-digit hex
        // token does not fit in a Long and yields null.
        return runCatching {
            if (looksHex) body.toLong(16) else first.toLong()
        }.getOrNull()
    }

    /**
     * @return true if the model field identifies a Mac computer.
     */
    private fun isAppleMacComputerByModel(modelField: String?): Boolean {
        val v0 = modelField?.trim().orEmpty()
        if (v0.isEmpty()) return false
        val v = v0.lowercase(Locale.ROOT)
        // TV and speaker model prefixes are rejected before any other test, so they are never
        // caught by the broader contains checks further down.
        if (v.startsWith("appletv")) return false
        if (v.startsWith("audioaccessory")) return false
        if (v.startsWith("homepod")) return false

        if (v.startsWith("macbook")) return true
        if (v.startsWith("macmini")) return true
        if (v.startsWith("imac")) return true
        if (v.startsWith("macpro")) return true
        if (v.startsWith("macstudio")) return true
        // Matches bare model identifiers such as "Mac13,1" ignoring case; "Mac13" without the
        // comma part does not match.
        if (Regex("^mac\\d+,\\d+$", RegexOption.IGNORE_CASE).matches(v0)) return true
        // Free-form names such as "Mac mini" or "MacBook Pro"
        if (v.contains("macbook")) return true
        if (v.contains("mac mini")) return true
        if (v.contains("mac studio")) return true
        // The word boundary lets "office imac" match while rejecting "imac" embedded inside a
        // longer word; names that start with "imac" were already accepted above.
        if (Regex("""\bimac\b""").containsMatchIn(v)) return true
        if (Regex("").containsMatchIn(v)) return true
        return false
    }

    /**
     * Works on the lowercased display name because TXT records may lack a model. A TV or speaker
     * word vetoes first, so "kitchen homepod by macbook" returns false.
     */
    private fun looksLikeAppleComputerAirPlayInstance(instanceDisplayName: String): Boolean {
        val d = instanceDisplayName.lowercase(Locale.ROOT)
        if (d.contains("appletv") || d.contains("homepod")) return false
        if (d.contains("macbook")) return true
        if (d.contains("imac")) return true
        if (d.contains("mac mini") || d.contains("macmini")) return true
        if (d.contains("mac studio") || d.contains("macstudio")) return true
        if (Regex("").containsMatchIn(d)) return true
        // Catches possessive and trailing forms of computer names; for example, "office mac"
        // matches through endsWith(" mac"), and "den macbook pro" matches through endsWith("
        // macbook pro").
        if (d.contains("") || d.contains("") || d.contains("'s macbook") || d.contains("'s imac") ||
            d.contains("'s mac mini") || d.contains(" s mac ") || d.endsWith(" mac") || d.endsWith(" macbook pro")
        ) {
            return true
        }
        return false
    }

    /**
     * Third-party "device mirror" style Bonjour instances (not Apple-pattern `AppleTV*`, etc.).
     * Matches common product markers from third-party mirror apps.
     */
    private fun isThirdPartyMirrorAirPlayInstance(bonjourInstanceName: String): Boolean {
        // Substring test on the lowercased full instance name, so a marker anywhere in the name,
        // including inside the service suffix, causes a match.
        val n = bonjourInstanceName.lowercase(Locale.ROOT)
        return n.contains("devicemirror") ||
            n.contains("airserver") ||
            n.contains("lonelyscreen") ||
            n.contains("x-mirage") ||
            n.contains("mirroring360") ||
            n.contains("apowermirror") ||
            n.contains("letsview")
    }

    /**
     * Never hides anything when the flag is off or the mask is unknown. With the flag on, mask
     * 0x200 (bit 9 only) has none of bits 0, 1 or 7 and is hidden, while 0x81 is kept.
     */
    private fun shouldHideAudioOnlyReceiver(featuresMask: Long?): Boolean {
        if (!hideAudioOnlyAirPlayTargets || featuresMask == null) return false
        val mirror =
            (featuresMask and FEAT_VIDEO) != 0L ||
                (featuresMask and FEAT_PHOTO) != 0L ||
                (featuresMask and FEAT_SCREEN) != 0L
        return !mirror
    }

    private fun buildDescriptionLocation(info: ServiceInfo, ip: String): String {
        val port = if (info.port > 0) info.port else 80
        val pathProp =
            listOf("path", "Path", "dlna_device_path")
                .mapNotNull { info.getPropertyString(it)?.trim() }
                .firstOrNull { it.isNotEmpty() }
        return when {
            pathProp.isNullOrEmpty() -> "http://$ip:$port/description.xml"
            pathProp.startsWith("http://", true) || pathProp.startsWith("https://", true) -> pathProp
            pathProp.startsWith("/") -> "http://$ip:$port$pathProp"
            else -> "http://$ip:$port/$pathProp"
        }
    }

    fun collectHints(
        cm: ConnectivityManager,
        networks: List<Network>,
        durationMs: Long,
    ): List<Hint> {
        // Clamps the total time to between 2 and 20 seconds, so a request for 60000 ms becomes
        // 20000.
        val dur = durationMs.coerceIn(2_000L, 20_000L)
        // An empty list falls back to the active network; if there is none, nothing is browsed.
        val netList = networks.ifEmpty { listOfNotNull(cm.activeNetwork) }
        if (netList.isEmpty()) {
            Log.d(TAG, "collectHints: no network")
            return emptyList()
        }
        // The time is split across networks browsed one after another, but each gets at least 1.5
        // s, so the total can exceed dur: 2000 ms over three networks gives 666 ms, raised to
        // 1500, for 4.5 s in all.
        val listenPerNetwork = (dur / netList.size).coerceAtLeast(1_500L)
        val seen = Collections.synchronizedSet(LinkedHashSet<String>())
        val out = Collections.synchronizedList(mutableListOf<Hint>())

        // Networks are browsed sequentially on the calling thread, and each JmDNS instance is
        // closed before the next is created.
        netList.forEach { net ->
            val iface = preferredInet4(cm, net)
            if (iface == null) {
                Log.d(TAG, "skip mDNS: no IPv4 on $net")
                return@forEach
            }
            var jmdns: JmDNS? = null
            try {
                jmdns = JmDNS.create(iface)
                val listener =
                    object : ServiceListener {
                        override fun serviceAdded(event: ServiceEvent) {
                            // The listener reads the captured var, which is assigned before any
                            // listener is registered. Resolution results arrive later through
                            // serviceResolved.
                            runCatching { jmdns?.requestServiceInfo(event.type, event.name, 5_000L) }
                                .onFailure { Log.d(TAG, "requestServiceInfo: ${it.message}") }
                        }

                        override fun serviceRemoved(event: ServiceEvent) {}

                        override fun serviceResolved(event: ServiceEvent) {
                            val info = event.info ?: return
                            // Services without an IPv4 address are dropped, because the
                            // description URL and responderIp need one.
                            val ip = pickIpv4(info) ?: return
                            val loc = buildDescriptionLocation(info, ip)
                            // Deduplicates by description URL, so a device seen through several
                            // service types or on several networks yields one hint.
                            synchronized(seen) {
                                if (seen.add(loc)) {
                                    val friendly = stripInstanceName(info.name)
                                    out.add(Hint(location = loc, responderIp = ip, instanceName = friendly))
                                    Log.d(
                                        TAG,
                                        "resolved name=${info.name}" +
                                            "${loc} port=${info.port}",
                                    )
                                }
                            }
                        }
                    }
                DLNA_SERVICE_TYPES.forEach { st ->
                    jmdns.addServiceListener(st, listener)
                }
                Log.d(TAG, "mDNS browse on ${iface.hostAddress} for ${listenPerNetwork}ms types=$DLNA_SERVICE_TYPES")
                // Blocks the calling thread for the whole listen window; unlike the AirPlay browse
                // there is no early exit.
                Thread.sleep(listenPerNetwork)
            } catch (t: Throwable) {
                Log.w(TAG, "JmDNS failed iface=$iface: ${t.message}")
            } finally {
                // Close runs even after a failure, and errors from closing are ignored so the
                // remaining networks are still browsed.
                runCatching { jmdns?.close() }
            }
        }
        // Returns a copy, so the caller's list does not change if a late callback adds to out.
        return out.toList()
    }

    private fun browseAirPlayOnInet4(
        inet4: Inet4Address,
        airPlayBrowseMs: Long,
        seen: MutableSet<String>,
        out: MutableList<AirPlayHint>,
        filterComputerTargets: Boolean,
        onHintResolved: ((AirPlayHint) -> Unit)?,
    ) {
        val t0 = System.currentTimeMillis()
        val deadline = t0 + airPlayBrowseMs
        // Starting at t0 means the early-exit test only passes after at least one merge more than
        // 30 ms into the browse.
        val lastLocalResolve = AtomicLong(t0)
        // Holds services whose info has been requested but not yet resolved; an empty map is one
        // of the conditions for leaving the loop early.
        val pendingRequests = Collections.synchronizedMap(LinkedHashMap<String, AirPlayPendingService>())
        var jmdns: JmDNS? = null
        try {
            jmdns = JmDNS.create(inet4)
            val listener =
                object : ServiceListener {
                    override fun serviceAdded(event: ServiceEvent) {
                        val key = airPlayPendingKey(event.type, event.name)
                        synchronized(pendingRequests) {
                            // putIfAbsent keeps the existing counters when the same service is
                            // announced again, so repeated announcements cannot reset the retry
                            // limit.
                            pendingRequests.putIfAbsent(key, AirPlayPendingService(event.type, event.name))
                        }
                        // The request is sent outside the lock, so a slow JmDNS call does not
                        // block other listener callbacks or the retry loop.
                        fireRequestServiceInfo(jmdns, event.type, event.name)
                        val tReq = System.currentTimeMillis()
                        synchronized(pendingRequests) {
                            // The entry may already be gone if resolution or removal happened
                            // meanwhile, hence the null-safe update.
                            pendingRequests[key]?.also {
                                it.lastRequestAt.set(tReq)
                                it.requestCount.incrementAndGet()
                            }
                        }
                    }

                    override fun serviceRemoved(event: ServiceEvent) {
                        // Removing a service that has left stops further retries for it.
                        removePending(pendingRequests, event.type, event.name)
                    }

                    override fun serviceResolved(event: ServiceEvent) {
                        val info = event.info ?: return
                        val host = pickIpv4(info)
                        val port = info.port
                        // Only results with an IPv4 address and a positive port are merged and
                        // leave the pending map; any other result stays pending and is requested
                        // again.
                        if (host != null && port > 0) {
                            val instRaw = stripAirPlayInstanceName(info.name)
                            val display = if (instRaw.isNotBlank()) instRaw else info.name
                            tryMergeAirPlayHint(
                                bonjourFullName = info.name,
                                displayName = display,
                                host = host,
                                port = port,
                                txtLower = jmdnsTxtToMap(info),
                                filterComputerTargets = filterComputerTargets,
                                seen = seen,
                                out = out,
                                onHintResolved = onHintResolved,
                                lastLocalResolve = lastLocalResolve,
                            )
                            // Removal happens even when the filters rejected the hint, so filtered
                            // services are not requested again.
                            removePending(pendingRequests, event.type, event.name)
                        }
                    }
                }
            AIRPLAY_SERVICE_TYPES.forEach { jmdns.addServiceListener(it, listener) }
            Log.d(TAG, "${inet4.hostAddress}${airPlayBrowseMs}")
            var lastPendingRetryAt = t0
            while (System.currentTimeMillis() < deadline) {
                val tick = System.currentTimeMillis()
                // Retries are checked at most once per retry interval, so each pending service is
                // requested at most once every 550 ms or so.
                if (tick - lastPendingRetryAt >= AIRPLAY_PENDING_RETRY_INTERVAL_MS) {
                    val snapshots =
                        synchronized(pendingRequests) { pendingRequests.values.toList() }
                    snapshots.forEach { pending ->
                        val key = airPlayPendingKey(pending.type, pending.serviceName)
                        if (pending.requestCount.get() >= AIRPLAY_PENDING_MAX_REQUESTS) {
                            synchronized(pendingRequests) { pendingRequests.remove(key) }
                            return@forEach
                        }
                        // Skips services requested recently; a serviceAdded request at 400 ms is
                        // not repeated by a check at 600 ms, because only 200 ms have passed.
                        if (tick - pending.lastRequestAt.get() < AIRPLAY_PENDING_RETRY_INTERVAL_MS) return@forEach
                        fireRequestServiceInfo(jmdns, pending.type, pending.serviceName)
                        val tReq = System.currentTimeMillis()
                        synchronized(pendingRequests) {
                            pendingRequests[key]?.let {
                                it.lastRequestAt.set(tReq)
                                it.requestCount.incrementAndGet()
                                // Removing at the twelfth request means an entry takes at most 12
                                // requests, spread over roughly 6 s at the minimum spacing.
                                if (it.requestCount.get() >= AIRPLAY_PENDING_MAX_REQUESTS) {
                                    pendingRequests.remove(key)
                                }
                            }
                        }
                    }
                    lastPendingRetryAt = tick
                }
                // Sleeps 120 ms but not past the deadline, with a floor of 1 ms; with 50 ms left
                // it sleeps 50, and with the deadline already passed it sleeps 1.
                Thread.sleep(120L.coerceAtMost(deadline - tick).coerceAtLeast(1L))
                val now = System.currentTimeMillis()
                val elapsed = now - t0
                val lastLocalMerge = lastLocalResolve.get()
                // Stop early once merges have gone quiet and nothing is pending.
                if (lastLocalMerge > t0 + 30 && elapsed >= 1200L && elapsed >= 2400L) {
                    val quietFor = now - lastLocalMerge
                    if (quietFor >= 1650L && synchronized(pendingRequests) { pendingRequests.isEmpty() }) {
                        Log.d(TAG, "AirPlay early exit iface=${inet4.hostAddress} elapsed=${elapsed}ms quiet=$quietFor")
                        break
                    }
                }
            }
        } catch (t: Throwable) {
            Log.w(TAG, "AirPlay JmDNS failed iface=$inet4: ${t.message}")
        } finally {
            // Closing in finally releases the socket whether the loop ended by deadline, early
            // exit or exception.
            runCatching { jmdns?.close() }
        }
    }

    private fun removePending(
        map: MutableMap<String, AirPlayPendingService>,
        type: String,
        name: String,
    ) {
        map.remove(airPlayPendingKey(type, name))
    }

    /**
     * A null dns makes this a no-op, and a failing request is only logged, so one bad service
     * cannot stop the listener or the loop.
     */
    private fun fireRequestServiceInfo(dns: JmDNS?, type: String, name: String) {
        runCatching { dns?.requestServiceInfo(type, name, AIRPLAY_REQUEST_INFO_TIMEOUT_MS) }
            .onFailure { Log.d(TAG, "airplay requestServiceInfo: ${it.message}") }
    }

    private fun runJmDnsAirPlayBrowsers(
        inet4List: List<Inet4Address>,
        airPlayBrowseMs: Long,
        seen: MutableSet<String>,
        out: MutableList<AirPlayHint>,
        filterComputerTargets: Boolean,
        onHintResolved: ((AirPlayHint) -> Unit)?,
    ) {
        if (inet4List.isEmpty()) return
        // A single address is browsed on the caller's thread, with no extra thread or latch.
        if (inet4List.size == 1) {
            browseAirPlayOnInet4(inet4List.first(), airPlayBrowseMs, seen, out, filterComputerTargets, onHintResolved)
            return
        }
        // The latch is counted down in finally, so a thread whose browse throws still releases the
        // waiting caller.
        val latch = CountDownLatch(inet4List.size)
        val threads =
            inet4List.map { iface ->
                Thread(
                    {
                        try {
                            browseAirPlayOnInet4(iface, airPlayBrowseMs, seen, out, filterComputerTargets, onHintResolved)
                        } catch (t: Throwable) {
                            Log.w(TAG, "${iface.hostAddress}: ${t.message}")
                        } finally {
                            latch.countDown()
                        }
                    },
                    "airplay-mdns-${iface.hostAddress}",
                )
            }
        threads.forEach { it.start() }
        // Waits for the browse time plus 3 s for closing; a timeout is only logged, and the joins
        // below still bound the wait.
        val waitMs = airPlayBrowseMs + 3000L
        if (!latch.await(waitMs, TimeUnit.MILLISECONDS)) {
            Log.w(TAG, "AirPlay JmDNS latch timeout out=${out.size}")
        }
        // Each join waits up to 10 s, so after a latch timeout the caller may block for up to 10 s
        // per thread.
        threads.forEach { t ->
            runCatching { t.join(10_000L) }
        }
    }

    private fun collectAirPlayHintsViaNsd(
        appCtx: Context,
        airPlayBrowseMs: Long,
        seen: MutableSet<String>,
        out: MutableList<AirPlayHint>,
        filterComputerTargets: Boolean,
        onHintResolved: ((AirPlayHint) -> Unit)?,
    ) {
        // Without an NsdManager this returns at once, and only the JmDNS browsers produce results.
        val manager = appCtx.getSystemService(Context.NSD_SERVICE) as? NsdManager ?: return
        val discovery =
            object : NsdManager.DiscoveryListener {
                override fun onDiscoveryStarted(serviceType: String) {}

                override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                    // Every found service is resolved separately and failures are ignored. Resolve
                    // callbacks merge into the shared seen set and list from threads other than
                    // this one.
                    manager.resolveService(
                        serviceInfo,
                        object : NsdManager.ResolveListener {
                            override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}

                            override fun onServiceResolved(resolved: NsdServiceInfo) {
                                val host = inetHostString(resolved.host) ?: return
                                val port = resolved.port
                                if (port <= 0) return
                                val txt = nsdAttributesToTxtMap(resolved)
                                val instRaw = stripAirPlayInstanceName(resolved.serviceName)
                                val display =
                                    if (instRaw.isNotBlank()) instRaw else resolved.serviceName
                                val stype = resolved.serviceType.trim().trimEnd(*charArrayOf())
                                // Joins the service name and service type to get a name shaped
                                // like the JmDNS full name, which the mirror-app check and
                                // serviceName then use.
                                val bonjourLike = "${resolved.serviceName}.$stype"
                                tryMergeAirPlayHint(
                                    bonjourFullName = bonjourLike,
                                    displayName = display,
                                    host = host,
                                    port = port,
                                    txtLower = txt,
                                    filterComputerTargets = filterComputerTargets,
                                    seen = seen,
                                    out = out,
                                    onHintResolved = onHintResolved,
                                    lastLocalResolve = null,
                                )
                            }
                        },
                    )
                }

                override fun onServiceLost(serviceInfo: NsdServiceInfo) {}

                override fun onDiscoveryStopped(serviceType: String) {}

                override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                    Log.w(TAG, "Nsd AirPlay start failed $errorCode")
                }

                override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
            }
        try {
            // Discovery runs for the browse window, and stopServiceDiscovery is called in finally
            // even if starting or sleeping threw.
            manager.discoverServices("_airplay._tcp", NsdManager.PROTOCOL_DNS_SD, discovery)
            Thread.sleep(airPlayBrowseMs.coerceAtLeast(1L))
        } catch (t: Throwable) {
            Log.w(TAG, "Nsd AirPlay browse: ${t.message}")
        } finally {
            runCatching { manager.stopServiceDiscovery(discovery) }
        }
    }

    /**
     * Combined mDNS passes for AirPlay: on Android both [NsdManager] (system resolver) and [JmDNS]
     * may see the same name; merge is deduped by `host:port`.
     *
     * @param appContext For [NsdManager]; its application context is used.
     */
    fun collectAirPlayHints(
        appContext: Context,
        cm: ConnectivityManager,
        networks: List<Network>,
        durationMs: Long,
        filterComputerTargets: Boolean = true,
        onHintResolved: ((AirPlayHint) -> Unit)? = null,
    ): List<AirPlayHint> {
        // Clamped like collectHints, to between 2 and 20 seconds.
        val dur = durationMs.coerceIn(2_000L, 20_000L)
        val netList = networks.ifEmpty { listOfNotNull(cm.activeNetwork) }
        if (netList.isEmpty()) {
            Log.d(TAG, "collectAirPlayHints: no network")
            return emptyList()
        }
        val airPlayBrowseMs = dur.coerceAtLeast(750L)
        val seen = Collections.synchronizedSet(LinkedHashSet<String>())
        val out = Collections.synchronizedList(mutableListOf<AirPlayHint>())

        val appCtx = appContext.applicationContext
        val nsdThread =
            Thread(
                {
                    try {
                        collectAirPlayHintsViaNsd(
                            appCtx,
                            airPlayBrowseMs,
                            seen,
                            out,
                            filterComputerTargets,
                            onHintResolved,
                        )
                    } catch (t: Throwable) {
                        Log.w(TAG, "AirPlay Nsd thread: ${t.message}")
                    }
                },
                "airplay-nsd",
            )
        // The NsdManager browse starts first, so it runs alongside the JmDNS browses that follow
        // on this thread.
        nsdThread.start()

        // Networks without an IPv4 address are left out of the JmDNS browse, while the NsdManager
        // browse still runs.
        val jmdnsInets = ArrayList<Inet4Address>()
        for (net in netList) {
            val i4 = preferredInet4(cm, net)
            if (i4 == null) {
                Log.d(TAG, "skip AirPlay mDNS: no IPv4 on $net")
                continue
            }
            jmdnsInets.add(i4)
        }
        runJmDnsAirPlayBrowsers(jmdnsInets, airPlayBrowseMs, seen, out, filterComputerTargets, onHintResolved)

        // The wait is bounded, and an interrupted join is swallowed. If the NsdManager thread is
        // still running, hints it merges later are missing from the returned list, but
        // onHintResolved still fires for them.
        runCatching { nsdThread.join(airPlayBrowseMs + 2_500L) }

        return out.toList()
    }
}
