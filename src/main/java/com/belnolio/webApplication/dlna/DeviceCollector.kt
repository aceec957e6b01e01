/*
 * Builds DlnaDevice objects from SSDP candidates concurrently in the receiver scope. Each
 * candidate is kept only if its usn|avTransportControlUrl key is new to the caller-owned
 * seenRendererKeys set, so passing the same set across calls suppresses repeats. The optional
 * callback runs on the main thread before the list returns.
 */
package com.belnolio.webApplication.dlna

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
   * 并行获取各 LOCATION 的设备描述并构建 DlnaDevice，按 usn|avTransportControlUrl 去重。
   * 首次发现的渲染器会在主线程回调 [onRendererFound]。
   */
  internal suspend fun CoroutineScope.collectDevices(
    fetchCandidates: Map<String, DlnaSsdpDiscovery.SsdpEndpoint>,
    seenRendererKeys: MutableSet<String>,
    onRendererFound: ((DlnaDevice) -> Unit)?,
    cm: ConnectivityManager,
    networks: List<Network>,
  ): List<DlnaDevice> {
    val futures = fetchCandidates.map { pair ->
      val usnId = pair.key
      val ep = pair.value
      async {
        // A failed build is logged and turned into null, so one bad candidate does not make
        // awaitAll throw or cancel the others.
        val devOr = runCatching {
          DlnaSsdpDiscovery.tryBuildDlnaDevice(usnId, ep, cm, networks)
        }.onFailure { ex ->
          Log.w("DlnaSsdp", "tryBuildDlnaDevice fail loc=${usnId.take(80)} ${ex.message}")
        }.getOrNull()
        val d = devOr ?: return@async null
        val uniqueKey = d.usn + "|" + d.avTransportControlUrl
        // The lock is needed because the async blocks may run on several threads. add returns
        // false for a key already recorded.
        val firstTime = synchronized(seenRendererKeys) { seenRendererKeys.add(uniqueKey) }
        if (!firstTime) {
          null
        } else {
          onRendererFound?.let { cb ->
            withContext(Dispatchers.Main) { cb(d) }
          }
          d
        }
      }
    }
    val devices = futures.awaitAll().filterNotNull()
    val uniq = HashSet<String>()
    // This keeps the first device for each key within this returned list.
    return devices.filter { d -> uniq.add("${d.usn}|${d.avTransportControlUrl}") }
  }
