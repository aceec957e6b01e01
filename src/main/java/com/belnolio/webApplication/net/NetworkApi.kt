/*
 * Configures the OkHttp client and Retrofit builder used by BaseNetworkApi, then exposes lazily
 * built ApiService instances for several base URLs. A single NetworkApi is created on first use.
 * The client gets a disk cache, persistent cookies, header and error interceptors, header logging
 * and 30-second timeouts, and Retrofit gets a customised Gson converter and a coroutine call
 * adapter.
 */
package com.belnolio.webApplication.net

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.priredex.network.net.BaseNetworkApi
import com.priredex.network.net.CoroutineCallAdapterFactory
import com.priredex.network.net.DebugNetwork
import com.priredex.network.net.typeAdapter.GsonFactory
import com.belnolio.comon.Constants
import com.belnolio.comon.base.appContext
import com.belnolio.webApplication.net.convertor.CustomGsonConverterFactory

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

class NetworkApi : BaseNetworkApi() {

    companion object {
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            createNetworkApi<NetworkApi>()
        }
    }


    private val cookieJar: PersistentCookieJar by lazy {
        createCookieJar()
    }


    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // The cache is capped at 1024 * 1024 * 10 = 10,485,760 bytes in the app's cache directory.
        builder.cache(
            Cache(
                File(appContext.cacheDir, "cxk_cache"),
                (1024 * 1024 * 10).toLong()
            )
        ) //设置缓存
        builder.cookieJar(cookieJar) //设置cookie

        // Application interceptors run in the order added, so MyHeadInterceptor wraps
        // ExceptionInterceptor and the request it sees already carries the auth headers.
        builder.addInterceptor(MyHeadInterceptor())
        //异常日志记录拦截器
        builder.addInterceptor(ExceptionInterceptor())
        DebugNetwork.applyChucker(builder, appContext)
        // As a network interceptor, the logger sees headers as actually sent, after the
        // application interceptors, and logs only headers, not bodies.
        builder.addNetworkInterceptor(
            HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.HEADERS),
        )
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        return builder

    }


    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        //GsonFactory(Gson())生成toJson时忽略JSONObject类型
        val gson =
            GsonBuilder().registerTypeAdapterFactory(GsonFactory(Gson())).disableHtmlEscaping()
                .create()
        builder.addConverterFactory(
            CustomGsonConverterFactory.create(gson)
        )
        builder.addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        return builder
    }
}

val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Constants.API_BASE_URL)
}
/**
 * apiMiniService and apiUpdateService are built from the same interface and base URL; each
 * property resolves on first access under a lock.
 */
val apiMiniService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Constants.API_UPDATE_URL)
}
val apiSpmService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Constants.SPM_BASE_URL)
}
val apiUpdateService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Constants.API_UPDATE_URL)
}
val apiLingYunService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Constants.HTTP_SERVER_URL)
}
