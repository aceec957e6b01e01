/*
 * Runs one DLNA discovery pass: it sizes a time budget from the requested duration and the LAN
 * count, binds the process to a LAN, and sends SSDP searches while an mDNS hint lookup runs
 * alongside on the IO dispatcher. SSDP replies are keyed by LOCATION, and mDNS hints only add
 * locations that SSDP missed. Endpoints that look like internet gateways are dropped. The rest
 * have their device descriptions fetched concurrently, and each new device goes to the callback.
 * The process binding is undone in the finally block, whether the scan returns or throws.
 */
package com.belnolio.webApplication.dlna

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

private const val TAG = "DlnaSsdp"

internal suspend fun CoroutineScope.scanResult(
  appCtx: Context,
  durationMs: Long,
  lock: WifiManager.MulticastLock?,
  wifi: WifiManager?,
  onRendererFound: (DlnaDevice) -> Unit,
): List<DlnaDevice> {
  val cm = appCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  val lanNetworks = DlnaSsdpDiscovery.collectLanNetworks(cm)
  val minListenMs = DlnaSsdpDiscovery.minSsdpListenMs()
  // 总预算也要至少给每个 LAN 各 minListenMs
  val totalScanMs =
    durationMs.coerceIn(5500L, 22000L).coerceAtLeast(minListenMs * lanNetworks.size.coerceAtLeast(1))
  // With no LAN networks, one pass gets the whole budget. Otherwise the budget is split evenly:
  // for example, 12000 ms over 2 LANs gives 6000 ms each, raised to minListenMs if the share is
  // smaller.
  val perNetMs =
    if (lanNetworks.isEmpty()) {
      totalScanMs
    } else {
      val raw = totalScanMs / lanNetworks.size.coerceAtLeast(1)
      raw.coerceAtLeast(minListenMs)
    }
  // Null only when there is no LAN and no active network, in which case the process is not bound.
  val bindTarget = lanNetworks.firstOrNull() ?: cm.activeNetwork
  // Only used in the start log; any failure while reading it becomes null, and surrounding quotes
  // and angle brackets are stripped.
  val wifiSsid =
    runCatching {
      wifi
        ?.connectionInfo
        ?.ssid
        ?.trim('"')
        ?.removePrefix("<")
        ?.removeSuffix(">")
    }.getOrNull()
  Log.d(
    TAG,
    "discover start sdk=${Build.VERSION.SDK_INT} durationMs=$totalScanMs perNetMs=$perNetMs mxSec=4 " +
      "minListenMs=$minListenMs wifiLock=${lock != null} wifiSsid=${wifiSsid ?: "(unknown)"} " +
      "activeNet=${cm.activeNetwork} bindTarget=$bindTarget",
  )
  Log.d(
    TAG,
    "ssdp msearch narrowPkts=${DlnaSsdpDiscovery.narrowSearchPackets.size} USER-AGENT=UPnP/1.1 DLNADOC/1.50 ST=${DlnaSsdpDiscovery.searchTargetsCastFocused.joinToString(
      " | ",
    )} " +
      "(+ssdp:all mid-scan fallback if needed)",
  )
  Log.d(
    TAG,
    "ssdp msearch sample (narrow):\n" + String(DlnaSsdpDiscovery.narrowSearchPackets.first(), Charsets.UTF_8).trimEnd(),
  )
  lanNetworks.forEachIndexed { i, n ->
    val c = DlnaSsdpDiscovery.caps(cm, n)
    Log.d(
      TAG,
      "  lan[$i]=$n wifi=${c?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true} " +
        "eth=${c?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true} " +
        "validated=${c?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true} " +
        "notVpn=${c?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN) == true} " +
        "internet=${c?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true}",
    )
  }
  if (lanNetworks.isEmpty()) {
    Log.w(TAG, "discover: no WiFi/Ethernet in allNetworks — falling back to default socket routing")
  }
  // 把进程绑到正在用的 LAN
  var processBound = false
  if (bindTarget != null && DlnaSsdpDiscovery.bindProcessToNetwork(cm, bindTarget)) {
    processBound = true
    Log.d(TAG, "bindProcessToNetwork(true) -> $bindTarget")
  }

  // Thirty percent of the scan, clamped: 12000 ms gives 3600 ms, while 5500 ms gives 1650 ms,
  // which is raised to 2500 ms.
  val mdnsBudgetMs = (totalScanMs * 30 / 100).coerceIn(2500L, 5500L)
  // Started before the SSDP passes so both lookups overlap; it is only awaited after every SSDP
  // pass has finished.
  val mdnsHintsDeferred = async(Dispatchers.IO) { collectMdnsHints(cm, lanNetworks, mdnsBudgetMs) }

  try {
    // Insertion order is kept, so log indices and description fetches follow the order in which
    // locations were first seen.
    val ssdpEps = linkedMapOf<String, DlnaSsdpDiscovery.SsdpEndpoint>()
    // Without a LAN, the later passes run only while nothing has been found: first an unbound pass
    // at 50%, then a bound pass on the active network at 35%, then another unbound pass at 35%.
    if (lanNetworks.isEmpty()) {
      DlnaSsdpDiscovery.mergeEndpoints(ssdpEps, safeCollect(null, (totalScanMs * 0.5).toLong(), false))
      if (ssdpEps.isEmpty()) {
        val active = cm.activeNetwork
        if (active != null) {
          DlnaSsdpDiscovery.mergeEndpoints(ssdpEps, safeCollect(active, (totalScanMs * 0.35).toLong(), true))
        }
      }
      if (ssdpEps.isEmpty()) {
        DlnaSsdpDiscovery.mergeEndpoints(ssdpEps, safeCollect(null, (totalScanMs * 0.35).toLong(), false))
      }
    } else if (lanNetworks.size == 1) {
      DlnaSsdpDiscovery.mergeEndpoints(ssdpEps, safeCollect(lanNetworks[0], perNetMs, true))
    } else {
      for (n in lanNetworks) {
        // 每个 LAN 用一半预算各扫两轮
        DlnaSsdpDiscovery.mergeEndpoints(ssdpEps, safeCollect(n, perNetMs / 2, false))
        // The second half-budget pass on the same network is bound to the network.
        DlnaSsdpDiscovery.mergeEndpoints(ssdpEps, safeCollect(n, perNetMs / 2, true))
      }
    }

    val mdnsHints = mdnsHintsDeferred.await()
    Log.d(
      TAG,
      "mdns _dlna._tcp hints=${mdnsHints.size} budgetMs=$mdnsBudgetMs (parallel w/ SSDP)",
    )
    for (h in mdnsHints) {
      // When SSDP already reported this location, its entry wins; hint-only entries get a "mdns:"
      // USN and a packet count of 1.
      ssdpEps.putIfAbsent(
        h.location,
        DlnaSsdpDiscovery.SsdpEndpoint(
          usn = "mdns:${h.location}",
          responderIp = h.responderIp,
          packetCount = 1,
        ),
      )
    }
    Log.d(TAG, "ssdp+mdns merged endpoints=${ssdpEps.size} networks=${lanNetworks.size} processBound=$processBound")

    val ssdpEpsForXml =
      ssdpEps.filterKeys { loc ->
        val ep = ssdpEps[loc]!!
        !DlnaSsdpDiscovery.isLikelyInternetGatewayOnly(ep, loc)
      }
    val skippedGw = ssdpEps.keys - ssdpEpsForXml.keys
    if (ssdpEpsForXml.size < ssdpEps.size) {
      Log.w(
        TAG,
        "跳过 ${ssdpEps.size - ssdpEpsForXml.size} 个疑似路由器/IGD 端点（SSDP 无 MediaRenderer/AVTransport 等）: " +
          skippedGw.joinToString(" | ") { TextPreview(it) },
      )
    }
    Log.d(
      TAG,
      "======== SSDP 去重设备(按 LOCATION) 共 ${ssdpEps.size}（待拉 XML=${ssdpEpsForXml.size}）========",
    )
    ssdpEps.entries.forEachIndexed { i, (loc, ep) ->
      Log.d(
        TAG,
        "  [$i] ssdpReplies=${ep.packetCount} responderIp=${ep.responderIp} loc=$loc",
      )
      Log.d(TAG, "      USN=${ep.usn.take(160)}")
      Log.d(TAG, "      ST(${ep.stSeen.size})=${ep.stSeen.joinToString(" | ").take(420)}")
      Log.d(TAG, "      NT(${ep.ntSeen.size})=${ep.ntSeen.joinToString(" | ").take(280)}")
      Log.d(TAG, "      SERVER=${ep.serverSeen.joinToString(" | ").take(320)}")
    }

    Log.d(TAG, "======== 开始拉取设备描述(XML) ========")
    // Two locations that build equal DlnaDevice values are reported only once.
    val devices = Collections.synchronizedSet(mutableSetOf<DlnaDevice>())
    val dlnaHits: List<DlnaDevice> =
      supervisorScope {
        val out = mutableListOf<DlnaDevice>()
        val descJobs =
          ssdpEpsForXml.map { (loc, ep) ->
            async(Dispatchers.IO) {
              runCatching {
                DlnaSsdpDiscovery.tryBuildDlnaDevice(loc, ep, cm, lanNetworks)
              }.getOrNull()
            }
          }
        // Jobs are awaited in endpoint order, so callbacks follow that order rather than
        // completion order, and a slow fetch holds back the callbacks after it.
        for (job in descJobs) {
          val d = job.await()
          if (d != null && devices.add(d)) {
            out.add(d)
            onRendererFound(d)
          }
        }
        out
      }

    // Replies were fetched, but none gave a usable renderer.
    if (dlnaHits.isEmpty() && ssdpEpsForXml.isNotEmpty()) {
      Log.w(
        TAG,
        "SSDP 有应答但无可用投屏设备：描述里无 AVTransport。" +
          " locations=${ssdpEpsForXml.keys.joinToString(" | ", limit = 6, truncated = "…") { LocationPreview(it) }} — 请确认设备为 DLNA 渲染器且已开投屏。",
      )
    }

    // Every reply was filtered out as a likely gateway, so no description was fetched.
    if (dlnaHits.isEmpty() && ssdpEpsForXml.isEmpty() && ssdpEps.isNotEmpty()) {
      Log.w(
        TAG,
        "仅发现路由器/网关的 UPnP（如 IGD/MiniUPnP），未收到电视/盒子的 SSDP；" +
          "电视与手机同网段、关闭访客/AP 隔离与组播限制后再试。",
      )
    }

    if (dlnaHits.isNotEmpty()) {
      Log.d(TAG, "======== 可用 DLNA(MediaRenderer+AVTransport) 共 ${dlnaHits.size} ========")
      dlnaHits.forEachIndexed { i, d ->
        Log.d(TAG, "  usable[$i] friendlyName=${d.friendlyName}")
        Log.d(TAG, "      location=${d.location}")
        Log.d(TAG, "      usn=${d.usn} controlURL=${d.avTransportControlUrl.take(140)}")
      }
    }
    Log.d(
      TAG,
      "discover done dlnaDevices=${dlnaHits.size} ssdpLocations=${ssdpEps.size} xmlFetch=${ssdpEpsForXml.size}",
    )
    return dlnaHits
  } finally {
    // Unbinds only if this call did the binding, so a failed bind leaves the process routing
    // alone.
    if (processBound) {
      DlnaSsdpDiscovery.bindProcessToNetwork(cm, null)
      Log.d(TAG, "bindProcessToNetwork(null) restored")
    }
  }
}

/**
 * Any exception from a pass becomes an empty map, so one failing network or pass does not abort
 * the remaining passes.
 */
private fun safeCollect(network: Network?, timeoutMs: Long, bindToNetwork: Boolean) =
  runCatching { DlnaSsdpDiscovery.collectSsdpEndpoints(network, timeoutMs, bindToNetwork) }
    .getOrDefault(emptyMap())
