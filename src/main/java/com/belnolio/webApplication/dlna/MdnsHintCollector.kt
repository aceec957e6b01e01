package com.belnolio.webApplication.dlna

import android.net.ConnectivityManager
import android.net.Network

/**
   * mDNS/DNS-SD 阶段：在 [mdnsBudget] 预算内收集设备提示。
   */
  internal fun collectMdnsHints(
    cm: ConnectivityManager,
    networks: List<Network>,
    mdnsBudget: Long,
  ): List<DlnaMdnsDiscovery.Hint> =
    DlnaMdnsDiscovery.collectHints(cm, networks, mdnsBudget)
