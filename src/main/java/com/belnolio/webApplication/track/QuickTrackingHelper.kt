/*
 * Wraps the QT analytics SDK in one singleton that covers a two-step start-up, user context
 * syncing, global and page properties, and event reporting. The two start-up steps are preInit,
 * which runs before login, and initAfterPrivacyConsent, which runs after consent. Both init steps
 * and the lifecycle registration check a volatile flag once outside synchronized(this) and once
 * inside it, so repeated or concurrent calls run each setup once. After full init, a user-info
 * listener reruns syncUserContext whenever GlobalNetDataHolder reports a change. Every Map<String,
 * Any?> parameter passes through sanitizeProperties, and SDK entry points that may be absent are
 * found by reflection, with their exceptions caught.
 */
package com.belnolio.webApplication.track

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.quick.qt.analytics.MobclickAgent
import com.quick.qt.commonsdk.QtConfigure
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.priredex.network.net.util.DeviceIdUtil
import com.belnolio.comon.util.AppUtil
import java.lang.reflect.Modifier
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/**
 * 快速数据运营平台（QT / Quick Tracking）封装层
 *
 * 约束：
 *  - 属性 key：仅 `[A-Za-z0-9_]`，长度 ≤128
 *  - 初始化分两步：登录前 [preInit]，隐私同意后 [initAfterPrivacyConsent]
 */
object QuickTrackingHelper {

    // ==================== 配置常量 ====================

    private const val QT_APP_KEY_ANDROID = "YOUR_QT_APP_KEY_ANDROID"

    /**
     * 鸿蒙 AppKey（旧版）
     */
    private const val QT_APP_KEY_HARMONY_LEGACY = "YOUR_QT_APP_KEY_HARMONY_LEGACY"

    /**
     * 鸿蒙 AppKey（新版）
     */
    private const val QT_APP_KEY_HARMONY_NEXT = "YOUR_QT_APP_KEY_HARMONY_NEXT"

    /** 自定义上报域名 */
    private const val TRACK_DOMAIN = "https://track.example:8443/"

    /**
     * 用户档案事件名
     */
    private const val USER_PROFILE_EVENT = "\$\$_user_profile"

    /**
     * Matches the whole string against ASCII letters, digits and underscore, and isValidQtKey adds
     * the 1..128 length check. Example: "page_id" passes and "page-id" fails.
     */
    private val keyPattern: Pattern = Pattern.compile("^[A-Za-z0-9_]+$")

    /** 字段对比日志使用的基准 key */
    private val baselineKeys: List<String> = listOf(
        "event_type", "event_type_id",
        "current_page_name", "current_page_id", "page_id", "current_page_title",
    )

    // ==================== 状态 ====================

    @Volatile
    private var preInited = false

    /**
     * Set only after QtConfigure.init and the listener registration have run. syncUserContext
     * returns early while this is false, so calls made before consent do nothing.
     */
    @Volatile
    private var fullInited = false

    /**
     * Cache for resolveQtAppKey, so preInit and initAfterPrivacyConsent pass the same key and the
     * resolution log is written on the first call only.
     */
    @Volatile
    private var resolvedAppKey: String? = null

    /**
     * Application context captured in initAfterPrivacyConsent and null until then. While it is
     * null, syncUserContext and updateUserContext do nothing, and umidString and
     * updatePageProperties fall back to AppUtil.getApp().
     */
    @Volatile
    private var appContextRef: Context? = null

    /**
     * Guards registerLifecyclePageCallbacks so the callbacks object is added to the Application at
     * most once.
     */
    @Volatile
    private var lifecycleCallbacksRegistered = false

    /**
     * Read and written only inside initAfterPrivacyConsent's synchronized block, by way of
     * registerUserInfoChangeListenerIfNeeded, so the listener is added at most once.
     */
    private var userInfoChangeListenerRegistered = false

    /**
     * Kept as a single instance so the same listener object is the one registered. Each user-info
     * change reruns syncUserContext, which does nothing before full init.
     */
    private val onUserInfoChangeListener = GlobalNetDataHolder.OnUserInfoChangeListener {
        syncUserContext()
    }
    
    // ==================== Appkey 解析 ====================

    private fun resolveQtAppKey(): String {
        // Later calls return the cached key. The key chosen is QT_APP_KEY_ANDROID, and the value
        // from HarmonyOsEnvDetector goes only to the log call.
        resolvedAppKey?.let { return it }
        val key = QT_APP_KEY_ANDROID
        resolvedAppKey = key
        QuickTrackingLog.initResolved(key, HarmonyOsEnvDetector.osPropertyValue())
        return key
    }

    /** 已保存的 ApplicationContext，未初始化时取 [AppUtil.getApp] 的 ApplicationContext */
    fun appContext(): Context? = appContextRef ?: AppUtil.getApp()?.applicationContext

    // ==================== 初始化（两步策略） ====================

    /**
     * **① preInit**（登录前）—— [QtConfigure.preInit] 必须早于 [initAfterPrivacyConsent]。
     */
    fun preInit(application: Application) {
        // Fast path without locking. The second check inside synchronized stops a caller that
        // waited on the lock from repeating the setup.
        if (preInited) return
        synchronized(this) {
            if (preInited) return
            QtConfigure.resetStorePath()
            QtConfigure.setCustomDomain(TRACK_DOMAIN, null)
            QtConfigure.setLogEnabled(false)
            val appKey = resolveQtAppKey()
            // A null or empty channel is reported as "base", and the same fallback expression is
            // used for init and for each log line.
            QtConfigure.preInit(
                application,
                appKey,
                DeviceIdUtil.channel.orEmpty().ifEmpty { "base" }
            )
            // The flag is set only after QtConfigure.preInit returns. If that call throws, the
            // flag stays false and a later call retries.
            preInited = true
            QuickTrackingLog.preInitDone(DeviceIdUtil.channel.orEmpty().ifEmpty { "base" })
        }
    }

    /**
     * **② init**（隐私政策同意后）—— 在 [preInit] 之后调用 [QtConfigure.init]。
     */
    fun initAfterPrivacyConsent(context: Context) {
        // Same double-checked pattern as preInit. The caller must already have run preInit, and
        // this method does not check that it has.
        if (fullInited) return
        synchronized(this) {
            if (fullInited) return
            // Stored before init so the syncUserContext call at the end of this block finds a
            // context.
            val app = context.applicationContext
            appContextRef = app
            val appKey = resolveQtAppKey()
            QtConfigure.init(
                app,
                appKey,
                DeviceIdUtil.channel.orEmpty().ifEmpty { "base" },
                1,
                ""
            )
            // Auto events are enabled while automatic Activity page collection is disabled.
            // beginPage and endPage report pages that are not Activities.
            setAutoEventEnabled(true)
            setAutoPageEnabled(false)
            registerLifecyclePageCallbacks(app)
            // The listener is registered before fullInited is set. A change arriving in between
            // hits syncUserContext's fullInited check and is then covered by the explicit
            // syncUserContext call made after the flag is set.
            registerUserInfoChangeListenerIfNeeded()
            fullInited = true
            // Must come after fullInited = true. Otherwise syncUserContext returns at its first
            // check, and the first sign-in and global properties are not sent.
            syncUserContext()
            QuickTrackingLog.initDone(DeviceIdUtil.channel.orEmpty().ifEmpty { "base" })
            // 延迟打印 UMID 就绪日志
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs on the main looper 1500 ms after init, outside the lock.
                QuickTrackingLog.umidReady(DeviceIdUtil.channel.orEmpty().ifEmpty { "base" })
            }, 1500)
        }
    }

    private fun registerUserInfoChangeListenerIfNeeded() {
        // Only called from within initAfterPrivacyConsent's lock, so this plain flag is enough to
        // add the listener once.
        if (userInfoChangeListenerRegistered) return
        GlobalNetDataHolder.addOnUserInfoChangeListener(onUserInfoChangeListener)
        userInfoChangeListenerRegistered = true
    }

    private fun registerLifecyclePageCallbacks(app: Context) {
        // Returns without setting the flag when the context is not an Application, so a later call
        // can still register.
        val application = app.applicationContext as? Application ?: return
        if (lifecycleCallbacksRegistered) return
        synchronized(this) {
            if (lifecycleCallbacksRegistered) return
            application.registerActivityLifecycleCallbacks(QuickTrackingActivityLifecycleCallbacks)
            lifecycleCallbacksRegistered = true
        }
    }

    /**
     * 同步用户上下文到 QT：onProfileSignIn / onProfileSignOff + 全局注册属性
     */
    fun syncUserContext() {
        // Both guards make this a no-op until initAfterPrivacyConsent has stored the context and
        // set fullInited.
        if (!fullInited) return
        val ctx = appContextRef ?: return
        val holder = GlobalNetDataHolder.getInstance()
        val userId = resolveStoredUserId(holder)
        // An empty id means signed out and leads to profile sign-off with user_type "guest".
        // Otherwise the id is signed in and user_type comes from UserInfoBean ("vip" when isVip ==
        // 1, else "user"), falling back to "user" when no UserInfoBean is stored.
        if (userId.isEmpty()) {
            MobclickAgent.onProfileSignOff()
        } else {
            onProfileSignIn(userId)
        }
        val userType = if (userId.isEmpty()) {
            "guest"
        } else {
            holder.getUserInfo()?.let { resolveUserType(it) } ?: "user"
        }
        if (userId.isEmpty()) {
            // buildGlobalPropertiesMap omits _user_id for an empty id, so registering alone would
            // leave a previous user's id in place. Both spellings are therefore removed
            // explicitly.
            unregisterGlobalProperty("_user_id")
            unregisterGlobalProperty("user_id")
        }
        registerGlobalProperties(buildGlobalPropertiesMap(ctx, userId, userType))
        QuickTrackingLog.syncUser(
            userId,
            userType,
            buildGlobalPropertiesMap(ctx, userId, userType)
        )
    }

    /**
     * 兼容旧调用：同步用户档案（内部转发到 [syncUserContext]）。
     */
    fun syncUserProfile(userInfo: UserInfoBean? = null) {
        syncUserContext()
    }

    /**
     * 按传入的用户 ID / 用户类型更新全局属性。
     */
    fun updateUserContext(userId: String?, userType: String?) {
        // Unlike syncUserContext, this neither checks fullInited nor calls onProfileSignIn or
        // onProfileSignOff. It only rewrites global properties, and it needs appContextRef from
        // initAfterPrivacyConsent.
        val ctx = appContextRef ?: return
        val id = userId?.trim().orEmpty()
        // A blank type is derived from the id. Example: (" 42 ", "  ") gives id "42" and type
        // "user", and (null, null) gives "" and "guest".
        val type = userType?.trim().takeIf { !it.isNullOrEmpty() } ?: if (id.isEmpty()) "guest" else "user"
        if (id.isEmpty()) {
            unregisterGlobalProperty("_user_id")
            unregisterGlobalProperty("user_id")
        }
        registerGlobalProperties(buildGlobalPropertiesMap(ctx, id, type))
    }

    private fun resolveStoredUserId(holder: GlobalNetDataHolder): String {
        // The UserInfoBean id wins, and a blank one falls through to holder.getUserId(). Example:
        // userInfo.userId = "  " with getUserId() = "7" gives "7", and if both are blank or null
        // the result is "".
        holder.getUserInfo()?.userId?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return holder.getUserId()?.trim()?.takeIf { it.isNotEmpty() }.orEmpty()
    }

    private fun resolveUserType(user: UserInfoBean): String =
        if (user.isVip == 1) "vip" else "user"

    private fun buildGlobalPropertiesMap(context: Context, userId: String, userType: String): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            put("os", HarmonyOsEnvDetector.osPropertyValue())
            put("os_version", Build.VERSION.RELEASE ?: "UNKNOWN")
            put("device_model", Build.MODEL?.trim()?.takeIf { it.isNotEmpty() } ?: "UNKNOWN")
            put("brand", Build.BRAND?.trim()?.takeIf { it.isNotEmpty() } ?: "UNKNOWN")
            try {
                // Flags 0 asks for no extra package data, because only the version fields are
                // read.
                val pm = context.packageManager.getPackageInfo(context.packageName, 0)
                put("app_version", pm.versionName ?: "")
                // longVersionCode exists from API 28. Older devices use the int versionCode
                // widened to Long, so the value is a Long on every device.
                put("app_version_code", if (Build.VERSION.SDK_INT >= 28) pm.longVersionCode else pm.versionCode.toLong())
            } catch (_: PackageManager.NameNotFoundException) {
                // A missing package yields an empty version name and 0L instead of dropping the
                // keys.
                put("app_version", "")
                put("app_version_code", 0L)
            }
            put("user_type", userType)
            // _user_id is added only for a signed-in user.
            if (userId.isNotEmpty()) {
                put("_user_id", userId)
            }
        }

    // ==================== 采集开关 ====================

    /**
     * 启用 / 停用 Activity 页面自动采集；初始化时传 false。
     *
     * 走 [MobclickAgent.enableActivityPageCollection] /
     * [MobclickAgent.disableActivityPageCollection]。
     */
    fun setAutoPageEnabled(enabled: Boolean) {
        if (enabled) {
            MobclickAgent.enableActivityPageCollection()
        } else {
            MobclickAgent.disableActivityPageCollection()
        }
    }

    /**
     * 自动事件采集开关。
     */
    fun setAutoEventEnabled(enabled: Boolean) {
        MobclickAgent.setAutoEventEnabled(enabled)
    }

    // ==================== 全局属性 ====================

    /**
     * 注册全局属性
     *
     * 示例维度：
     *  - 系统：os / os_version / device_model / brand
     *  - 版本：app_version / app_version_code
     *  - 用户上下文：user_type（guest / user / vip）、_user_id
     *
     * key 约束同 [isValidQtKey]；非法 key / 不支持类型自动丢弃。
     */
    fun registerGlobalProperties(properties: Map<String, Any?>) {
        // Invalid keys and unsupported values are dropped before either registration path runs.
        val safe = sanitizeProperties(properties)
        // 批量注册
        val batchMethod = runCatching {
            // Looks for a one-argument overload whose parameter accepts a Map. A failed lookup or
            // a failed invoke falls through to per-key registration.
            MobclickAgent::class.java.methods.firstOrNull {
                it.name == "registerGlobalProperty" && it.parameterTypes.size == 1 &&
                    java.util.Map::class.java.isAssignableFrom(it.parameterTypes[0])
            }
        }.getOrNull()
        // Success here means only that invoke did not throw, and the method's return value is
        // ignored.
        if (batchMethod != null && runCatching { batchMethod.invoke(null, safe) }.isSuccess) {
            return
        }
        // 逐个注册 String key/value
        for ((k, v) in safe) {
            // The two-String overload is looked up again for each entry. If it is absent, nothing
            // is registered and no error is reported.
            val single = runCatching {
                MobclickAgent::class.java.methods.firstOrNull {
                    it.name == "registerGlobalProperty" && it.parameterTypes.size == 2 &&
                        it.parameterTypes[0] == String::class.java &&
                        it.parameterTypes[1] == String::class.java
                }
            }.getOrNull()
            single?.let {
                // Each value is sent as its toString, so 3 becomes "3", true becomes "true", and a
                // list of "a" and "b" becomes "[a, b]".
                runCatching { it.invoke(null, k, v.toString()) }
            }
        }
    }

    /**
     * 删除指定全局属性
     */
    fun unregisterGlobalProperty(key: String) {
        // Blank keys and a missing SDK method are silent no-ops, and exceptions from the call are
        // swallowed.
        if (key.isBlank()) return
        val m = runCatching {
            MobclickAgent::class.java.methods.firstOrNull {
                it.name == "unregisterGlobalProperty" && it.parameterTypes.size == 1 &&
                    it.parameterTypes[0] == String::class.java
            }
        }.getOrNull() ?: return
        runCatching { m.invoke(null, key) }
    }

    /**
     * 删除所有全局属性
     */
    fun clearGlobalProperties() {
        // Does nothing when the SDK has no zero-argument clearGlobalProperties, and exceptions
        // from the call are swallowed.
        val m = runCatching {
            MobclickAgent::class.java.methods.firstOrNull {
                it.name == "clearGlobalProperties" && it.parameterTypes.isEmpty()
            }
        }.getOrNull() ?: return
        runCatching { m.invoke(null) }
    }

    /**
     * 获取当前全局属性快照
     */
    fun globalProperties(): Map<String, Any> {
        // Returns an empty map when the method is absent, the call throws, or the result is not a
        // Map. The cast does not check key or value types.
        val m = runCatching {
            MobclickAgent::class.java.methods.firstOrNull {
                it.name == "getGlobalProperties" && it.parameterTypes.isEmpty()
            }
        }.getOrNull() ?: return emptyMap()
        @Suppress("UNCHECKED_CAST")
        return (runCatching { m.invoke(null) }.getOrNull() as? Map<String, Any>) ?: emptyMap()
    }

    // ==================== 设备标识 ====================

    /**
     * 设备标识，即 [umidString]。
     */
    fun deviceId(): String = umidString()

    /** UMID 字符串，获取失败时返回空串 */
    fun umidString(): String {
        // Prefers the captured context and otherwise uses the app's context. An exception from the
        // SDK, or a null result, gives "".
        val ctx = appContextRef ?: AppUtil.getApp().applicationContext
            ?: return ""
        return runCatching { QtConfigure.getUMIDString(ctx) }
            .getOrNull().orEmpty()
    }

    // ==================== 用户上下文 API ====================

    /**
     * 用户 ID 绑定
     */
    fun onProfileSignIn(userId: String) {
        // Blank ids are ignored instead of being passed to the SDK.
        if (userId.isBlank()) return
        MobclickAgent.onProfileSignIn(userId)
    }

    /** 用户登出 / Guest 身份复位：调用 [syncUserContext] 以同时更新 onProfileSignOff 与全局属性 */
    fun onProfileSignOff() = syncUserContext()

    // ==================== 页面维度 API ====================

    /** 对 activity 外的自定义页面开启埋点（配合 [endPage]） */
    fun beginPage(pageName: String) {
        // Blank names are ignored, and endPage applies the same rule.
        if (pageName.isBlank()) return
        QuickTrackingLog.pageLifecycle("begin", pageName)
        MobclickAgent.onPageStart(pageName)
    }

    /** 对 activity 外的自定义页面结束埋点（与 [beginPage] 成对调用） */
    fun endPage(pageName: String) {
        if (pageName.isBlank()) return
        QuickTrackingLog.pageLifecycle("end", pageName)
        MobclickAgent.onPageEnd(pageName)
    }

    /**
     * 更新当前（由 pageId 标识的）页面维度属性
     * 静态入口尝试顺序：
     *  1. QtTrackAgent.setPageProperty(Context, String, Map)
     *  2. QtTrackAgent.setPageProperty(Context, String, JSONObject)
     *  3. MobclickAgent.setPageProperty(Context, String, Map)
     *  4. MobclickAgent.setPageProperty(Context, String, JSONObject)
     *  5. SpmAgent.updatePageProperties(String, Map)
     *  6. SpmAgent.updatePageProperties(String, JSONObject)
     *
     * 任一命中即返回；全部失败不影响主流程。
     */
    fun updatePageProperties(pageId: String, properties: Map<String, Any?>) {
        // Nothing happens for a blank pageId or empty input, but input that sanitizes to an empty
        // map is still sent to the SDK.
        if (pageId.isBlank() || properties.isEmpty()) return
        val safe = sanitizeProperties(properties)
        QuickTrackingLog.updatePageProperties(pageId, safe)
        val ctx = appContextRef ?: AppUtil.getApp().applicationContext
        // The HashMap copy hands each SDK call its own mutable map.
        val mapObj: MutableMap<String, Any> = HashMap(safe)
        // The same properties are prepared as a Map and as a JSONObject, so each candidate
        // overload can be tried with either shape.
        val jsonObj = propertiesToJSONObject(safe)

        // A candidate counts as a hit only when invokeStaticMethod finds a static overload that
        // accepts these argument types and the call does not throw.
        if (invokeStaticMethod(
                "com.quick.qt.analytics.QtTrackAgent",
                "setPageProperty",
                listOf(ctx, pageId, mapObj)
            )
        ) return
        if (invokeStaticMethod(
                "com.quick.qt.analytics.QtTrackAgent",
                "setPageProperty",
                listOf(ctx, pageId, jsonObj)
            )
        ) return
        if (invokeStaticMethod(
                "com.quick.qt.analytics.MobclickAgent",
                "setPageProperty",
                listOf(ctx, pageId, mapObj)
            )
        ) return
        if (invokeStaticMethod(
                "com.quick.qt.analytics.MobclickAgent",
                "setPageProperty",
                listOf(ctx, pageId, jsonObj)
            )
        ) return
        if (invokeStaticMethod(
                "com.quick.qt.spm.SpmAgent",
                "updatePageProperties",
                listOf(pageId, mapObj)
            )
        ) return
        invokeStaticMethod(
            "com.quick.qt.spm.SpmAgent",
            "updatePageProperties",
            listOf(pageId, jsonObj)
        )
    }

    /**
     * 为下一个页面设置页面属性。
     */
    fun updateNextPageProperties(properties: Map<String, Any?>) {
        val safe = sanitizeProperties(properties)
        // Unlike updatePageProperties, input that sanitizes to an empty map is dropped here.
        if (safe.isEmpty()) return
        val mapObj: MutableMap<String, Any> = HashMap(safe)
        val jsonObj = propertiesToJSONObject(safe)

        // 依次尝试 SpmAgent、UMSpm 的 Map / JSONObject 入口
        if (invokeStaticMethod(
                "com.quick.qt.spm.SpmAgent",
                "updateNextPageProperties",
                listOf(mapObj)
            )
        ) return
        if (invokeStaticMethod(
                "com.quick.qt.spm.SpmAgent",
                "updateNextPageProperties",
                listOf(jsonObj)
            )
        ) return
        if (invokeStaticMethod(
                "com.quick.qt.spm.UMSpm",
                "updateNextPageProperties",
                listOf(mapObj)
            )
        ) return
        invokeStaticMethod(
            "com.quick.qt.spm.UMSpm",
            "updateNextPageProperties",
            listOf(jsonObj)
        )
    }

    /**
     * 将 WebView 挂载到 UMSpmHybrid，用于 H5 混合埋点。
     */
    fun attachWebViewForHybrid(webView: WebView?) {
        // A null view, a missing class or a missing attach method does nothing, and runCatching
        // also swallows exceptions thrown by attach itself.
        webView ?: return
        runCatching {
            val cls = Class.forName("com.quick.qt.spm.UMSpmHybrid")
            val m = cls.methods.firstOrNull {
                it.name == "attach" && it.parameterTypes.size == 1 &&
                    WebView::class.java.isAssignableFrom(it.parameterTypes[0])
            } ?: return
            m.invoke(null, webView)
        }
    }

    /**
     * 跳过当前 native 页面（UMSpmHybrid.skipMe）。
     * 优先使用 (pageObject, pageName) 重载，否则使用 (pageObject) 重载。
     */
    fun skipCurrentNativePage(pageObject: Any, pageName: String = "") {
        runCatching {
            val cls = Class.forName("com.quick.qt.spm.UMSpmHybrid")
            // The overload's parameters must be supertypes of pageObject's runtime class. Example:
            // a parameter of type Object matches any page object.
            val m2 = cls.methods.firstOrNull {
                it.name == "skipMe" && it.parameterTypes.size == 2 &&
                    it.parameterTypes[0].isAssignableFrom(pageObject.javaClass) &&
                    it.parameterTypes[1] == String::class.java
            }
            if (m2 != null) {
                m2.invoke(null, pageObject, pageName)
                return
            }
            // Reached only when no two-argument overload matches, and pageName is then dropped.
            cls.methods.firstOrNull {
                it.name == "skipMe" && it.parameterTypes.size == 1 &&
                    it.parameterTypes[0].isAssignableFrom(pageObject.javaClass)
            }?.invoke(null, pageObject)
        }
    }

    /** 将深链 Uri 交给 MobclickAgent.handle 处理，返回是否已处理 */
    fun handleOpenUri(uri: Uri?): Boolean {
        uri ?: return false
        return runCatching {
            val cls = Class.forName("com.quick.qt.analytics.MobclickAgent")
            val m = cls.methods.firstOrNull {
                it.name == "handle" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Uri::class.java
            } ?: return false
            // A non-Boolean or null result counts as not handled, and any exception gives false
            // through getOrDefault.
            m.invoke(null, uri) as? Boolean ?: false
        }.getOrDefault(false)
    }

    // ==================== 事件上报 ====================

    /**
     * 自定义事件上报；[attrs] 为空时不带属性。
     */
    fun trackEvent(context: Context, eventId: String, attrs: Map<String, String>? = null) {
        if (eventId.isBlank()) return
        // attrs does not go through sanitizeProperties. It is copied once for the log and once as
        // the HashMap sent to onEvent.
        val rawAttrs = attrs?.let { LinkedHashMap(it) } ?: emptyMap()
        QuickTrackingLog.incomingEvent("onEvent", eventId, null, rawAttrs)
        // Null attrs and empty attrs both use the onEvent overload without attributes.
        if (attrs.isNullOrEmpty()) {
            MobclickAgent.onEvent(context, eventId)
        } else {
            MobclickAgent.onEvent(context, eventId, HashMap(attrs))
        }
    }

    /**
     * 自定义事件（Map<String,Any> 版）：属性过滤后转为字符串再上报。
     */
    fun trackEventAttributes(context: Context, eventId: String, properties: Map<String, Any?>) {
        if (eventId.isBlank()) return
        val safe = sanitizeProperties(properties)
        // Values are flattened to strings after sanitizing, and empty strings and lists whose
        // joined text is empty are skipped.
        trackEvent(context, eventId, flattenToStringMap(safe))
    }

    /**
     * 点击事件：附加 event_type=click / event_type_id=2101，
     * 使用 [MobclickAgent.onAutoEvent] 静态方法上报。
     */
    fun trackClickEvent(context: Context, eventId: String, properties: Map<String, Any?>) {
        if (eventId.isBlank()) return
        // The two fixed entries are put after sanitizing, so they replace any caller values under
        // event_type and event_type_id.
        val safe = LinkedHashMap(sanitizeProperties(properties)).apply {
            put("event_type", "click")
            put("event_type_id", "2101")
        }
        QuickTrackingLog.incomingEvent("onAutoEvent", eventId, null, safe)
        // extInfo holds only fixed values, and attrsObj is the map that carries the caller's
        // properties.
        val extInfo = hashMapOf(
            "track_type" to "1",
            "event_type_id" to "2101"
        )
        val attrsObj: MutableMap<String, Any> = HashMap(safe)
        MobclickAgent.onAutoEvent(context, eventId, extInfo, attrsObj)
    }

    /**
     * 事件沿用「页面维度」：在 [pageId] 对应的页面上下文里打自定义事件。
     * 优先命中 `onEvent(Context, eventId, pageId, Map)` 重载；不存在或调用失败时降级把
     * `current_page_id=pageId` 合并进属性再调普通 onEvent，事件本身不丢。
     */
    fun trackEventWithPage(context: Context, eventId: String, pageId: String, properties: Map<String, Any?>) {
        if (eventId.isBlank()) return
        val safe = sanitizeProperties(properties)
        // This flat String map is what both the four-argument overload and the fallback receive.
        val flat = flattenToStringMap(safe)
        QuickTrackingLog.fieldCompare("trackEventWithPage/$eventId", pageId, safe, baselineKeys)
        QuickTrackingLog.incomingEvent("onEventWithPage", eventId, pageId, safe)
        val direct = runCatching {
            MobclickAgent::class.java.methods.firstOrNull {
                // The first parameter must accept a Context (Context itself or a supertype), and
                // the last must accept a Map.
                it.name == "onEvent" && it.parameterTypes.size == 4 &&
                    it.parameterTypes[0].isAssignableFrom(Context::class.java) &&
                    it.parameterTypes[1] == String::class.java &&
                    it.parameterTypes[2] == String::class.java &&
                    it.parameterTypes[3].isAssignableFrom(java.util.Map::class.java)
            }
        }.getOrNull()
        // Any lookup or invoke failure, including an exception thrown inside the SDK call, drops
        // through to the fallback below.
        if (direct != null && runCatching { direct.invoke(null, context, eventId, pageId, flat) }.isSuccess) {
            return
        }
        // Example: flat {"a":"1"} with pageId "p" is sent as {"a":"1", "current_page_id":"p"}, and
        // a current_page_id supplied by the caller is overwritten.
        val enriched = LinkedHashMap(flat).apply { put("current_page_id", pageId) }
        QuickTrackingLog.incomingEvent("onEventWithPageFallback", eventId, pageId, safe + ("current_page_id" to pageId))
        MobclickAgent.onEvent(context, eventId, HashMap(enriched))
    }

    /** 用户画像：以 `$$_` 前缀的保留事件名上报 */
    fun trackUserProfile(context: Context, properties: Map<String, Any?>) {
        val safe = sanitizeProperties(properties)
        QuickTrackingLog.incomingEvent("userProfile", USER_PROFILE_EVENT, null, safe)
        // The reserved event name is the literal "$$_user_profile". The backslashes stop Kotlin
        // from reading it as a string template.
        MobclickAgent.onEvent(context, USER_PROFILE_EVENT, flattenToStringMap(safe))
    }

    // ==================== 校验与工具（私有） ====================

    private fun isValidQtKey(key: String): Boolean {
        // Length is checked before the regex. Example: a 129-character key of letters is rejected
        // even though it matches the pattern.
        if (key.isEmpty() || key.length > 128) return false
        return keyPattern.matcher(key).matches()
    }

    /** 过滤掉不符合规范的属性；原则：value → String / Number / Boolean / List<String>，其它丢弃，空串丢弃 */
    private fun sanitizeProperties(properties: Map<String, Any?>): Map<String, Any> {
        // linkedMapOf keeps the caller's key order for the log and for the JSON output.
        val out = linkedMapOf<String, Any>()
        for ((key, value) in properties) {
            if (!isValidQtKey(key)) continue
            // normalizeValue returns null for nulls, unsupported types and lists with no non-null
            // items, and that drops the key.
            val v = normalizeValue(value) ?: continue
            // Empty strings are dropped after truncation, while numbers, booleans and lists are
            // kept as they are.
            when (v) {
                is String -> if (v.isNotEmpty()) out[key] = v
                else -> out[key] = v
            }
        }
        return out
    }

    private fun normalizeValue(raw: Any?): Any? = when (raw) {
        // Strings are cut to 4096 chars. Lists keep their first 100 items, each turned into a
        // string, cut to 255 chars and stripped of nulls. Example: [null, 5, "x"] becomes ["5",
        // "x"] and [null] becomes null. Numbers and booleans pass unchanged, and maps and other
        // objects are rejected.
        null -> null
        is String -> raw.take(4096)
        is Number, is Boolean -> raw
        is List<*> -> raw.take(100).map { it?.toString()?.take(255) }.filterNotNull().takeIf { it.isNotEmpty() }
        else -> null
    }

    private fun propertiesToJSONObject(props: Map<String, Any>): JSONObject {
        val o = JSONObject()
        for ((k, v) in props) {
            // Float is widened to Double. Short, Byte and other Number types fall to the else
            // branch and are stored as strings, so a Short 3 becomes "3".
            when (v) {
                is String -> o.put(k, v)
                is Int -> o.put(k, v)
                is Long -> o.put(k, v)
                is Double -> o.put(k, v)
                is Float -> o.put(k, v.toDouble())
                is Boolean -> o.put(k, v)
                is List<*> -> {
                    val arr = JSONArray()
                    // List items are already strings after sanitizing, so the JSON array holds
                    // strings.
                    for (item in v) arr.put(item)
                    o.put(k, arr)
                }
                else -> o.put(k, v.toString())
            }
        }
        return o
    }

    /** 与 [propertiesToJSONObject] 对应的 Map 侧字符串化；Number / Boolean / List 统一 toString 以适配 `Map<String,String>` 入口。*/
    private fun flattenToStringMap(props: Map<String, Any>): HashMap<String, String> {
        val out = HashMap<String, String>()
        for ((k, v) in props) {
            // Lists are joined with commas, so ["a","b"] becomes "a,b". A list whose joined text
            // is empty skips its key through continue.
            when (v) {
                is String -> if (v.isNotEmpty()) out[k] = v
                is Number, is Boolean -> out[k] = v.toString()
                is List<*> -> out[k] = v.joinToString(",") { it?.toString().orEmpty() }.takeIf { it.isNotEmpty() } ?: continue
                else -> out[k] = v.toString()
            }
        }
        return out
    }

    private fun jsonToStringMap(json: JSONObject): Map<String, String> {
        val out = HashMap<String, String>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val k = keys.next()
            // opt returns null only for a missing key. A JSON null comes back as JSONObject.NULL
            // and is stored as the text "null".
            val raw = json.opt(k) ?: continue
            out[k] = raw.toString()
        }
        return out
    }

    /**
     * Returns true only when a public static method with this name and arity accepts every
     * argument and invoke completes. A failed class lookup, no match and exceptions thrown by the
     * target all give false, and the first match in getMethods order is used.
     */
    private fun invokeStaticMethod(className: String, methodName: String, args: List<Any>): Boolean {
        return runCatching {
            val cls = Class.forName(className)
            val method = cls.methods.firstOrNull {
                // 基本类型参数按对应装箱类型匹配实参（int vs Integer / boolean vs Boolean 等）
                it.name == methodName && Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.size == args.size &&
                    it.parameterTypes.indices.all { idx ->
                        val t = it.parameterTypes[idx]
                        val v = args[idx]
                        when {
                            // Primitive parameters are matched through their wrapper type, because
                            // args are boxed objects. Example: an int parameter accepts an Integer
                            // argument but not a Long.
                            t.isPrimitive -> {
                                val boxed = when (t) {
                                    Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
                                    Int::class.javaPrimitiveType -> Int::class.javaObjectType
                                    Long::class.javaPrimitiveType -> Long::class.javaObjectType
                                    Float::class.javaPrimitiveType -> Float::class.javaObjectType
                                    Double::class.javaPrimitiveType -> Double::class.javaObjectType
                                    Short::class.javaPrimitiveType -> Short::class.javaObjectType
                                    Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
                                    Char::class.javaPrimitiveType -> Char::class.javaObjectType
                                    else -> null
                                }
                                boxed != null && boxed.isInstance(v)
                            }
                            else -> t.isAssignableFrom(v.javaClass)
                        }
                    }
            } ?: return false
            method.invoke(null, *args.toTypedArray())
            true
        }.getOrElse { false }
    }
}
