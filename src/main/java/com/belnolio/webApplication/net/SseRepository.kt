/*
 * Provides a Retrofit ApiService rooted at Constants.API_BASE_URL, set up by overriding
 * BaseNetworkApi's OkHttp and Retrofit builder hooks. The client adds the header interceptor,
 * bounds only the connect phase, and leaves reads and writes unlimited for long-lived responses.
 */
package com.belnolio.webApplication.net

import com.priredex.network.net.BaseNetworkApi
import com.priredex.network.net.DebugNetwork
import com.belnolio.comon.Constants
import com.belnolio.comon.base.appContext

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class SseRepository : BaseNetworkApi() {

    //定义了接口调用类，并传入了接口服务，实现对网络请求接口的实例化
    val api: ApiService = getApi(ApiService::class.java, Constants.API_BASE_URL)

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {

        return builder.apply {
            addInterceptor(MyHeadInterceptor())
            DebugNetwork.applyChucker(builder, appContext)
            connectTimeout(30, TimeUnit.SECONDS)
            //设置为无限长，所有读取不受限制
            readTimeout(0, TimeUnit.SECONDS)
            writeTimeout(0, TimeUnit.SECONDS)
        }

    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        // Retrofit tries converters in the order they are added, so String and primitive bodies go
        // through Scalars as plain text and other types fall to Gson.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create())
        return builder
    }

}
