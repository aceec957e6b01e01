/*
 * Opens server-sent event streams against the streamingAnswer endpoint, and callers share it
 * through the lazily created, synchronized INSTANCE. requestLaunch appends the caller's query
 * string to baseUrl and builds a new OkHttpClient with the header interceptor and long read and
 * write timeouts. It returns an EventSource that delivers events to the given listener.
 */
package com.belnolio.webApplication.net

import com.priredex.network.net.DebugNetwork
import com.belnolio.comon.Constants
import com.belnolio.comon.base.appContext

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class SseOkhttpRepository {

    /**
     * The trailing "?" means the url argument is a query string: "a=1" gives
     * "...streamingAnswer?a=1".
     */
    private val baseUrl = Constants.API_BASE_URL + "aihub/sse/streamingAnswer?"

    companion object {
        val INSTANCE:SseOkhttpRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SseOkhttpRepository()
        }
    }


    private fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.apply {
            addInterceptor(MyHeadInterceptor())
            DebugNetwork.applyChucker(builder, appContext)
            connectTimeout(10, TimeUnit.SECONDS)
            // Ten minutes allows long gaps between streamed events, while connecting still fails
            // after ten seconds.
            readTimeout(10, TimeUnit.MINUTES)
            writeTimeout(10, TimeUnit.MINUTES)
            return this
        }
    }

    private fun getRequest(url: String): Request {
        // header() sets the first Accept value and addHeader() appends a second, so both values
        // are sent.
        return Request.Builder()
            .url(baseUrl + url)
            .header("Accept", "application/json; q=0.5")
            .addHeader("Accept", "text/event-stream")
            .build()
    }


     fun requestLaunch(url: String, listener: EventSourceListener): EventSource {
        val request = getRequest(url)
        // A separate client is built for every stream rather than shared between calls.
        val client: OkHttpClient = setHttpClientBuilder(OkHttpClient.Builder()).build()
        return EventSources.createFactory(client).newEventSource(request, listener)
    }

}
