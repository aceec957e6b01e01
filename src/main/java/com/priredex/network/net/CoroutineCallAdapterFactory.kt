/*
 * Retrofit call adapter factory that lets interface methods return Deferred<T>. get accepts only a
 * parameterized Deferred and otherwise returns null, so Retrofit tries other factories. adapt
 * enqueues the call at once and completes the Deferred from the callback.
 */
package com.priredex.network.net

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 让接口方法可以返回 Deferred<T>；suspend 方法由 Retrofit 自己处理
 */
class CoroutineCallAdapterFactory private constructor() : CallAdapter.Factory() {

    companion object {
        @JvmStatic
        fun create(): CoroutineCallAdapterFactory = CoroutineCallAdapterFactory()
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A raw Deferred with no type argument is rejected too, because the body type comes from
        // that argument.
        if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) {
            return null
        }
        // For Deferred<User>, this is User, the type the converter parses the body into.
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Deferred<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Deferred<Any> {
                val deferred = CompletableDeferred<Any>()
                // Cancelling the Deferred cancels the HTTP call. The isCancelled check leaves the
                // call alone on normal or failed completion.
                deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
                call.enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        val body = response.body()
                        // A 2xx reply with a null body also fails with HttpException, because a
                        // Deferred<Any> cannot hold null.
                        if (response.isSuccessful && body != null) {
                            deferred.complete(body)
                        } else {
                            deferred.completeExceptionally(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        // Network and conversion errors arrive here and are rethrown when the
                        // Deferred is awaited.
                        deferred.completeExceptionally(t)
                    }
                })
                return deferred
            }
        }
    }
}
