/*
 * Base class for building Retrofit services. Subclasses supply the OkHttp and Retrofit setup
 * through the two abstract hooks. getApi builds a new Retrofit on every call, but all of them
 * share one lazily built client.
 */
package com.priredex.network.net

import com.belnolio.comon.base.appContext
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit 服务的工厂：子类配置 OkHttp 与 Retrofit，getApi 按 baseUrl 生成服务
 */
abstract class BaseNetworkApi {

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
        // Subclasses add converters and call adapters in this hook; the base adds only the URL and
        // the client.
        return setRetrofitBuilder(retrofitBuilder).build().create(serviceClass)
    }

    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder

    /**
     * 所有服务共用一个 OkHttpClient
     */
    private val okHttpClient: OkHttpClient by lazy {
        // The client is built on the first getApi call. setHttpClientBuilder therefore runs after
        // the subclass is fully constructed, and only once per instance.
        setHttpClientBuilder(OkHttpClient.Builder()).build()
    }

    protected fun createCookieJar(): PersistentCookieJar {
        // Cookies are kept in shared preferences through appContext, so they outlive the process.
        return PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }

    companion object {
        inline fun <reified T : BaseNetworkApi> createNetworkApi(): T {
            // This is reflective construction with no arguments. A subclass without an accessible
            // no-argument constructor fails here at runtime.
            return T::class.java.newInstance()
        }
    }
}
