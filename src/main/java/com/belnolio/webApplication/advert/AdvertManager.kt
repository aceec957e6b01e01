/*
 * Keeps the active advert in a volatile memory field, mirrored as Gson JSON in private shared
 * preferences so readCacheFromSp can restore it later. preloadAdvert fetches it on an IO scope and
 * stores only successful non-null results, while clearCache empties both layers.
 */
package com.belnolio.webApplication.advert

import android.content.Context
import com.google.gson.Gson
import com.belnolio.comon.util.AppUtil
import com.belnolio.webApplication.net.bean.AdvertModel
import com.belnolio.webApplication.net.apiService
import kotlinx.coroutines.launch

/**
 * Advertising Manager — Caches active advert from network with SP persistence fallback.
 *
 */
object AdvertManager {

    private const val PREFS = "advert_module_prefs"
    private const val KEY_CACHED_JSON = "cached_advert_model"

    private val gson = Gson()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later preloads.
     */
    private val ioScope = kotlinx.coroutines.CoroutineScope(
        kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO
    )

    @Volatile
    var memoryAdvert: AdvertModel? = null

    fun cacheAdvert(model: AdvertModel) {
        memoryAdvert = model
        // Memory is set first, so a serialization or storage failure leaves the memory value
        // updated but the stored JSON unchanged.
        runCatching {
            val json = gson.toJson(model)
            AppUtil.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_CACHED_JSON, json)
                .apply()
        }
    }

    /**
     * Read cached advert selection from local storage
     */
    fun readCacheFromSp(): AdvertModel? {
        val sp = AppUtil.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val raw = sp.getString(KEY_CACHED_JSON, null)
        if (raw == null) return null
        // Malformed JSON gives null rather than an exception.
        return runCatching { gson.fromJson(raw, AdvertModel::class.java) }.getOrNull()
    }

    fun clearCache() {
        memoryAdvert = null
        AppUtil.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_CACHED_JSON)
            .apply()
    }

    /**
     * Preloads and caches the active advertisement configuration from the backend API in the background.
     */
    fun preloadAdvert() {
        ioScope.launch {
            // Any exception is swallowed, and a failure leaves both caches untouched.
            runCatching {
                val r = apiService.getSplashActive()
                val data = r.data
                if (r.success && data != null) {
                    cacheAdvert(data)
                }
            }
        }
    }
}
