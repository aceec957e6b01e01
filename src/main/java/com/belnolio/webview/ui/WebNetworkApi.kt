/*
 * Configures the OkHttp client and the Retrofit builder for web API calls by overriding
 * BaseNetworkApi's two builder hooks, and keeps one shared instance in INSTANCE. The client gets a
 * disk cache, a persistent cookie jar, the header interceptor and fixed timeouts. Retrofit gets a
 * Gson converter and a coroutine call adapter.
 */
package com.belnolio.webview.ui

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.priredex.network.net.BaseNetworkApi
import com.priredex.network.net.CoroutineCallAdapterFactory
import com.priredex.network.net.DebugNetwork
import com.priredex.network.net.typeAdapter.GsonFactory
import com.belnolio.comon.base.appContext
import com.belnolio.webview.ui.convertor.WebCustomGsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class WebNetworkApi : BaseNetworkApi() {
    /**
     * Built lazily, so the SharedPreferences-backed store opens only when the client is first
     * built; it keeps cookies across app restarts.
     */
    private val cookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // 1024 × 1024 × 10 = 10,485,760 bytes, stored in the app cache directory, which the system
        // may clear.
        builder.cache(
            Cache(
                File(appContext.cacheDir, "cxk_cache"),
                1024L * 1024 * 10 // 10M
            )
        )
        builder.cookieJar(cookieJar)
        builder.addInterceptor(MyWebHeadInterceptor())
        DebugNetwork.applyChucker(builder, appContext)
        builder
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(GsonFactory(Gson()))
            .disableHtmlEscaping()
            .create()
        builder.addConverterFactory(WebCustomGsonConverterFactory.create(gson))
        builder.addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        return builder
    }

    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first accesses all get the same single instance.
         */
        val INSTANCE: WebNetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebNetworkApi()
        }
    }
}
