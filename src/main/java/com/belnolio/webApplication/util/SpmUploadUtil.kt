/*
 * Builds and sends SPM tracking events for app lifecycle, page enter and leave, exposure, clicks
 * and errors through VisionTripApplication.spmViewModelInstance, and builds the common device and
 * user parameters handed to H5 pages over the bridge. Each event method creates a SpmEventsBean
 * and stamps base fields. It then resolves cnt, ref and pre positions through SpmContextManager,
 * prefixes them with spmAPP, and merges caller args over the current page args. Args normalization
 * flattens nested payloads, aligns alias keys and drops null or blank values. The client IP comes
 * from a public-IP cache with a 10-second TTL and falls back to the local address.
 */
package com.belnolio.webApplication.util

import android.os.Build
import android.util.ArrayMap
import android.webkit.WebSettings
import com.priredex.network.net.NetworkUtil
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.spm.ErrorInfo
import com.priredex.network.net.bean.spm.ErrorPushBean
import com.priredex.network.net.bean.spm.SpmCommonBean
import com.priredex.network.net.bean.spm.SpmEntity
import com.priredex.network.net.bean.spm.SpmEventsBean
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.priredex.network.net.util.DeviceIdUtil
import com.belnolio.comon.util.AppUtil
import com.belnolio.comon.util.JsonUtil
import com.belnolio.comon.util.SPUtils
import com.belnolio.comon.util.SizeUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.application.VisionTripApplication
import okhttp3.Headers
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The private constructor means callers use getInstance, so the event-id table, sessionId and the
 * public-IP cache are shared by everyone holding the returned instance.
 */
class SpmUploadUtil private constructor() {

    /**
     * Maps event ids to the label that fillEventBaseFields writes into event_type; any id missing
     * here produces an empty label.
     */
    private val mapEvent = ArrayMap<String, String>()

    /**
     * Default value for SpmCommonBean.source, used by getCommonInfo and by both bridge methods.
     */
    private val source = "belnolio_c"

    init {
        mapEvent["101"] = "自定义报错"
        mapEvent["102"] = "服务报错"
        mapEvent["103"] = "闪退/崩溃"
        mapEvent["1001"] = "APP进入前台"
        mapEvent["1002"] = "APP退到后台"
        mapEvent["2001"] = "页面曝光"
        mapEvent["2002"] = "页面进入"
        mapEvent["2003"] = "页面离开"
        mapEvent["2004"] = "页面点击"
        mapEvent["2005"] = "购买挂载商品"
        mapEvent["19999"] = "self_define"
    }

    /**
     * Builds a new bean on every call, so client_time is the call time. With the defaults, a stale
     * IP cache starts a background refresh and the current cached or local IP is returned at once.
     * With waitPublicIp true, the calling thread blocks on the endpoint requests before the bean
     * is finished.
     */
    fun getCommonInfo(
        sourceValue: String = source,
        resolvePublicIp: Boolean = true,
        waitPublicIp: Boolean = false
    ): SpmCommonBean {
        val spmCommonBean = SpmCommonBean().apply {
            client_time = System.currentTimeMillis().toString() // 客户端请求时间戳 毫秒
            utdid = DeviceIdUtil.getDeviceId()
            imei = ""
            imsi = ""
            brand = Build.BRAND
            device_model = Build.MODEL
            // Width comes first, with spaces around the x, for example "1080 x 2340".
            resolution = SizeUtil.getScreenW(AppUtil.getApplicationContext()).toString() + " x " + SizeUtil.getScreenH(AppUtil.getApplicationContext()).toString()
            os = "Android"
            os_version = Build.VERSION.RELEASE ?: ""
            carrier = DeviceIdUtil.getNetWorkOperatorName()
            equipment_id = DeviceIdUtil.getDeviceId()
            scene = DeviceIdUtil.startAppType
            network_type = NetworkUtil.getNetType(AppUtil.getApplicationContext()).value
            ua = buildUserAgent()
            client_ip = resolveClientIp(
                resolvePublicIp = resolvePublicIp,
                waitPublicIp = waitPublicIp
            )
            source = sourceValue
            version_code = "9.0.6"
            sdk_version = "0.0.1"
            user_id = ""
            // user_id starts empty, is replaced by the holder's userId when non-empty, and then by
            // userInfo.userId when non-empty, so userInfo takes precedence when both are present.
            val holderUserId = GlobalNetDataHolder.getInstance().userId
            if (ValidateUtils.isNotEmptyString(holderUserId)) {
                user_id = holderUserId
            }
            if (GlobalNetDataHolder.getInstance().userInfo != null) {
                val userInfo = GlobalNetDataHolder.getInstance().userInfo
                if (ValidateUtils.isNotEmptyString(userInfo.userId)) {
                    user_id = userInfo.userId
                }
                // The coordinates are only written (as empty strings) when userInfo exists;
                // otherwise they keep the bean's default.
                longitude = ""
                latitude = ""
            }
        }

        return spmCommonBean
    }

    /**
     * 将 SPM commonBean 转成 H5 可注入的同构 Map（字段名保持 snake_case）。
     */
    @JvmOverloads
    fun getSpmCommonParamsForBridge(
        resolvePublicIp: Boolean = true,
        waitPublicIp: Boolean = false
    ): Map<String, Any?> {
        // Serializing and parsing back gives map keys equal to the bean's JSON field names; if the
        // parse does not yield a map, an empty map is returned.
        val commonBean = getCommonInfo(source, resolvePublicIp = resolvePublicIp, waitPublicIp = waitPublicIp)
        val json = JsonUtil.toJson(commonBean)
        @Suppress("UNCHECKED_CAST")
        return JsonUtil.fromJson(json, MutableMap::class.java) as? MutableMap<String, Any?> ?: emptyMap()
    }

    /**
     * 注入给 H5 的完整 PageData：
     * - 前半区：Native 公共参数（spmCommonBean）
     * - 后半区：必须包含页面级 pageData（由 SpmContextManager 维护）
     */
    @JvmOverloads
    fun getSpmCommonParamsForBridgeWithPageContext(
        resolvePublicIp: Boolean = true,
        waitPublicIp: Boolean = false
    ): Map<String, Any?> {
        // Insertion order is kept: common parameters first, then page data, and a page key with
        // the same name as a common key overwrites it.
        val result = linkedMapOf<String, Any?>()
        result.putAll(
            getSpmCommonParamsForBridge(
                resolvePublicIp = resolvePublicIp,
                waitPublicIp = waitPublicIp
            )
        )
        val pageArgs = normalizeEventArgs(SpmContextManager.currentPageArgs())
        // Only String keys with non-null values are copied; if the page args do not normalize to a
        // map (for example null), the common parameters are returned alone.
        val pageDataMap = (pageArgs as? Map<*, *>)?.mapNotNull { entry ->
            val key = entry.key as? String ?: return@mapNotNull null
            val value = entry.value ?: return@mapNotNull null
            key to value
        }?.toMap() ?: return result
        result.putAll(pageDataMap)
        return result
    }

    /**
     * H5 setPageData 透传：记录为页面级 PageData。
     * 与当前页面参数合并，H5 传入的同名键覆盖原值。
     */
    fun applyH5PageDataForTrack(payload: Any?) {
        // A payload that does not normalize to a map is ignored, and the stored page args stay as
        // they were.
        val pageDataMap = (normalizeEventArgs(payload) as? Map<*, *>) ?: return
        // Existing page args go in first and H5 keys overwrite them: current {a:1, b:2} plus
        // payload {b:3} becomes {a:1, b:3}, which is normalized again before being stored.
        val merged = linkedMapOf<String, Any?>()
        (SpmContextManager.currentPageArgs() as? Map<*, *>)?.forEach { (k, v) ->
            if (k is String) merged[k] = v
        }
        pageDataMap.forEach { (k, v) ->
            if (k is String) merged[k] = v
        }
        SpmContextManager.updateCurrentPageArgs(normalizeEventArgs(merged))
    }

    /** 取 WebView 默认 UA，WebSettings 异常时降级为应用名拼接的 UA。 */
    private fun buildUserAgent(): String {
        // Any exception from WebSettings (for example, no WebView available) switches to a
        // hand-built string such as "AppName/9.0.6 (Android 13; Model)".
        return runCatching { WebSettings.getDefaultUserAgent(AppUtil.getApplicationContext()) }
            .getOrElse {
                val appName = AppUtil.getApplicationContext().applicationInfo.loadLabel(AppUtil.getApplicationContext().packageManager).toString()
                "$appName/9.0.6 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
            }
    }

    /** 对公网 IP 做短 TTL 缓存，避免高频事件重复探测。 */
    /** 解析客户端 IP，优先使用异步刷新的公网 IP，失败时回退内网 IP。 */
    private fun resolveClientIp(resolvePublicIp: Boolean, waitPublicIp: Boolean): String {
        // A refresh is due when the cache is blank or older than PUBLIC_IP_TTL_MS. Because
        // lastFetchAt starts at 0, the first call always qualifies.
        val now = System.currentTimeMillis()
        if (resolvePublicIp && (cachedPublicIp.isBlank() || now - lastFetchAt > PUBLIC_IP_TTL_MS)) {
            // The synchronous path stores the result only on success and stamps it with the time
            // taken before the request; on failure lastFetchAt is unchanged, so the next call
            // tries again.
            if (waitPublicIp) {
                fetchPublicIpSync()?.let {
                    cachedPublicIp = it
                    lastFetchAt = now
                }
            } else {
                // The asynchronous path returns the old value right away, so events built before
                // the first fetch finishes carry the local IP.
                fetchPublicIpAsync()
            }
        }
        return cachedPublicIp.ifBlank { NetworkUtil.getLocalIpAddress() }
    }

    /** 异步刷新公网 IP，不阻塞页面初始化与事件上报链路。 */
    private fun fetchPublicIpAsync() {
        // compareAndSet lets only one background fetch run at a time; concurrent callers return
        // without starting another thread.
        if (!isFetchingPublicIp.compareAndSet(false, true)) return
        Thread {
            try {
                fetchPublicIpSync()?.let {
                    cachedPublicIp = it
                    lastFetchAt = System.currentTimeMillis()
                }
            } finally {
                // Reset in finally, so a thrown exception cannot leave the flag stuck and block
                // later refreshes.
                isFetchingPublicIp.set(false)
            }
        }.start()
    }

    /** 同步请求公网 IP，按多端点顺序尝试并返回第一个合法 IPv4。 */
    private fun fetchPublicIpSync(): String? {
        // Tries the endpoints in list order. Any failure, such as a timeout, an I/O error or an
        // error status making inputStream throw, moves on to the next one. The worst case is four
        // endpoints, each with a 1.2 s connect and a 1.2 s read limit.
        for (endpoint in publicIpEndpoints) {
            val body = runCatching {
                val conn = (URL(endpoint).openConnection() as HttpURLConnection).apply {
                    connectTimeout = 1200
                    readTimeout = 1200
                    requestMethod = "GET"
                    useCaches = false
                }
                try {
                    conn.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    // Disconnect runs even when reading fails, so the connection is released
                    // before the next endpoint is tried.
                    conn.disconnect()
                }
            }.getOrNull() ?: continue
            // Takes the first IPv4-looking substring anywhere in the body, so a response with text
            // around the address still works; a body with no match falls through to the next
            // endpoint.
            val ip = ipv4Regex.find(body)?.value
            if (!ip.isNullOrBlank()) return ip
        }
        return null
    }

    /**
     * An unknown id returns "" rather than null, so event_type is never null after
     * fillEventBaseFields.
     */
    fun getEventTypeById(eventId: String): String {
        return mapEvent[eventId] ?: ""
    }

    /**
     * Application 进入前台/退到后台事件。
     */
    fun setApplicationLifecycleEvent(eventId: String) {
        // spm_cnt is the bare spmAPP value with no page path, and no ref or pre is set for
        // lifecycle events.
        val spmEventsBean = SpmEventsBean().apply {
            event_id = eventId
            fillEventBaseFields()
            spm_cnt = spmAPP
        }
        VisionTripApplication.spmViewModelInstance?.startUploadEvent(spmEventsBean)
    }


    /**
     * 普通曝光事件。
     * exposureStartTime 由调用方显式传入，表示曝光开始时间。
     * 当 spm 非空时，补充视频页范围字段并以当前时间作为 video_end_time。
     */
    fun setExposureEvent(
        spmPositionBean: SpmPositionBean,
        eventName: String,
        exposureStartTime: String,
        arg: Any? = null,
        spm: SpmEventsBean? = null
    ) {
        // A blank cntSpm is first replaced with "<currentPage>.0.0". Ref and pre then come from
        // fillRefAndPre rather than the trackPageIn or trackPageClickPush paths.
        val normalizedPosition = normalizeExposurePosition(spmPositionBean)
        val filled = SpmContextManager.fillRefAndPre(normalizedPosition)
        val spmEventsBean = SpmEventsBean().apply {
            event_id = "2001"
            event_name = eventName
            fillEventBaseFields()
            // Each non-empty position value is prefixed with spmAPP and a dot; empty values leave
            // the field unset.
            if (ValidateUtils.isNotEmptyString(filled.cntSpm)) spm_cnt = "$spmAPP.${filled.cntSpm}"
            if (ValidateUtils.isNotEmptyString(filled.refSpm)) spm_ref = "$spmAPP.${filled.refSpm}"
            if (ValidateUtils.isNotEmptyString(filled.preSpm)) spm_pre = "$spmAPP.${filled.preSpm}"
            this.exposure_start_time = exposureStartTime
            // One timestamp is reused for exposure_end_time, video_end_time and sum_play_time, so
            // the three agree.
            val endTime = System.currentTimeMillis()
            this.exposure_end_time = endTime.toString()
            args = mergeWithCurrentPageArgs(arg)

            if (spm != null) {
                video_load_start_time = spm.video_load_start_time
                video_load_end_time = spm.video_load_end_time
                video_start_time = spm.video_start_time
                video_end_time = endTime.toString()
                max_play_time = spm.max_play_time
                if (ValidateUtils.isNotEmptyString(spm.video_start_time)) {
                    sum_play_time = ((endTime - spm.video_start_time!!.toDouble()) / 1000).toString()
                }
                // Non-empty spm.args replace the caller's arg; otherwise the args merged from arg
                // above are kept.
                if (ValidateUtils.isNotEmptyObjectOrString(spm.args)) {
                    args = mergeWithCurrentPageArgs(spm.args)
                }
            }
        }
        VisionTripApplication.spmViewModelInstance?.startUploadEvent(spmEventsBean)
    }


    /**
     * 页面打开埋点。
     */
    fun setPageOpenEvent(
        spmPositionBean: SpmPositionBean,
        arg: Any? = null
    ) {
        // The page name comes from cntSpm. When it is non-empty, trackPageIn records the entry
        // with this timestamp; when it is empty, positions are only resolved.
        val now = System.currentTimeMillis().toString()
        val pageName = resolvePageName(spmPositionBean)
        val filled = if (pageName.isNotEmpty()) {
            SpmContextManager.trackPageIn(pageName, now)
        } else {
            SpmContextManager.fillRefAndPre(spmPositionBean)
        }
        val spmEventsBean = SpmEventsBean().apply {
            event_id = "2002"
            event_name = "页面进入"
            fillEventBaseFields()
            if (ValidateUtils.isNotEmptyString(filled.cntSpm)) spm_cnt = "$spmAPP.${filled.cntSpm}"
            if (ValidateUtils.isNotEmptyString(filled.refSpm)) spm_ref = "$spmAPP.${filled.refSpm}"
            if (ValidateUtils.isNotEmptyString(filled.preSpm)) spm_pre = "$spmAPP.${filled.preSpm}"
        }
        // Normalized args replace the current page args before upload, so later exposure, click
        // and leave events on this page merge with them. Page-open args are not merged with the
        // previous page's args.
        val normalizedArgs = normalizeEventArgs(arg)
        SpmContextManager.updateCurrentPageArgs(normalizedArgs)
        spmEventsBean.args = normalizedArgs
        VisionTripApplication.spmViewModelInstance?.startUploadEvent(spmEventsBean)
    }

    /**
     * 页面关闭埋点。
     * 外部传入 openTime；离开时间使用当前时间。
     */
    fun setPageCloseEvent(
        spmPositionBean: SpmPositionBean,
        openTime: String,
        arg: Any? = null
    ) {
        // When the page name resolves, trackPageOut supplies the open and leave times. Otherwise a
        // context is built from the caller's openTime, the current time and positions from
        // fillRefAndPre.
        val now = System.currentTimeMillis().toString()
        val pageName = resolvePageName(spmPositionBean)
        val ctx = if (pageName.isNotEmpty()) {
            SpmContextManager.trackPageOut(pageName, now)
        } else {
            SpmContextManager.PageTrackContext(
                position = SpmContextManager.fillRefAndPre(spmPositionBean),
                openTime = openTime,
                leaveTime = now
            )
        }
        val spmEventsBean = SpmEventsBean().apply {
            event_id = "2003"
            event_name = "页面离开"
            fillEventBaseFields()
            // Falls back to the caller's openTime when the tracked context has no open time.
            open_time = if (ctx.openTime.isNotEmpty()) ctx.openTime else openTime
            leave_time = ctx.leaveTime
            if (ValidateUtils.isNotEmptyString(ctx.position.cntSpm)) spm_cnt = "$spmAPP.${ctx.position.cntSpm}"
            if (ValidateUtils.isNotEmptyString(ctx.position.refSpm)) spm_ref = "$spmAPP.${ctx.position.refSpm}"
            if (ValidateUtils.isNotEmptyString(ctx.position.preSpm)) spm_pre = "$spmAPP.${ctx.position.preSpm}"
            // The current page args are merged in but not cleared here.
            args = mergeWithCurrentPageArgs(arg)
        }
        VisionTripApplication.spmViewModelInstance?.startUploadEvent(spmEventsBean)
    }

    /**
     * 页面点击埋点。
     */
    fun setClickEvent(
        spmPositionBean: SpmPositionBean,
        eventName: String,
        arg: Any?,
        isClosePage: Boolean = false
    ) {
        // Forwards with event id "2004" to the general overload below; naming eventId selects that
        // overload.
        setClickEvent(
            spmPositionBean = spmPositionBean,
            eventName = eventName,
            arg = arg,
            eventId = "2004",
            isClosePage = isClosePage
        )
    }


    /**
     * 报错事件
     */
    fun setErrorEvent(errorMsg: String, eventId: String) {
        // Only the event id and base fields are set on this event.
        val spmEventsBean = SpmEventsBean().apply {
            this.event_id = eventId
            fillEventBaseFields()
        }
        VisionTripApplication.spmViewModelInstance?.startUploadEvent(spmEventsBean)
    }

    // 超时报错
    fun setTimeOutEvent(
        errorMsg: String,
        headers: Headers,
        reqUrl: String,
        reqBody: String,
        requestTime: String,
        responseTime: String,
        reqTimeNumber: String
    ){
        // Headers are flattened into a map, so a repeated header name keeps only its last value.
        val resHeader = HashMap<String, String>()
        for (header in headers) {
            resHeader[header.first] = header.second
        }
        val errorPushBean = ErrorPushBean()
        val errorInfo = ErrorInfo().apply {
            data = errorMsg
            this.resHeader = resHeader
            storeID = "0"
            this.reqUrl = reqUrl
            this.reqBody = reqBody
            this.requestTime = requestTime
            this.responseTime = responseTime
            this.reqTimeNumber = reqTimeNumber
        }
        // errorInfo and userInfo are stored as JSON strings inside the push bean. getCommonInfo
        // runs with its defaults, so it may start a background IP refresh.
        errorPushBean.errorInfo = JsonUtil.toJson(errorInfo)

        errorPushBean.userInfo = JsonUtil.toJson(getCommonInfo())
        errorPushBean.errorType = "2"
        VisionTripApplication.spmViewModelInstance?.startErrorEvent(errorPushBean)
    }
    // 网络类型报错
    fun setNetErrorEvent(
        errorMsg: String,
        headers: Headers,
        reqUrl: String,
        reqBody: String,
    ){
        // Same shape as the timeout report without the timing fields, also with errorType "2".
        val resHeader = HashMap<String, String>()
        for (header in headers) {
            resHeader[header.first] = header.second
        }
        val errorPushBean = ErrorPushBean()
        val errorInfo = ErrorInfo().apply {
            data = errorMsg
            this.resHeader = resHeader
            storeID = "0"
            this.reqUrl = reqUrl
            this.reqBody = reqBody
        }
        errorPushBean.errorInfo = JsonUtil.toJson(errorInfo)
        errorPushBean.userInfo = JsonUtil.toJson(getCommonInfo())
        errorPushBean.errorType = "2"
        VisionTripApplication.spmViewModelInstance?.startErrorEvent(errorPushBean)
    }
    // 仅携带报错信息的错误上报（errorType 为 1）
    fun setNetErrorEvent(
        errorMsg: String
    ){
        // Carries only the message and storeID, with errorType "1".
        val errorPushBean = ErrorPushBean()
        val errorInfo = ErrorInfo().apply {
            data = errorMsg
            storeID = "0"
        }
        errorPushBean.errorInfo = JsonUtil.toJson(errorInfo)
        errorPushBean.userInfo = JsonUtil.toJson(getCommonInfo())
        errorPushBean.errorType = "1"
        VisionTripApplication.spmViewModelInstance?.startErrorEvent(errorPushBean)
    }

    fun setClickEvent(
        spmPositionBean: SpmPositionBean,
        eventName: String,
        arg: Any?,
        eventId: String = "2004",
        isClosePage: Boolean = false
    ) {
        // A blank cntSpm is replaced with "<currentPage>.0.0". Only plain "2004" clicks that do
        // not close the page go through trackPageClickPush; other ids and closing clicks resolve
        // positions through fillRefAndPre.
        val normalizedPosition = normalizeClickPosition(spmPositionBean)
        val filled = if (eventId == "2004" && !isClosePage) {
            SpmContextManager.trackPageClickPush(normalizedPosition)
        } else {
            SpmContextManager.fillRefAndPre(normalizedPosition)
        }

        val spmEventsBean = SpmEventsBean().apply {
            this.event_id = eventId
            this.event_name = eventName
            fillEventBaseFields()
            if (ValidateUtils.isNotEmptyString(filled.cntSpm)) this.spm_cnt = "$spmAPP.${filled.cntSpm}"
            if (ValidateUtils.isNotEmptyString(filled.refSpm)) this.spm_ref = "$spmAPP.${filled.refSpm}"
            if (ValidateUtils.isNotEmptyString(filled.preSpm)) this.spm_pre = "$spmAPP.${filled.preSpm}"
            // For "2004" clicks, missing element_name, element_type and element_key are filled,
            // with "button" as the type and eventName as the content.
            this.args = mergeWithCurrentPageArgs(arg).let {
                if (eventId == "2004") {
                    ensureClickElementArgs(
                        argsAny = it,
                        elementType = "button",
                        elementContent = eventName,
                        cntSpm = filled.cntSpm.orEmpty()
                    )
                } else {
                    it
                }
            }
        }
        // On a page-closing click, a SpmPositionBean built from the filled cnt and ref values is
        // saved through SPUtils under the "SpmPositionBean" key before the upload.
        if (eventId == "2004") {
            if (isClosePage) {
                val saveEntry = SpmPositionBean("", filled.cntSpm, filled.refSpm)
                SPUtils.getInstance().savaObject(AppUtil.getApplicationContext(),
                    "SpmPositionBean"
                    , "SpmPositionBean"
                    , saveEntry)
            }
        }
        VisionTripApplication.spmViewModelInstance?.startUploadEvent(spmEventsBean)
    }

    // 生成携带 spm_ref / spm_pre 的 SPM 参数 JSON
    fun getAppSpmParam(spmRef: String = "", spmPre: String = ""): String {
        // Both inputs have any leading "spmAPP." removed, so prefixed and bare values are accepted
        // alike. They are recorded through updatePreModel and prefixed again in the output.
        val normalizedRef = normalizeSpmValueWithoutSite(spmRef)
        val normalizedPre = normalizeSpmValueWithoutSite(spmPre)
        SpmContextManager.updatePreModel(normalizedRef, normalizedPre)
        val common = getCommonInfo()
        // The single event carries only spm_ref and spm_pre; blank inputs leave these fields
        // unset.
        val spmEventsBean = SpmEventsBean().apply {
            if (ValidateUtils.isNotEmptyString(normalizedRef)) this.spm_ref = "$spmAPP.${normalizedRef}"
            if (ValidateUtils.isNotEmptyString(normalizedPre)) this.spm_pre = "$spmAPP.${normalizedPre}"
        }
        val eventList = arrayListOf<SpmEventsBean>()
        eventList.add(spmEventsBean)

        val spmEntity = SpmEntity().apply {
            this.common = common
            this.events = eventList
        }

        // Returns a JSON SpmEntity holding the common info and a one-element event list, rather
        // than uploading anything.
        return JsonUtil.toJson(spmEntity)
    }

    // 自动点击埋点
    fun setClickAutoEvent(
        element_type:String,
        element_id:String,
        element_content:String,
        activityName:String,
        fragmentName:String,
        arg: Any? = null
    ) {
        val spmEventsBean = SpmEventsBean().apply {
            event_id = "2004"
            event_name = element_content
            fillEventBaseFields()
            activity_name = activityName
            fragment_name = fragmentName
        }

        // Keeps only String keys; a non-map arg gives an empty map here but is still used below as
        // a fallback.
        val argsMap = (arg as? Map<*, *>)
            ?.mapNotNull { (k, v) ->
                val key = k as? String ?: return@mapNotNull null
                key to v
            }
            ?.toMap()
            .orEmpty()

        // The cnt comes from the spm_page, spm_area and spm_points spec or from destId. For
        // example, destId "btn_share" on page "home" gives "home.toolbar.content_share". Otherwise
        // it falls back to "<page>.cell.content_open", with "app_root" when no page is known.
        val clickSpm = resolveClickCntFromSpec(argsMap)
        val pageName = currentTrackPageName().ifEmpty { "app_root" }
        val spmPositionBean = SpmPositionBean(clickSpm ?: "$pageName.cell.content_open")
        // Auto clicks always use trackPageClickPush, unlike setClickEvent, which switches on the
        // event id and close flag.
        val filled = SpmContextManager.trackPageClickPush(spmPositionBean)

        if (ValidateUtils.isNotEmptyString(filled.cntSpm)) spmEventsBean.spm_cnt = "$spmAPP.${filled.cntSpm}"
        if (ValidateUtils.isNotEmptyString(filled.refSpm)) spmEventsBean.spm_ref = "$spmAPP.${filled.refSpm}"
        if (ValidateUtils.isNotEmptyString(filled.preSpm)) spmEventsBean.spm_pre = "$spmAPP.${filled.preSpm}"

        spmEventsBean.element_type = element_type
        spmEventsBean.element_id = element_id

        // Sanitized args (spec keys removed) are used when non-empty; otherwise the raw arg goes
        // through, which may be a non-map object resolved later.
        val sanitizedArgs = sanitizeClickArgs(argsMap).takeIf { it.isNotEmpty() }
        val finalArgs = mergeWithCurrentPageArgs(sanitizedArgs ?: arg)
        spmEventsBean.args = ensureClickElementArgs(
            argsAny = finalArgs,
            elementType = element_type,
            elementContent = element_content,
            cntSpm = filled.cntSpm.orEmpty()
        )
        VisionTripApplication.spmViewModelInstance?.startUploadEvent(spmEventsBean)
    }

    /**
     * Returns null unless both area and points resolve and a page name is known; an explicit
     * spm_page overrides the current page.
     */
    private fun resolveClickCntFromSpec(args: Map<String, Any?>): String? {
        val area = resolveArea(args)
        val points = resolvePoints(args)
        if (area.isEmpty() || points.isEmpty()) return null

        val specifiedPage = args["spm_page"]?.toString()?.trim().orEmpty()
        val pageName = specifiedPage.ifEmpty { currentTrackPageName() }
        if (pageName.isEmpty()) return null
        return "$pageName.$area.$points"
    }

    /**
     * Treats the "unknown" name from SpmContextManager as having no page, so callers can fall back
     * with ifEmpty.
     */
    private fun currentTrackPageName(): String {
        val pageName = SpmContextManager.currentPageName().trim()
        return if (pageName == "unknown") "" else pageName
    }

    /**
     * Null stays null. Non-map objects go through SpmBusinessArgsResolver and are returned
     * unchanged if that does not produce a map.
     */
    private fun normalizeEventArgs(rawArgs: Any?): Any? {
        if (rawArgs == null) return null
        val payload = (rawArgs as? Map<*, *>)
            ?: (com.belnolio.webApplication.track.SpmBusinessArgsResolver.resolveItemArgs(rawArgs) as? Map<*, *>)
            ?: return rawArgs
        val flattened = flattenArgsPayload(payload)
        val normalized = linkedMapOf<String, Any?>()
        flattened.forEach { (k, v) -> normalized[k] = v }

        // Runs in order: flatten, align aliases, fill page_url, then compact. Because compaction
        // comes last, any blank values copied in by flattening are dropped.
        enrichContentAndMediaArgs(normalized)

        val pageUrl = normalized["page_url"]?.toString()?.trim().orEmpty()
        if (pageUrl.isEmpty()) {
            val fallbackUrl = normalized["url"]?.toString()?.trim().orEmpty()
            if (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://")) {
                normalized["page_url"] = fallbackUrl
            }
        }

        return compactArgs(normalized)
    }

    /**
     * 剔除值为 null 与空白字符串的键。
     */
    private fun compactArgs(source: LinkedHashMap<String, Any?>): LinkedHashMap<String, Any?> {
        // For example, {a:null, b:" ", c:0} becomes {c:0}; empty collections and non-string values
        // are kept.
        val out = LinkedHashMap<String, Any?>()
        source.forEach { (k, v) ->
            if (v == null) return@forEach
            if (v is String && v.isBlank()) return@forEach
            out[k] = v
        }
        return out
    }

    /**
     * 平铺：外层 + data / contentDataResponse / detail 等内层字段（内层覆盖外层同名键）。
     */
    private fun flattenArgsPayload(source: Map<*, *>): LinkedHashMap<String, Any?> {
        // Outer keys are copied first, including the nested containers themselves. Each nested
        // container's keys then overwrite them in array order, one level deep: {id:1, data:{id:2},
        // detail:{id:3}} gives id 3 and still holds data and detail.
        val out = linkedMapOf<String, Any?>()
        source.forEach { (k, v) ->
            if (k is String) out[k] = v
        }
        val nestedKeys = arrayOf("data", "contentDataResponse", "detail", "content", "article")
        for (nestedKey in nestedKeys) {
            val nested = source[nestedKey] ?: continue
            val nestedMap = (nested as? Map<*, *>)
                ?: (com.belnolio.webApplication.track.SpmBusinessArgsResolver.resolveItemArgs(nested) as? Map<*, *>)
                ?: continue
            nestedMap.forEach { (k, v) ->
                if (k is String) out[k] = v
            }
        }
        return out
    }

    /**
     * Page keys go in first and click or event keys overwrite them. If neither side yields a map,
     * the raw value is normalized on its own.
     */
    private fun mergeWithCurrentPageArgs(clickOrEventArgs: Any?, includeCurrentPageArgs: Boolean = true): Any? {
        val pageArgs = if (includeCurrentPageArgs) {
            toArgsMap(SpmContextManager.currentPageArgs())
        } else {
            null
        }
        val clickArgs = toArgsMap(clickOrEventArgs)
        if (pageArgs == null && clickArgs == null) {
            return normalizeEventArgs(clickOrEventArgs)
        }
        val merged = linkedMapOf<String, Any?>()
        pageArgs?.forEach { (k, v) ->
            if (k is String) merged[k] = v
        }
        // 页面级默认补充；点击级字段覆盖
        clickArgs?.forEach { (k, v) ->
            if (k is String) merged[k] = v
        }
        return normalizeEventArgs(merged)
    }

    /**
     * Returns a map directly, a map resolved from a business object, or null when neither applies.
     */
    private fun toArgsMap(source: Any?): Map<*, *>? {
        if (source == null) return null
        return (source as? Map<*, *>)
            ?: (com.belnolio.webApplication.track.SpmBusinessArgsResolver.resolveItemArgs(source) as? Map<*, *>)
    }

    /**
     * 点击事件参数补齐：
     * - element_name：缺省时优先 destName，其次 elementContent
     * - element_type：缺省时使用调用方传入的 elementType
     * - element_key：缺省时优先 cntSpm 末段（非 0），其次由 spm_points/destId 推导，最后 content_open
     * - app_root 下的 content_open 点击，element_name 改为“打开内容”
     */
    private fun ensureClickElementArgs(
        argsAny: Any?,
        elementType: String,
        elementContent: String,
        cntSpm: String
    ): Any? {
        // A non-null, non-map value is returned untouched, without any element fields.
        val argsMap = when (argsAny) {
            null -> linkedMapOf<String, Any?>()
            is Map<*, *> -> linkedMapOf<String, Any?>().apply {
                argsAny.forEach { (k, v) ->
                    if (k is String) this[k] = v
                }
            }
            else -> return argsAny
        }

        val existingName = argsMap["element_name"]?.toString()?.trim().orEmpty()
        if (existingName.isEmpty()) {
            val fromDestName = argsMap["destName"]?.toString()?.trim().orEmpty()
            val resolvedName = fromDestName.ifEmpty { elementContent }
            if (resolvedName.isNotEmpty()) argsMap["element_name"] = resolvedName
        }

        // 调用方已显式传参时仅兜底，避免覆盖
        if (argsMap["element_type"]?.toString()?.trim().isNullOrEmpty()) {
            argsMap["element_type"] = elementType
        }

        if (argsMap["element_key"]?.toString()?.trim().isNullOrEmpty()) {
            // The key is the last cnt segment unless it is blank or "0". For
            // "home.toolbar.content_share" that is "content_share"; for "home.0.0" the tail "0" is
            // skipped, so it falls to resolvePoints, then to "content_open".
            val spmTail = cntSpm.substringAfterLast('.', "")
            val tailKey = spmTail.takeIf { it.isNotBlank() && it != "0" }
            val pointsKey = resolvePoints(argsMap).takeIf { it.isNotBlank() }
            argsMap["element_key"] = tailKey ?: pointsKey ?: "content_open"
        }

        // Points from the args win over the cnt tail. A cnt whose first segment is "app_root" with
        // points "content_open" (the setClickAutoEvent fallback) always gets this fixed
        // element_name, even over a caller-provided one.
        val spmTail = resolvePoints(argsMap).ifEmpty {
            cntSpm.substringAfterLast('.', "").takeIf { it.isNotBlank() && it != "0" }.orEmpty()
        }
        if (cntSpm.substringBefore(".", "") == "app_root" && spmTail == "content_open") {
            argsMap["element_name"] = "打开内容"
        }
        return argsMap
    }

    /**
     * Points are resolved before the spm_* keys are removed, so the spec survives as element_key.
     * element_name and element_key are only filled when their keys are absent (null), not when
     * blank.
     */
    private fun sanitizeClickArgs(raw: Map<String, Any?>): Map<String, Any?> {
        if (raw.isEmpty()) return emptyMap()
        val out = linkedMapOf<String, Any?>()
        raw.forEach { (k, v) -> out[k] = v }
        val pointsKey = resolvePoints(out).ifEmpty { null }
        listOf("spm_page", "spm_area", "spm_points").forEach { out.remove(it) }
        val destName = out["destName"]?.toString()?.trim().orEmpty()
        if (destName.isNotEmpty() && out["element_name"] == null) {
            out["element_name"] = destName
        }
        enrichContentAndMediaArgs(out)
        if (!pointsKey.isNullOrEmpty() && out["element_key"] == null) {
            out["element_key"] = pointsKey
        }
        return out
    }

    /**
     * 统一 content_id/resourceId、content_type/contentShowType、
     * userId/media_user_id、liveId/live_id 等别名（上报与扩展参数口径对齐）。
     */
    private fun enrichContentAndMediaArgs(args: LinkedHashMap<String, Any?>) {
        // Copies the trimmed string of whichever side is non-empty onto the empty side; when both
        // are set or both are empty, nothing changes.
        fun pair(primary: String, alias: String) {
            val p = args[primary]?.toString()?.trim().orEmpty()
            val a = args[alias]?.toString()?.trim().orEmpty()
            when {
                p.isNotEmpty() && a.isEmpty() -> args[alias] = p
                a.isNotEmpty() && p.isEmpty() -> args[primary] = a
            }
        }

        pair("resourceId", "content_id")
        pair("content_type", "contentShowType")
        pair("userId", "media_user_id")
        pair("userName", "media_user_name")
        pair("liveId", "live_id")
        pair("liveState", "live_state")
        pair("liveEntrySource", "live_entry_source")

        // The live id becomes the content id only when neither resourceId nor content_id has a
        // value after the pairing above.
        if (args["resourceId"]?.toString()?.trim().orEmpty().isEmpty() &&
            args["content_id"]?.toString()?.trim().orEmpty().isEmpty()
        ) {
            val liveId = args["live_id"]?.toString()?.trim().orEmpty()
                .ifEmpty { args["liveId"]?.toString()?.trim().orEmpty() }
            if (liveId.isNotEmpty()) {
                args["content_id"] = liveId
                args["resourceId"] = liveId
            }
        }

        val showType = args["content_type"]?.toString()?.trim().orEmpty()
            .ifEmpty { args["contentShowType"]?.toString()?.trim().orEmpty() }
        // For LIVE content (case-insensitive), both live id keys are filled, falling back through
        // live_id, liveId, content_id and resourceId in that order.
        if (showType.equals("LIVE", ignoreCase = true)) {
            val liveId = args["live_id"]?.toString()?.trim().orEmpty()
                .ifEmpty { args["liveId"]?.toString()?.trim().orEmpty() }
                .ifEmpty { args["content_id"]?.toString()?.trim().orEmpty() }
                .ifEmpty { args["resourceId"]?.toString()?.trim().orEmpty() }
            if (liveId.isNotEmpty()) {
                args["live_id"] = liveId
                args["liveId"] = liveId
            }
        }

        // title is copied to content_name only when content_name is missing or blank.
        if (args["content_name"]?.toString()?.trim().orEmpty().isEmpty()) {
            val title = args["title"]?.toString()?.trim().orEmpty()
            if (title.isNotEmpty()) args["content_name"] = title
        }
    }

    /**
     * An explicit spm_area wins. Without a destId, a content id gives "cell", otherwise "".
     * Otherwise the lowercased destId is matched by substring in branch order and the first match
     * wins, so "play_next" gives "player_control" and "app_tab_home" gives "app_tab".
     */
    private fun resolveArea(raw: Map<String, Any?>): String {
        raw["spm_area"]?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        val destId = raw["destId"]?.toString()?.trim().orEmpty().lowercase()
        if (destId.isEmpty()) {
            return if (raw["content_id"]?.toString()?.isNotBlank() == true ||
                raw["resourceId"]?.toString()?.isNotBlank() == true
            ) "cell" else ""
        }
        return when {
            destId.contains("app_tab") -> "app_tab"
            destId.contains("tab_switch") || destId.startsWith("home_tab_") -> "page_tab"
            destId.contains("fullscreen") || destId.contains("cast") ||
                destId.contains("resolution") || destId.contains("speed") ||
                destId.contains("camera") -> "player"
            destId.contains("play_toggle") || destId.contains("play") ||
                destId.contains("next") || destId.contains("prev") ||
                destId.contains("mute") -> "player_control"
            destId.contains("content") || destId.contains("detail") ||
                destId.contains("cover") -> "cell"
            destId.contains("search") || destId.contains("back") -> "nav"
            destId.contains("share") || destId.contains("like") ||
                destId.contains("collect") || destId.contains("follow") ||
                destId.contains("shop") -> "toolbar"
            destId.contains("comment") -> "comment"
            else -> ""
        }
    }

    /**
     * Branch order matters: exit_fullscreen is checked before fullscreen, comment_close before
     * comment, and the specific play controls before the generic play check. So
     * "video_exit_fullscreen" gives "play_exit_fullscreen" and "btn_fullscreen" gives
     * "play_fullscreen".
     */
    private fun resolvePoints(raw: Map<String, Any?>): String {
        raw["spm_points"]?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        val destId = raw["destId"]?.toString()?.trim().orEmpty().lowercase()
        if (destId.isEmpty()) {
            return if (raw["content_id"]?.toString()?.isNotBlank() == true ||
                raw["resourceId"]?.toString()?.isNotBlank() == true
            ) "content_open" else ""
        }
        return when {
            destId.contains("tab_switch") || destId.startsWith("home_tab_") -> "page_tab_switch"
            destId.contains("exit_fullscreen") -> "play_exit_fullscreen"
            destId.contains("fullscreen") -> "play_fullscreen"
            destId.contains("cast") -> "play_cast"
            destId.contains("resolution") -> "play_resolution"
            destId.contains("speed") -> "play_speed"
            destId.contains("camera") -> "play_camera_switch"
            destId.contains("next") -> "play_next"
            destId.contains("prev") -> "play_prev"
            destId.contains("mute") || destId.contains("sound") -> "play_mute_toggle"
            destId.contains("comment_close") || destId.contains("mask_close") -> "close"
            destId.contains("play_toggle") || destId.contains("play") -> "play_toggle"
            destId.contains("content") || destId.contains("detail") ||
                destId.contains("cover") -> "content_open"
            destId.contains("search") -> "search_open"
            destId.contains("back") -> "back"
            destId.contains("share") -> "content_share"
            destId.contains("like") -> "content_like"
            destId.contains("collect") -> "content_collect"
            destId.contains("follow") -> "content_follow"
            destId.contains("comment") -> "content_comment"
            destId.contains("shop") -> "content_buy"
            else -> ""
        }
    }

    /**
     * "home.0.0" gives "home". Otherwise the text before the last ".0.0" is returned, or the whole
     * cnt when it has none, so "home.tab.1" stays "home.tab.1".
     */
    private fun resolvePageName(spmPositionBean: SpmPositionBean): String {
        val cnt = spmPositionBean.cntSpm?.trim().orEmpty()
        if (cnt.isEmpty()) return ""
        return if (cnt.endsWith(".0.0")) {
            cnt.removeSuffix(".0.0")
        } else {
            cnt.substringBeforeLast(".0.0", cnt)
        }
    }

    /**
     * A blank cntSpm becomes "<currentPage>.0.0"; when there is no current page, the copy keeps
     * the original blank value.
     */
    private fun normalizeClickPosition(spmPositionBean: SpmPositionBean): SpmPositionBean {
        if (spmPositionBean.cntSpm.orEmpty().trim().isNotEmpty()) {
            return spmPositionBean
        }

        // cntSpm 为空时兜底为当前页默认点击键
        val currentPageName = SpmContextManager.currentPageName()
        return spmPositionBean.copy(
            cntSpm = if (currentPageName.isNotEmpty()) "$currentPageName.0.0" else spmPositionBean.cntSpm
        )

    }

    /**
     * Same rule as for clicks: a blank exposure cnt is pointed at the current page's default
     * "<page>.0.0" key.
     */
    private fun normalizeExposurePosition(spmPositionBean: SpmPositionBean): SpmPositionBean {
        if (spmPositionBean.cntSpm.orEmpty().trim().isNotEmpty()) {
            return spmPositionBean
        }
        val currentPageName = SpmContextManager.currentPageName()
        return spmPositionBean.copy(
            cntSpm = if (currentPageName.isNotEmpty()) "$currentPageName.0.0" else spmPositionBean.cntSpm
        )
    }

    /**
     * Null or blank input gives ""; the "spmAPP." prefix is removed at most once.
     */
    private fun normalizeSpmValueWithoutSite(value: String?): String {
        val raw = value?.trim().orEmpty()
        if (raw.isEmpty()) return ""
        val prefix = "$spmAPP."
        return if (raw.startsWith(prefix)) raw.removePrefix(prefix) else raw
    }

    /**
     * event_id must be set before this runs, because event_type is derived from it; every caller
     * here sets event_id first. Each event gets a new dedup_id, while session_id is constant for
     * the instance.
     */
    private fun SpmEventsBean.fillEventBaseFields() {
        this.client_event_time = System.currentTimeMillis().toString()
        this.event_type = getEventTypeById(this.event_id)
        this.session_id = sessionId
        this.dedup_id = UUID.randomUUID().toString()
    }

    /**
     * Cache lifetime for the public IP, compared against lastFetchAt in resolveClientIp.
     */
    private val PUBLIC_IP_TTL_MS = 10 * 1000L // 10 秒
    /**
     * Queried in this order by fetchPublicIpSync; the first response containing an IPv4 address
     * wins.
     */
    private val publicIpEndpoints = listOf(
        "https://myip.ipip.net",
        "https://ddns.oray.com/checkip",
        "https://api.ip.sb/ip",
        "https://api.ipify.org?format=text"
    )
    /**
     * Each octet is limited to 0–255 by the alternation, and the word boundaries stop a match
     * inside longer digit runs.
     */
    private val ipv4Regex = Regex("\\b((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)\\b")
    private val isFetchingPublicIp = AtomicBoolean(false)
    /**
     * Generated once when the instance is created and shared by every event it sends.
     */
    private val sessionId = UUID.randomUUID().toString()
    /**
     * Written by the background fetch thread and read by callers, so both fields are volatile.
     */
    @Volatile
    private var cachedPublicIp: String = ""
    @Volatile
    private var lastFetchAt: Long = 0L
    /**
     * The leading segment added to every spm_cnt, spm_ref and spm_pre value, and the one stripped
     * by normalizeSpmValueWithoutSite.
     */
    private val spmAPP = "GansuTvApp2C"

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * instance.
         */
        private val sInstance: SpmUploadUtil by lazy { SpmUploadUtil() }

        @JvmStatic
        fun getInstance(): SpmUploadUtil = sInstance
    }
}
