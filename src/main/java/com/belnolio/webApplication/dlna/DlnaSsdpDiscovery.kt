/*
 * Finds DLNA media renderers on the local network by multicasting SSDP M-SEARCH requests, grouping
 * the replies by LOCATION, and then fetching each device description over HTTP to read its
 * AVTransport control URL and version. discover drives the run: it holds a Wi-Fi multicast lock,
 * picks LAN networks with collectLanNetworks, runs several socket passes through
 * collectSsdpEndpoints under one shared deadline, folds their maps together with mergeEndpoints,
 * and turns each new endpoint into a DlnaDevice through tryBuildDlnaDevice, skipping likely
 * internet gateways. Each description fetch is retried over several network bindings and with the
 * responder IP in place of the LOCATION host. The remaining public functions size an AirPlay mDNS
 * budget, collect AirPlay hints under their own multicast lock, and join both kinds of result into
 * one list.
 */
package com.belnolio.webApplication.dlna

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.SocketTimeoutException
import java.net.StandardProtocolFamily
import java.net.URI
import java.nio.channels.DatagramChannel
import java.nio.charset.Charset
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SSDP M-SEARCH + 从设备描述 XML 解析 AVTransport 控制地址。
 * 多播用 IPv4 专用 DatagramChannel，并在发包前按 Network bindSocket。
 */
object DlnaSsdpDiscovery {
    private const val TAG = "DlnaSsdp"
    /**
     * Sent as the MX header, which allows responders to spread their replies over up to this many
     * seconds, so listening windows should be longer than this.
     */
    private const val SSDP_MX_SECONDS = 4
    private const val SSDP_USER_AGENT = "UPnP/1.1 DLNADOC/1.50"

    /** 与投屏相关的常见 ST：根设备、MediaRenderer、AVTransport、RenderingControl。 */
    internal val searchTargetsCastFocused: List<String> = listOf(
        "upnp:rootdevice",
        "urn:schemas-upnp-org:device:MediaRenderer:1",
        "urn:schemas-upnp-org:device:MediaRenderer:2",
        "urn:schemas-upnp-org:service:AVTransport:1",
        "urn:schemas-upnp-org:service:RenderingControl:1"
    )

    /**
     * Builds one SSDP search request as UTF-8 bytes with CRLF line ends; the trailing empty line
     * ends the header block, and a request without it is not a complete message.
     */
    private fun buildMSearch(st: String): ByteArray {
        val s = buildString {
            append("M-SEARCH * HTTP/1.1\r\n")
            append("HOST: 239.255.255.250:1900\r\n")
            append("MAN: \"ssdp:discover\"\r\n")
            append("MX: ").append(SSDP_MX_SECONDS).append("\r\n")
            append("ST: ").append(st).append("\r\n")
            append("USER-AGENT: ").append(SSDP_USER_AGENT).append("\r\n")
            append("\r\n")
        }
        return s.toByteArray(Charsets.UTF_8)
    }

    /** 每个窄 ST 一个 M-SEARCH 包。 */
    internal val narrowSearchPackets: List<ByteArray> =
        searchTargetsCastFocused.map { buildMSearch(it) }

    /** ssdp:all 盲投：覆盖一切响应类型，作为兜底。 */
    private val wideSsdpAllPacket: ByteArray = buildMSearch("ssdp:all")

    /**
     * Returns null when the system has no capabilities for the network, and collectLanNetworks
     * skips such networks.
     */
    internal fun caps(cm: ConnectivityManager, n: Network): NetworkCapabilities? =
        cm.getNetworkCapabilities(n)

    /**
     * Wi‑Fi / Ethernet networks only; non-VPN ones first. Falls back to the active network when none match.
     */
    internal fun collectLanNetworks(cm: ConnectivityManager): List<Network> {
        // A non-VPN Wi-Fi or Ethernet network lands in this list whether or not it is validated;
        // only VPN-flagged ones go to others, so they come last.
        val preferred = mutableListOf<Network>()
        val others = mutableListOf<Network>()
        for (n in cm.allNetworks) {
            val capsN = caps(cm, n) ?: continue
            val wifi = capsN.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val ethernet = capsN.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            if (wifi || ethernet) {
                val notVpn = capsN.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                val validated = capsN.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                if (notVpn && validated) {
                    preferred += n
                } else if (notVpn) {
                    preferred += n
                } else {
                    others += n
                }
            }
        }
        // distinct keeps the first position of each network, so preferred order wins. An empty
        // result falls back to the active network, which can be of any transport, or to an empty
        // list.
        val distinct = (preferred + others).distinct()
        return when {
            distinct.isEmpty() -> cm.activeNetwork?.let { listOf(it) } ?: emptyList()
            else -> distinct
        }
    }

    /**
     * One parsed SSDP datagram; a packet is only built when it carries a LOCATION, so location is
     * never empty.
     */
    private data class SsdpPacket(
        val location: String,
        val usn: String,
        val st: String?,
        val nt: String?,
        val server: String?,
        val statusOrNotify: String?,
    )

    /** 合并同一 LOCATION 下多次 NOTIFY/响应里出现的 ST/NT/SERVER。 */
    internal data class SsdpEndpoint(
        val usn: String,
        val responderIp: String,
        val stSeen: Set<String> = emptySet(),
        val ntSeen: Set<String> = emptySet(),
        val serverSeen: Set<String> = emptySet(),
        val packetCount: Int = 0,
    )

    /**
     * Splits on CRLF or bare LF and reads headers case-insensitively. Status lines such as a
     * response or NOTIFY line have no colon and are skipped as headers, but the first line is
     * kept, cut to 120 characters, in statusOrNotify.
     */
    private fun parseSsdpPacket(text: String): SsdpPacket? {
        val lines = text.split("\r\n", "\n")
        val statusOrNotify = lines.firstOrNull()?.trim()?.take(120)
        var usn = ""
        var loc: String? = null
        var st: String? = null
        var nt: String? = null
        var server: String? = null
        for (line in lines) {
            val t = line.trim()
            if (t.isEmpty()) continue
            val colon = t.indexOf(':')
            // A colon at index 0 means an empty key, so that line is ignored as well.
            if (colon <= 0) continue
            val key = t.substring(0, colon).trim()
            val value = t.substring(colon + 1).trim()
            when {
                key.equals("LOCATION", ignoreCase = true) ->
                    loc = normalizeLocation(value)
                key.equals("USN", ignoreCase = true) -> usn = value
                key.equals("ST", ignoreCase = true) -> st = value.ifBlank { null }
                key.equals("NT", ignoreCase = true) -> nt = value.ifBlank { null }
                key.equals("SERVER", ignoreCase = true) -> server = value.ifBlank { null }
            }
        }
        val location = loc?.trim().orEmpty()
        /**
         * Packets without LOCATION cannot be fetched, so the caller only logs a sample of them.
         */
        if (location.isEmpty()) return null
        /**
         * A blank USN is replaced by the LOCATION, so every packet has a non-blank usn.
         */
        return SsdpPacket(location, usn.ifBlank { location }, st, nt, server, statusOrNotify)
    }

    private fun mergeSsdpIntoMap(
        found: MutableMap<String, SsdpEndpoint>,
        fromIp: String,
        pkt: SsdpPacket,
    ) {
        // found is a Collections.synchronizedMap, whose lock is the map itself, so this block is
        // atomic with the map's own methods and the read-then-write below does not interleave with
        // another writer.
        synchronized(found) {
            // Entries are keyed by LOCATION, so several USNs announced under one description URL
            // share a single endpoint.
            val prev = found[pkt.location]
            val st = pkt.st?.let { setOf(it) } ?: emptySet()
            val nt = pkt.nt?.let { setOf(it) } ?: emptySet()
            val server = pkt.server?.let { setOf(it) } ?: emptySet()
            found[pkt.location] = if (prev == null) {
                SsdpEndpoint(
                    usn = pkt.usn,
                    responderIp = fromIp,
                    stSeen = st,
                    ntSeen = nt,
                    serverSeen = server,
                    packetCount = 1,
                )
            } else {
                // The longer non-blank USN is kept and the latest responder IP replaces the
                // earlier one. Example: a prior "uuid:ab" and a new "uuid:ab::upnp:rootdevice"
                // keep the new one; the ST, NT and SERVER sets are unioned.
                SsdpEndpoint(
                    usn = if (pkt.usn.isNotBlank() && pkt.usn.length >= prev.usn.length) pkt.usn else prev.usn,
                    responderIp = fromIp,
                    stSeen = prev.stSeen + st,
                    ntSeen = prev.ntSeen + nt,
                    serverSeen = prev.serverSeen + server,
                    packetCount = prev.packetCount + 1,
                )
            }
        }
    }

    /** 去掉响应里可能带的 `<url>` 括号。 */
    private fun normalizeLocation(value: String): String {
        var v = value.trim()
        if (v.startsWith("<") && v.endsWith(">")) {
            v = v.substring(1, v.length - 1).trim()
        }
        return v
    }

    /**
     * True when any ST or NT seen for the endpoint names a media-related device or service type;
     * matching is a lowercase substring search over all values joined by spaces.
     */
    private fun hasDlnaMediaHints(ep: SsdpEndpoint): Boolean {
        val blob = (ep.stSeen + ep.ntSeen).joinToString(" ").lowercase()
        val markers = listOf(
            "mediarenderer",
            "avtransport",
            "mediaserver",
            "renderingcontrol",
            "connectionmanager",
            "contentdirectory"
        )
        return markers.any { blob.contains(it) }
    }

    /**
     * 路由器 / 家庭网关常见 UPnP 根设备，勿当投屏 MediaRenderer。
     * 与 [hasDlnaMediaHints] 不冲突：若多包里出现媒体渲染器特征则不屏蔽。
     */
    internal fun isLikelyInternetGatewayOnly(ep: SsdpEndpoint, location: String): Boolean {
        // Any media hint clears the endpoint, so a device that is both a gateway and a renderer is
        // never filtered out.
        if (hasDlnaMediaHints(ep)) return false
        val stNt = (ep.stSeen + ep.ntSeen).joinToString(" ").lowercase()
        val server = ep.serverSeen.joinToString(" ").lowercase()
        val loc = location.lowercase()
        val igdStNt = stNt.contains("internetgatewaydevice") ||
            stNt.contains(":wandevice:") ||
            stNt.contains("wanipconnection") ||
            stNt.contains("wanpppconnection") ||
            stNt.contains("wancommoninterfaceconfig") ||
            stNt.contains("layer3forwarding")
        val serverLooksIgd = server.contains("miniupnp") ||
            server.contains(" igd") ||
            server.contains("upnp/1.1 igd")
        // && binds tighter than ||, so this means "ends with rootdesc.xml" or "contains igd and
        // ends with .xml".
        val locLooksRootDesc = loc.endsWith("rootdesc.xml") ||
            loc.contains("igd") && loc.endsWith(".xml")
        val igdSignal = igdStNt || serverLooksIgd
        // Example: SERVER "miniupnpd/2.0" with LOCATION ".../rootDesc.xml" and no media hints is a
        // gateway; the same SERVER with LOCATION ".../desc.xml" is not, unless an ST or NT names a
        // WAN or gateway type, which counts on its own.
        return igdSignal && (locLooksRootDesc || igdStNt)
    }

    /** LOCATION 原地址之外，再试以 SSDP 响应源 IP 替换主机名后的地址。 */
    private fun locationCandidates(location: String, ssdpIp: String?): List<String> {
        val out = LinkedHashSet<String>()
        out += location
        if (!ssdpIp.isNullOrBlank()) {
            replaceUriHost(location, ssdpIp)?.let { out += it }
        }
        return out.toList()
    }

    /**
     * Rebuilds the URI with every part kept except the host; any parse or build error gives null,
     * and callers then skip the rewrite.
     */
    private fun replaceUriHost(url: String, newHost: String): String? {
        return try {
            val u = URI(url)
            URI(u.scheme, u.userInfo, newHost, u.port, u.path, u.query, u.fragment).toASCIIString()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Only mDNS-style hosts ending in ".local" or containing ".local." are swapped for the
     * responder IP; every other URL, and any URL that fails to parse, is returned unchanged.
     */
    private fun rewriteLocalOrKeep(url: String, ssdpIp: String?): String {
        if (ssdpIp.isNullOrBlank()) return url
        val host = try {
            URI(url).host
        } catch (_: Exception) {
            return url
        }
        if (host.isNullOrBlank()) return url
        val mDns = host.endsWith(".local", ignoreCase = true) || host.contains(".local.", ignoreCase = true)
        if (!mDns) return url
        return replaceUriHost(url, ssdpIp) ?: url
    }

    private fun resolveControlUrl(locationUrl: String, relative: String): String {
        return if (relative.startsWith("http://", ignoreCase = true) ||
            relative.startsWith("https://", ignoreCase = true)
        ) {
            relative
        } else {
            runCatching { URI(locationUrl).resolve(relative).toString() }.getOrDefault("")
        }
    }

    /**
     * Returns friendly name, absolute control URL or null, and AVTransport version. The scoped
     * service-block match is tried first; if it finds no controlURL, the fallback takes the first
     * controlURL anywhere after the first AVTransport mention.
     */
    private fun parseDescriptionForAvTransport(locationUrl: String, xml: String): Triple<String?, String?, Int> {
        val rawFriendly = Regex("<friendlyName>\\s*([^<]+)\\s*</friendlyName>", RegexOption.IGNORE_CASE)
            .find(xml)?.groupValues?.getOrNull(1)?.trim()

        val avSvc = Regex(
            // The part before serviceType may not cross a </service>, so the match is the
            // AVTransport block itself and not an earlier service running on into it.
            "(?is)<service\\b[^>]*>(?:(?!</service>).)*?<serviceType>\\s*urn:schemas-upnp-org:service:AVTransport(?::(\\d+))?\\s*</serviceType>.*?</service>",
            RegexOption.IGNORE_CASE,
        ).find(xml)
        if (avSvc != null) {
            // The optional version suffix is clamped to 1..3 and defaults to 1: "AVTransport:2"
            // gives 2, "AVTransport:7" gives 3, no suffix gives 1.
            val ver = avSvc.groupValues.getOrNull(1)?.toIntOrNull()?.coerceIn(1, 3) ?: 1
            val ctl = Regex("<controlURL>\\s*([^<]+?)\\s*</controlURL>", RegexOption.IGNORE_CASE)
                .find(avSvc.value)?.groupValues?.getOrNull(1)?.trim()
            if (!ctl.isNullOrBlank()) {
                return Triple(rawFriendly, resolveControlUrl(locationUrl, ctl), ver)
            }
        }

        val avMatch = Regex("urn:schemas-upnp-org:service:AVTransport(?::(\\d+))?", RegexOption.IGNORE_CASE).find(xml)
            ?: return Triple(rawFriendly, null, 1)
        val ver = avMatch.groupValues.getOrNull(1)?.toIntOrNull()?.coerceIn(1, 3) ?: 1
        // Searching from the AVTransport text onward picks the next controlURL in document order,
        // which may belong to a later service when this one has none.
        val tail = xml.substring(avMatch.range.first)
        val ctl = Regex("<controlURL>\\s*([^<]+?)\\s*</controlURL>", RegexOption.IGNORE_CASE).find(tail)
            ?.groupValues?.getOrNull(1)?.trim()
            ?: return Triple(rawFriendly, null, ver)
        return Triple(rawFriendly, resolveControlUrl(locationUrl, ctl), ver)
    }

    /**
     * Blocks for up to about 2.8 s to connect plus 4.5 s per read. A given Network routes the
     * request through that network; null uses the default route. Any exception is logged and
     * becomes null.
     */
    private fun fetchDescriptionBody(url: String, network: Network?): String? = runCatching {
        val u = URI(url).toURL()
        val conn = (if (network != null) network.openConnection(u) else u.openConnection()) as HttpURLConnection
        conn.connectTimeout = 2800
        conn.readTimeout = 4500
        conn.instanceFollowRedirects = true
        conn.setRequestProperty("User-Agent", SSDP_USER_AGENT)
        val code = conn.responseCode
        if (code !in 200..299) {
            Log.d(
                TAG,
                "fetch http code=$code url=${url.take(120)} boundNet=${network != null}"
            )
        }
        // A non-2xx reply still returns its error body when one exists, so callers can get text
        // that has no controlURL and move to the next candidate.
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        stream ?: return@runCatching null
        BufferedReader(InputStreamReader(stream, Charset.forName("UTF-8"))).use { it.readText() }
    }.getOrElse {
        Log.d(
            TAG,
            "fetch fail url=${url.take(120)} net=${network != null} ${it.javaClass.simpleName}: ${it.message}"
        )
        null
    }

    /**
     * 粗摘要：型号、厂商、service 列表（截断），排查「描述里是否真有 mediarenderer / AVTransport」用。
     */
    private fun logUpnpDescriptionSummary(url: String, xml: String) {
        // Only the first match of each tag is logged; service types are deduplicated and capped at
        // 24, and the joined list at 480 characters.
        val friendly = Regex("<friendlyName>\\s*([^<]+)\\s*</friendlyName>", RegexOption.IGNORE_CASE)
            .find(xml)?.groupValues?.getOrNull(1)?.trim()
        val deviceType = Regex("<deviceType>\\s*([^<]+)\\s*</deviceType>", RegexOption.IGNORE_CASE)
            .find(xml)?.groupValues?.getOrNull(1)?.trim()
        val model = Regex("<modelName>\\s*([^<]+)\\s*</modelName>", RegexOption.IGNORE_CASE)
            .find(xml)?.groupValues?.getOrNull(1)?.trim()
        val manu = Regex("<manufacturer>\\s*([^<]+)\\s*</manufacturer>", RegexOption.IGNORE_CASE)
            .find(xml)?.groupValues?.getOrNull(1)?.trim()
        val serviceTypes = Regex("<serviceType>\\s*([^<]+?)\\s*</serviceType>", RegexOption.IGNORE_CASE)
            .findAll(xml)
            .map { it.groupValues[1].trim() }
            .distinct()
            .take(24)
            .toList()
        Log.d(
            TAG,
            "desc summary url=${url.take(96)} friendly=${friendly ?: "?"} model=${model ?: "?"} " +
                "manufacturer=${manu ?: "?"} deviceType=${deviceType ?: "?"} " +
                "serviceCount=${serviceTypes.size} services=${serviceTypes.joinToString(", ").take(480)}"
        )
    }

    /**
     * Tries each candidate URL in order and returns the first one whose description yields a
     * non-blank control URL; the returned device carries the original LOCATION and an empty usn,
     * which tryBuildDlnaDevice fills in.
     */
    private fun tryParseDevice(locationUrl: String, ssdpIp: String?, network: Network?): DlnaDevice? {
        for (candidateUrl in locationCandidates(locationUrl, ssdpIp)) {
            val xml = fetchDescriptionBody(candidateUrl, network) ?: run {
                Log.d(
                    TAG,
                    "desc skip empty body url=${candidateUrl.take(120)} net=${network != null}"
                )
                continue
            }
            logUpnpDescriptionSummary(candidateUrl, xml)
            val (friendly, control, ver) = parseDescriptionForAvTransport(candidateUrl, xml)
            if (control.isNullOrBlank()) {
                val hasAv = xml.contains("AVTransport", ignoreCase = true)
                Log.d(
                    TAG,
                    "desc no controlURL len=${xml.length} hasAvTransportText=$hasAv url=${candidateUrl.take(120)}"
                )
                continue
            }
            // The control URL is rewritten separately from the LOCATION because a description can
            // name a ".local" host even when it was fetched by IP.
            val fixed = rewriteLocalOrKeep(control, ssdpIp)
            if (fixed.isNotBlank()) {
                return DlnaDevice(
                    "",
                    locationUrl,
                    friendly?.takeIf { it.isNotBlank() } ?: "未知设备",
                    fixed,
                    ver,
                )
            }
        }
        return null
    }

    internal fun tryBuildDlnaDevice(
        location: String,
        ep: SsdpEndpoint,
        cm: ConnectivityManager,
        lanNetworks: List<Network>,
    ): DlnaDevice? {
        // Binding order is active network, then each LAN network, then null for the default route;
        // the set drops the active network when it reappears in lanNetworks. With two candidate
        // URLs and three bindings, up to six HTTP fetches can run.
        val bindNets = LinkedHashSet<Network?>()
        bindNets += cm.activeNetwork
        for (lan in lanNetworks) bindNets += lan
        bindNets += null
        for (bind in bindNets) {
            val dev = tryParseDevice(location, ep.responderIp, bind) ?: continue
            // usn becomes the SSDP USN. The device keeps the original LOCATION, not the candidate that
            // answered.
            return dev.copy(usn = ep.usn)
        }
        return null
    }

    /**
     * Sends one datagram per narrow search target to port 1900, plus the ssdp:all request when
     * asked; a send failure throws out of the receive loop.
     */
    private fun sendSearchBurst(socket: DatagramSocket, target: InetAddress, includeSsdpAll: Boolean) {
        for (pkt in narrowSearchPackets) {
            socket.send(DatagramPacket(pkt, pkt.size, target, 1900))
        }
        if (includeSsdpAll) {
            socket.send(DatagramPacket(wideSsdpAllPacket, wideSsdpAllPacket.size, target, 1900))
        }
    }

    /** Prefer IPv4 `0.0.0.0`; fall back to the wildcard address. */
    private fun bindDatagramSocketForSsdp(socket: DatagramSocket) {
        // A bind failure on the IPv4 any-address falls back to an ephemeral port on the wildcard
        // address; an exception from that second bind propagates.
        runCatching {
            socket.bind(InetSocketAddress(InetAddress.getByName("0.0.0.0"), 0))
        }.getOrElse { e ->
            Log.d(TAG, "ssdp bind 0.0.0.0 failed, use wildcard: ${e.message}")
            socket.bind(InetSocketAddress(0))
        }
    }

    /** Java [DatagramSocket] on dual-stack Android may report a wildcard IPv6 addr; we use IPv4 multicast only. */
    private fun ssdpLocalLabel(socket: DatagramSocket, inet4Stack: Boolean): String {
        // Used only for log text; the zone suffix after '%' is removed, and on the IPv4 channel an
        // IPv6 wildcard is shown as 0.0.0.0.
        val raw = socket.localAddress?.hostAddress?.substringBefore('%') ?: "?"
        if (!inet4Stack) return raw
        if (raw == "::" || raw == "0:0:0:0:0:0:0:0" || raw.startsWith("::")) return "0.0.0.0"
        return raw
    }

    /**
     * @return UDP 上送到的 SSDP 端点（按 LOCATION 去重，记录响应源 IP 与 ST 列表）。
     */
    internal fun collectSsdpEndpoints(
        lanNetwork: Network?,
        durationMs: Long,
        bindToNetwork: Boolean,
    ): Map<String, SsdpEndpoint> {
        // A synchronized map, because mergeSsdpIntoMap locks it and hasDlnaMediaHints reads its
        // values during the loop. The counters below are shared by both socket paths and appear
        // only in logs.
        val found: MutableMap<String, SsdpEndpoint> = Collections.synchronizedMap(LinkedHashMap())
        val group = InetAddress.getByName("239.255.255.250")
        var receivedPackets = 0
        var withLocation = 0
        var noLocationSamples = 0

        // Runs for about durationMs on an already bound socket: two opening bursts, periodic
        // repeats, one optional ssdp:all burst halfway, and receive calls with a short timeout
        // between them.
        fun runReceiveLoop(socket: DatagramSocket, bindErr: String?, inet4Stack: Boolean) {
            val local = ssdpLocalLabel(socket, inet4Stack)
            val localPort = socket.localPort
            val scanStart = System.currentTimeMillis()
            Log.d(
                TAG,
                "ssdp start durationMs=$durationMs bindToNetwork=$bindToNetwork lanNet=$lanNetwork " +
                    "local=$local:$localPort inet4Stack=$inet4Stack " +
                    "narrowPkts=${narrowSearchPackets.size} bindSocketErr=${bindErr ?: "none"}"
            )
            sendSearchBurst(socket, group, includeSsdpAll = false)
            // Spaces the two opening bursts so that a single lost multicast datagram does not drop
            // every search.
            Thread.sleep(350L)
            sendSearchBurst(socket, group, includeSsdpAll = false)
            Log.d(TAG, "ssdp M-SEARCH narrow burst x2 to ${group.hostAddress}:1900 from $local:$localPort")
            var lastMidBurstAt = System.currentTimeMillis()

            val buf = ByteArray(16 * 1024)
            val windowEnd = System.currentTimeMillis() + durationMs
            var didMidPhaseWide = false

            while (System.currentTimeMillis() < windowEnd) {
                val now = System.currentTimeMillis()

                // Halfway through, add ssdp:all if nothing with cast hints has answered yet.
                if (!didMidPhaseWide && now - scanStart >= durationMs / 2) {
                    val sawCastHints = found.values.any { hasDlnaMediaHints(it) }
                    if (!sawCastHints) {
                        sendSearchBurst(socket, group, includeSsdpAll = true)
                        Log.d(TAG, "ssdp mid-scan: extra burst with ssdp:all (no cast-hint ST/NT yet)")
                    }
                    didMidPhaseWide = true
                }

                // Repeats come every 500 ms during the first 3 s of the window and every 800 ms
                // after that, checked once per loop turn.
                val burstInterval = if (now - scanStart < 3_000) 500L else 800L
                val sinceLastBurst = now - lastMidBurstAt
                if (sinceLastBurst >= burstInterval) {
                    sendSearchBurst(socket, group, includeSsdpAll = false)
                    lastMidBurstAt = now
                }
                // Receive timeout is the time left, capped at 900 ms and never below 200 ms: 5,000
                // ms left gives 900, and 100 ms left gives 200, so the last wait can run past
                // windowEnd.
                val recvBudget = (windowEnd - now).coerceAtMost(900L).toInt().coerceAtLeast(200)
                // Setting the timeout before each receive lets the loop come back in time to send
                // repeat bursts even when no packet arrives.
                socket.soTimeout = recvBudget
                try {
                    val packet = DatagramPacket(buf, buf.size)
                    socket.receive(packet)
                    receivedPackets++
                    val text = String(packet.data, 0, packet.length, Charsets.UTF_8)
                    // The zone suffix is removed so the IP can stand in as a URL host later.
                    val fromIp = packet.address?.hostAddress?.substringBefore('%') ?: "?"
                    val pkt = parseSsdpPacket(text)
                    if (pkt != null) {
                        withLocation++
                        mergeSsdpIntoMap(found, fromIp, pkt)
                    } else if (noLocationSamples < 4) {
                        noLocationSamples++
                        val snippet = text.trim().take(160).replace("\r", " ").replace("\n", "|")
                        Log.d(TAG, "ssdp no LOCATION from=$fromIp preview=$snippet")
                    }
                } catch (_: SocketTimeoutException) {
                    // poll again until the window ends
                }
            }

            Log.d(
                TAG,
                "ssdp end udpRx=$receivedPackets parsedWithLocation=$withLocation uniqueEndpoints=${found.size} " +
                    "lanNet=$lanNetwork bindToNetwork=$bindToNetwork inet4Stack=$inet4Stack"
            )
        }

        // IPv4-only channel first; fall back to a plain DatagramSocket.
        runCatching {
            // The return inside this inline block leaves collectSsdpEndpoints. Any exception,
            // including one from inside the receive loop, goes to the legacy path below, which
            // keeps adding to the same found map.
            DatagramChannel.open(StandardProtocolFamily.INET).use { ch ->
                ch.configureBlocking(true)
                val socket = ch.socket()
                socket.reuseAddress = true
                socket.broadcast = true
                runCatching { socket.receiveBufferSize = 256 * 1024 }
                // The socket is bound to the network before its local address is bound; a
                // bindSocket failure is only logged and the scan goes on over the default routing.
                val bindErr = if (lanNetwork != null && bindToNetwork) {
                    runCatching { lanNetwork.bindSocket(socket) }.exceptionOrNull()?.let { e ->
                        val err = "${e.javaClass.simpleName}: ${e.message}"
                        Log.w(TAG, "bindSocket failed net=$lanNetwork $err")
                        err
                    }
                } else {
                    null
                }
                // An IPv4 ephemeral port; replies come back unicast to this port, so the process
                // does not need port 1900.
                ch.bind(InetSocketAddress(InetAddress.getByName("0.0.0.0"), 0))
                runReceiveLoop(socket, bindErr, inet4Stack = true)
            }
            return LinkedHashMap(found)
        }.onFailure { e ->
            Log.w(TAG, "ssdp INET DatagramChannel failed (${e.message}), legacy socket")
        }

        // An unbound socket, created so reuse, broadcast and network binding can be set before
        // bindDatagramSocketForSsdp assigns the address.
        DatagramSocket(null as SocketAddress?).use { socket ->
            socket.reuseAddress = true
            socket.broadcast = true
            runCatching { socket.receiveBufferSize = 256 * 1024 }
            val bindErr = if (lanNetwork != null && bindToNetwork) {
                runCatching { lanNetwork.bindSocket(socket) }.exceptionOrNull()?.let { e ->
                    val err = "${e.javaClass.simpleName}: ${e.message}"
                    Log.w(TAG, "bindSocket failed net=$lanNetwork $err")
                    err
                }
            } else {
                null
            }
            bindDatagramSocketForSsdp(socket)
            runReceiveLoop(socket, bindErr, inet4Stack = false)
        }
        // A copy, so callers get a plain map that later socket activity cannot change.
        return LinkedHashMap(found)
    }

    /**
     * Unions ST, NT and SERVER sets and adds packet counts per LOCATION; a blank usn or responder
     * IP in the incoming entry keeps the earlier value, otherwise the incoming value wins.
     */
    internal fun mergeEndpoints(into: LinkedHashMap<String, SsdpEndpoint>, from: Map<String, SsdpEndpoint>) {
        for ((loc, incoming) in from) {
            val prev = into[loc]
            if (prev == null) {
                into[loc] = incoming
                continue
            }
            val usn = if (incoming.usn.isBlank()) prev.usn else incoming.usn
            val ip = if (incoming.responderIp.isBlank()) prev.responderIp else incoming.responderIp
            into[loc] = SsdpEndpoint(
                usn = usn,
                responderIp = ip,
                stSeen = prev.stSeen + incoming.stSeen,
                ntSeen = prev.ntSeen + incoming.ntSeen,
                serverSeen = prev.serverSeen + incoming.serverSeen,
                packetCount = prev.packetCount + incoming.packetCount,
            )
        }
    }

    /**
     * Wraps the system call so that an exception reads as false; a false return from the system
     * call itself still counts as success here.
     */
    internal fun bindProcessToNetwork(cm: ConnectivityManager, network: Network?): Boolean =
        runCatching { cm.bindProcessToNetwork(network) }.isSuccess

    /**
     * @param onRendererFound 每解析出一台可投屏设备即回调（在 IO 线程）。
     */
    suspend fun discover(
        context: Context,
        durationMs: Long = 11_000L,
        onRendererFound: ((DlnaDevice) -> Unit)? = null,
    ): List<DlnaDevice> {
        // All socket and HTTP work blocks, so the whole scan runs on the IO dispatcher and the
        // callback fires there.
        return withContext(Dispatchers.IO) {
            val app = context.applicationContext
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wm = app.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            // The lock lets the Wi-Fi interface pass multicast replies to the app during the scan;
            // it is released in the finally block even when a pass throws.
            val wifiLock = wm?.createMulticastLock("gst_ssdp_discovery")?.apply {
                setReferenceCounted(true)
                acquire()
            }

            val lanNetworks = collectLanNetworks(cm)
            // One deadline for every pass; each pass listens for the time left, so a pass that
            // runs to the deadline leaves later passes under 400 ms and they return at once.
            val deadline = System.currentTimeMillis() + durationMs

            val mergedEndpoints: LinkedHashMap<String, SsdpEndpoint> = LinkedHashMap()

            // Valid DlnaDevice from SSDP LOCATION, keyed by stable udn / control URL.
            val dlnaFromSsdpByKey = HashMap<String, DlnaDevice>()

            // usn holds the SSDP USN, or the LOCATION when the USN was blank; the control URL is only
            // the fallback key.
            fun deviceKey(d: DlnaDevice): String = d.usn.ifBlank { d.avTransportControlUrl.trim() }.trim()

            // Notify only for a parsed DlnaDevice; endpoints without a control URL stay internal.
            fun publishIfSsdpDevice(loc: String?, ep: SsdpEndpoint) {
                if (loc.isNullOrBlank() || ep.responderIp.isBlank()) return
                if (isLikelyInternetGatewayOnly(ep, loc)) return
                val dev = tryBuildDlnaDevice(loc, ep, cm, lanNetworks) ?: return
                val k = deviceKey(dev)
                if (k.isBlank()) return
                // putIfAbsent makes the callback fire once per key, even when the same device is
                // found again through another LOCATION or pass.
                val isNew = dlnaFromSsdpByKey.putIfAbsent(k, dev) == null
                if (isNew) onRendererFound?.invoke(dev)
            }

            // publishEach: resolve new endpoints after each socket pass.
            fun scanSocketPass(network: Network?, bindToNetwork: Boolean, publishEach: Boolean) {
                if (System.currentTimeMillis() >= deadline) return
                val preferredBind = if (bindToNetwork) network else null
                val minFloor = minSsdpListenMs()
                // Example: with 3,000 ms left the 6,000 ms floor lifts the slice to 6,000 and the
                // cap brings it back to 3,000; with 9,000 ms left it stays 9,000.
                var slice = (deadline - System.currentTimeMillis()).coerceAtLeast(minFloor)
                slice = slice.coerceAtLeast(minFloor)
                slice = slice.coerceAtMost(deadline - System.currentTimeMillis())
                // Under 400 ms is too short to send and collect replies, so the pass is skipped.
                if (slice < 400L) return
                val found = collectSsdpEndpoints(preferredBind, slice, bindToNetwork)
                // Taken before merging, so only LOCATIONs first seen in this pass are resolved; an
                // endpoint whose fetch failed earlier waits for the final retry block.
                val absentFromSsdpBeforeMerge = found.keys.filter { it !in mergedEndpoints.keys }
                mergeEndpoints(mergedEndpoints, found)
                if (publishEach) {
                    for (loc in absentFromSsdpBeforeMerge) {
                        val ep = mergedEndpoints[loc] ?: continue
                        // Skips a LOCATION that equals the control URL of an already published
                        // device.
                        if (dlnaFromSsdpByKey.values.any { it.avTransportControlUrl.equals(loc, ignoreCase = true) }) {
                            continue
                        }
                        publishIfSsdpDevice(loc, ep)
                    }
                }
            }

            try {
                // Active network first bound, then unbound, then each LAN network bound, then
                // unbound passes; all of them publish as they go.
                cm.activeNetwork?.let { active ->
                    scanSocketPass(active, bindToNetwork = true, publishEach = true)
                    scanSocketPass(active, bindToNetwork = false, publishEach = true)
                }

                for (net in lanNetworks) {
                    scanSocketPass(net, bindToNetwork = true, publishEach = true)
                }

                // Multicast may not follow [bindSocket] on every stack; one more IPv4 unspecified bind pass.
                scanSocketPass(lanNetworks.firstOrNull(), bindToNetwork = false, publishEach = true)

                scanSocketPass(null, bindToNetwork = false, publishEach = true)

                // SSDP UDP may succeed while the HTTP GET to the renderer failed earlier; retry merged endpoints once.
                if (dlnaFromSsdpByKey.isEmpty() && mergedEndpoints.isNotEmpty() &&
                    System.currentTimeMillis() < deadline
                ) {
                    for ((loc, ep) in mergedEndpoints) {
                        if (dlnaFromSsdpByKey.values.any { it.avTransportControlUrl.equals(loc, ignoreCase = true) }) {
                            continue
                        }
                        if (isLikelyInternetGatewayOnly(ep, loc)) continue
                        publishIfSsdpDevice(loc, ep)
                    }
                }

                // Values of a HashMap, so the order of the returned list is not the order of
                // discovery; callers that need discovery order have the callback.
                dlnaFromSsdpByKey.values.toList()
            } finally {
                // Checking isHeld first avoids releasing a lock that was never acquired, which
                // happens when WifiManager was unavailable.
                if (wifiLock?.isHeld == true) wifiLock.release()
            }
        }
    }

    /** 与 SSDP [durationMs]（先限制在 5.5～22s）绑定：约占 **30%**，区间 **2.6～5.8s**。 */
    fun airBudgetMsForDiscoveryDuration(durationMs: Long): Long =
        (durationMs.coerceIn(5_500L, 22_000L) * 30 / 100).coerceIn(2_600L, 5_800L)

    /**
     * 在组播锁下经 mDNS 收集 AirPlay 接收端。
     */
    fun collectAirPlayHintsForCast(
        context: Context,
        airBudgetMs: Long,
        onHintResolved: ((DlnaMdnsDiscovery.AirPlayHint) -> Unit)? = null,
    ): List<DlnaMdnsDiscovery.AirPlayHint> {
        // Blocking call; the multicast lock is held for the whole mDNS collection and released in
        // finally.
        val app = context.applicationContext
        val wm = app.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val wifiLock = wm?.createMulticastLock("gst_airplay_mdns")?.apply {
            setReferenceCounted(true)
            acquire()
        }
        try {
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val lanNetworks = collectLanNetworks(cm)
            // The computer-target argument is passed as the negation of
            // DlnaMdnsDiscovery.includeComputerAirPlayTargets.
            return DlnaMdnsDiscovery.collectAirPlayHints(
                app,
                cm,
                lanNetworks,
                airBudgetMs,
                !DlnaMdnsDiscovery.includeComputerAirPlayTargets,
                onHintResolved,
            )
        } finally {
            if (wifiLock?.isHeld == true) wifiLock.release()
        }
    }

    /**
     * DLNA 渲染器在前，AirPlay 在后；同一 host:port 只保留一条。
     */
    fun combineDlnaAndAirPlay(
        dlnaList: List<DlnaDevice>,
        airHints: List<DlnaMdnsDiscovery.AirPlayHint>,
    ): List<CastDiscoveredDevice> = buildList {
        // DLNA entries keep their input order and come before all AirPlay entries.
        for (d in dlnaList) add(CastDiscoveredDevice.DlnaRenderer(d))
        // distinctBy keeps the first hint for each host:port, then the survivors are sorted by
        // friendly name; a DLNA renderer on the same host is not checked against them.
        for (h in airHints.distinctBy { it.host + ":" + it.port }.sortedBy { it.friendlyName }) {
            add(CastDiscoveredDevice.AirPlayReceiver(h.friendlyName, h.host, h.port))
        }
    }

    /** Minimum SSDP listen slice per socket pass. */
    internal fun minSsdpListenMs(): Long = 6000L
}
