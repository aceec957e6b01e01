/*
 * Shows a full-screen dialog that searches for cast targets (DLNA renderers and AirPlay receivers)
 * and lists them for the user to pick. onAttach finds a DlnaCastCoordinator, first on the parent
 * fragment and then on the activity. startSearch uses the last-discovery cache and the current
 * Wi-Fi SSID to choose a quick or full scan, and asks for the nearby Wi-Fi permission first when
 * it is needed. runDiscover then runs the scan on the IO dispatcher, drops any result whose
 * session has been superseded, and merges the rest with the cache for display. Picking a row is
 * guarded by connectInFlight and hands the connection to the coordinator's lifecycle scope.
 */
package com.belnolio.webApplication.dlna

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 列出发现的渲染器。
 */
class DlnaSearchDialogFragment : DialogFragment() {

    /**
     * Set in onAttach; stays null when neither the parent fragment nor the activity implements the
     * interface, and the search and pick paths then stop with an error toast.
     */
    private var coordinator: DlnaCastCoordinator? = null
    /**
     * Holds only the latest scan coroutine; startSearch and onDestroyView cancel it.
     */
    private var searchJob: Job? = null

    /** 防止并发连接 / 连接中重复点击 */
    internal val connectInFlight = AtomicBoolean(false)

    /**
     * 每次发起扫描递增，用于丢弃已被取消或已被新搜索覆盖的旧 [searchJob] 结果。
     */
    internal val discoverSessionId = AtomicInteger(0)

    /** 待权限回调后使用的扫描参数（Android 13+ 无附近 WLAN 设备权限时） */
    private var pendingQuickAfterPermission: Boolean = false
    /**
     * Written by startSearch just before the permission request and read back in the permission
     * callback, so the callback can repeat the same scan choice.
     */
    private var pendingMergeWithCache: Boolean = true

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires.
     */
    private val requestNearbyWifiLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!isAdded) return@registerForActivityResult
            if (granted) {
                // On grant, runs the scan that startSearch postponed, with the parameters it
                // stored.
                runDiscover(pendingQuickAfterPermission, pendingMergeWithCache)
            } else {
                // On denial, shows the same idle footer as a finished scan, with the denial text
                // in the empty view and the list hidden.
                footerSpinner.visibility = View.GONE
                research.visibility = View.VISIBLE
                footerText.text = getString(R.string.dlna_research)
                empty.visibility = View.VISIBLE
                empty.text = getString(R.string.dlna_nearby_permission_denied)
                rv.visibility = View.GONE
                ToastUtil.error(getString(R.string.dlna_nearby_permission_denied))
            }
        }

    /**
     * Every row tap goes through onPickCastDevice, which splits AirPlay rows from DLNA rows.
     */
    private val adapter = CastDeviceRowsAdapter { item -> onPickCastDevice(item) }
    private lateinit var rv: RecyclerView
    private lateinit var empty: TextView
    private lateinit var footerText: TextView
    private lateinit var footerSpinner: ProgressBar
    private lateinit var research: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coordinator = parentFragment as? DlnaCastCoordinator
            ?: activity as? DlnaCastCoordinator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless style, together with the MATCH_PARENT window set in onStart, makes the
        // root view cover the whole screen, so a tap on it can act as "tap outside".
        setStyle(STYLE_NO_FRAME, R.style.Theme_DlnaSearchDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dlna_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (coordinator == null) {
            ToastUtil.error(getString(R.string.dlna_toast_no_coordinator))
            dismissAllowingStateLoss()
            return
        }
        // 点击空白区关闭；点卡片内不关闭
        view.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.iv_dlna_close).setOnClickListener { dismissAllowingStateLoss() }
        // This empty listener consumes taps on the card so they never reach the root view's
        // dismiss listener.
        view.findViewById<CardView>(R.id.dlna_search_card).setOnClickListener { }
        rv = view.findViewById(R.id.rv_dlna_devices)
        empty = view.findViewById(R.id.tv_dlna_empty)
        footerText = view.findViewById(R.id.tv_dlna_footer)
        footerSpinner = view.findViewById(R.id.pb_dlna_search)
        research = view.findViewById(R.id.tv_dlna_research)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        research.setOnClickListener { startSearch(forceFullRescan = true) }
        // The first search is not forced, so a recent cache on the same network can give a quick
        // refresh.
        startSearch(forceFullRescan = false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Strips the quotes from the SSID and returns null for a blank value or for any value starting
     * with '<', such as "<unknown ssid>". runCatching turns an exception from connectionInfo into
     * an empty string and so into null. Example: "\"Office\"" becomes Office.
     */
    private fun currentWifiSsid(ctx: Context): String? {
        val wm = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return null
        @Suppress("DEPRECATION")
        val raw = runCatching {
            wm.connectionInfo?.ssid?.trim('"')
        }.getOrNull().orEmpty()
        return raw.takeIf { it.isNotBlank() && !it.equals("<unknown ssid>", true) && !it.startsWith('<') }
    }

    private fun startSearch(forceFullRescan: Boolean) {
        if (coordinator == null) {
            ToastUtil.error(getString(R.string.dlna_toast_no_coordinator))
            dismissAllowingStateLoss()
            return
        }
        // Cancelling is not enough on its own; a result that is already in flight is also dropped
        // by the discoverSessionId check in runDiscover.
        searchJob?.cancel()
        val app = requireContext().applicationContext
        val ssid = currentWifiSsid(app)
        // Quick mode needs a non-forced search and a cache that the cache itself accepts for this
        // SSID within QUICK_REFRESH_MAX_AGE_MS (30 × 60 × 1000 = 1,800,000 ms).
        val useQuick = !forceFullRescan &&
            DlnaLastDiscoveryCache.canUseForQuickRefresh(ssid, QUICK_REFRESH_MAX_AGE_MS)

        if (useQuick) {
            // Quick mode shows the cached devices at once while the shorter scan runs.
            adapter.submit(DlnaLastDiscoveryCache.getDevices())
            empty.visibility = View.GONE
            rv.visibility = View.VISIBLE
            footerText.text = getString(R.string.dlna_searching_quick)
        } else {
            adapter.submit(emptyList())
            empty.visibility = View.GONE
            rv.visibility = View.VISIBLE
            footerText.text = getString(R.string.dlna_searching)
        }
        footerSpinner.visibility = View.VISIBLE
        research.visibility = View.GONE

        // NEARBY_WIFI_DEVICES 仅在 Android 13 及以上存在
        val needNearby = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.NEARBY_WIFI_DEVICES
            ) != PackageManager.PERMISSION_GRANTED

        // The scan is postponed until the permission callback, so both scan parameters are saved
        // first.
        if (needNearby) {
            pendingQuickAfterPermission = useQuick
            pendingMergeWithCache = !forceFullRescan
            requestNearbyWifiLauncher.launch(Manifest.permission.NEARBY_WIFI_DEVICES)
            return
        }
        pendingQuickAfterPermission = false
        pendingMergeWithCache = !forceFullRescan
        runDiscover(useQuick, !forceFullRescan)
    }

    /** 扫描过程中的临时结果：只展示已有行时才刷新列表与底部文案。 */
    internal fun showInterimSearchUi(rows: List<CastDiscoveredDevice>, footerResId: Int) {
        // Ignoring empty interim results keeps the cached rows from a quick refresh on screen
        // until something is found.
        if (rows.isEmpty()) return
        adapter.submit(rows)
        empty.visibility = View.GONE
        rv.visibility = View.VISIBLE
        footerText.text = getString(footerResId)
    }

    /**
     * 临时列表：上一轮的 DLNA 设备 + 本轮新发现的 AirPlay + 上一轮中未被新结果覆盖（按 host:port）的 AirPlay。
     */
    internal fun buildInterimCastList(
        previous: List<CastDiscoveredDevice>,
        freshAirHints: List<DlnaMdnsDiscovery.AirPlayHint>
    ): List<CastDiscoveredDevice> {
        // Passing an empty DLNA list means only AirPlay entries come back from the fresh hints.
        val freshAir = DlnaSsdpDiscovery.combineDlnaAndAirPlay(emptyList(), freshAirHints)
            .filterIsInstance<CastDiscoveredDevice.AirPlayReceiver>()
        val freshKeys = freshAir.map { "${it.host}:${it.port}" }.toSet()
        val previousDlna = previous.filterIsInstance<CastDiscoveredDevice.DlnaRenderer>()
        val keptAir = previous.filterIsInstance<CastDiscoveredDevice.AirPlayReceiver>()
            .filter { !freshKeys.contains("${it.host}:${it.port}") }
        // DLNA renderers come first, then fresh AirPlay receivers, then earlier AirPlay receivers
        // that were not replaced.
        return buildList {
            addAll(previousDlna)
            addAll(freshAir)
            addAll(keptAir)
        }
    }

    private fun runDiscover(quickRefresh: Boolean, mergeWithCache: Boolean) {
        if (coordinator == null) return
        val app = requireContext().applicationContext
        val ssid = currentWifiSsid(app)
        // A quick refresh scans for 7500 ms and a full scan for 11000 ms.
        val discoverMs = if (quickRefresh) QUICK_DISCOVER_MS else FULL_DISCOVER_MS
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            // The ID is taken inside the coroutine, so once it increments, every older session
            // fails its checks against discoverSessionId.
            val mySession = discoverSessionId.incrementAndGet()
            if (!mergeWithCache) {
                // A forced rescan first waits 280 ms so the cancelled earlier scan can finish
                // before the new one starts.
                delay(RESYNC_DELAY_AFTER_CANCEL_MS)
            }
            // At most one of these lists is filled. The merge list feeds the merge step; the
            // filter list is only a fallback for an empty forced rescan.
            val priorForFilter =
                if (!mergeWithCache) DlnaLastDiscoveryCache.getDevices() else emptyList()
            val priorForMerge = if (mergeWithCache) DlnaLastDiscoveryCache.getDevices() else emptyList()
            // SSDP renderers and AirPlay receivers are searched side by side; each one found
            // refreshes the interim list while this session is current.
            val found = withContext(Dispatchers.IO) {
                runDiscoverList(discoverMs, priorForMerge, app, mySession)
            }
            if (!isAdded) return@launch
            // The result is dropped if the dialog is detached or a newer search has started since
            // this one began.
            if (discoverSessionId.get() != mySession) return@launch
            val displayed = DlnaLastDiscoveryCache.mergePruneAndFinalize(
                priorForMerge,
                found,
                quickRefresh,
                mergeWithCache
            )
            footerSpinner.visibility = View.GONE
            research.visibility = View.VISIBLE
            footerText.text = getString(R.string.dlna_research)
            // A non-empty result replaces the cache for this SSID. The toast tells the user that a
            // quick scan found nothing and only cached rows are shown.
            if (displayed.isNotEmpty()) {
                DlnaLastDiscoveryCache.update(displayed, ssid)
                empty.visibility = View.GONE
                rv.visibility = View.VISIBLE
                adapter.submit(displayed)
                if (found.isEmpty() && priorForMerge.isNotEmpty()) {
                    ToastUtil.info(getString(R.string.dlna_toast_quick_refresh_empty))
                }
            } else if (!mergeWithCache && found.isEmpty() && priorForFilter.isNotEmpty() &&
                discoverSessionId.get() == mySession
            ) {
                // 重新搜索为空时保留上一轮结果
                empty.visibility = View.GONE
                rv.visibility = View.VISIBLE
                adapter.submit(priorForFilter)
                ToastUtil.info(getString(R.string.dlna_toast_rescan_empty_kept))
            } else {
                // Otherwise the cache is cleared for this SSID and the empty view is shown.
                DlnaLastDiscoveryCache.update(emptyList(), ssid)
                empty.visibility = View.VISIBLE
                rv.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val TAG = "DlnaSearchDialog"
        private const val QUICK_REFRESH_MAX_AGE_MS = 30L * 60L * 1000L
        private const val QUICK_DISCOVER_MS = 7500L
        private const val FULL_DISCOVER_MS = 11000L
        /** 强制重新搜索前，等待被取消的上一轮扫描收尾。 */
        private const val RESYNC_DELAY_AFTER_CANCEL_MS = 280L

        fun show(fm: FragmentManager) {
            // Does nothing if a dialog with this tag is already in the fragment manager, so
            // repeated calls open only one dialog.
            if (fm.findFragmentByTag(TAG) != null) return
            DlnaSearchDialogFragment().show(fm, TAG)
        }
    }

    private fun onPickCastDevice(item: CastDiscoveredDevice) {
        when (item) {
            is CastDiscoveredDevice.AirPlayReceiver -> onPickAirPlayDevice(item)
            is CastDiscoveredDevice.DlnaRenderer -> onPickDlnaDevice(item.device)
        }
    }

    private fun onPickAirPlayDevice(device: CastDiscoveredDevice.AirPlayReceiver) {
        // compareAndSet lets only one connection start at a time. Each early return below resets
        // the flag, while the launch path leaves it set and passes this fragment to the connect
        // object.
        if (!connectInFlight.compareAndSet(false, true)) return
        val c = coordinator ?: run {
            connectInFlight.set(false)
            ToastUtil.error(getString(R.string.dlna_toast_no_coordinator))
            return
        }
        val url = c.dlnaPlayUrl
        if (url.isNullOrBlank()) {
            connectInFlight.set(false)
            ToastUtil.error(getString(R.string.dlna_toast_no_url))
            return
        }
        if (c.dlnaOverlayAnchor() == null) {
            connectInFlight.set(false)
            ToastUtil.error(getString(R.string.dlna_toast_no_overlay))
            return
        }
        // The connection runs in the coordinator's lifecycle scope, not this fragment's view
        // scope, so closing the dialog does not cancel it.
        c.dlnaLifecycleOwner.lifecycleScope.launch {
            AirPlayConnect(device, url, this@DlnaSearchDialogFragment, c)()
        }
    }

    private fun onPickDlnaDevice(device: DlnaDevice) {
        // Same guards as the AirPlay path: one connection at a time, and a coordinator, a
        // non-blank play URL and an overlay anchor are all required.
        if (!connectInFlight.compareAndSet(false, true)) return
        val c = coordinator ?: run {
            connectInFlight.set(false)
            ToastUtil.error(getString(R.string.dlna_toast_no_coordinator))
            return
        }
        val url = c.dlnaPlayUrl
        if (url.isNullOrBlank()) {
            connectInFlight.set(false)
            ToastUtil.error(getString(R.string.dlna_toast_no_url))
            return
        }
        if (c.dlnaOverlayAnchor() == null) {
            connectInFlight.set(false)
            ToastUtil.error(getString(R.string.dlna_toast_no_overlay))
            return
        }
        c.dlnaLifecycleOwner.lifecycleScope.launch {
            DlnaConnect(device, url, this@DlnaSearchDialogFragment, c)()
        }
    }

    override fun onDestroyView() {
        // Stops any scan still running before the view, and the widgets the scan updates, go away.
        searchJob?.cancel()
        super.onDestroyView()
    }
}
