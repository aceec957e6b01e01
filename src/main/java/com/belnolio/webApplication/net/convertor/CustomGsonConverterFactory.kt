/*
 * Retrofit converter factory that, for each requested type, gets a Gson type adapter and wraps it
 * in the custom request or response body converter. Instances come only from create, which uses a
 * new Gson unless one is passed in. The nullable constructor argument is checked once in init, and
 * the later non-null assertions rely on that check.
 */
package com.belnolio.webApplication.net.convertor

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class CustomGsonConverterFactory private constructor(private val gson: Gson?) : Converter.Factory() {

    init {
        if (gson == null) throw NullPointerException("gson == null")
    }

    companion object {
        @JvmOverloads
        fun create(gson: Gson = Gson()): CustomGsonConverterFactory {
            return CustomGsonConverterFactory(gson)
        }
    }

    override fun responseBodyConverter(
        type: Type?, annotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): CustomGsonResponseBodyConverter<*> {
        // The adapter is looked up on every call; Gson caches adapters by type token, so repeated
        // lookups for the same type are cheap.
        val adapter: TypeAdapter<*> = gson!!.getAdapter(TypeToken.get(type!!))
        return CustomGsonResponseBodyConverter(gson, adapter)
    }

    override fun requestBodyConverter(
        type: Type?, parameterAnnotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody> {
        val adapter: TypeAdapter<*> = gson!!.getAdapter(TypeToken.get(type!!))
        // Request bodies are written with the same Gson instance and adapter lookup that responses
        // use for parsing.
        return CustomGsonRequestBodyConverter(gson, adapter)
    }
}
