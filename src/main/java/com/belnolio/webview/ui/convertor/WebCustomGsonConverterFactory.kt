/*
 * Retrofit converter factory that builds both response and request converters from one Gson
 * instance, looking up a Gson type adapter for each declared type. Instances come only from the
 * companion create methods, which use a fresh default Gson when none is given.
 */
package com.belnolio.webview.ui.convertor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class WebCustomGsonConverterFactory private constructor(private val gson: Gson?) :
  Converter.Factory() {
  init {
    // This check lets the later non-null assertions on gson hold.
    if (gson == null) throw NullPointerException("gson == null")
  }

  companion object {
    /** Create an instance using a default [Gson] instance for conversion.  */
    fun create(): WebCustomGsonConverterFactory {
      return create(Gson())
    }

    /** Create an instance using `gson` for conversion.  */
    fun create(gson: Gson): WebCustomGsonConverterFactory {
      return WebCustomGsonConverterFactory(gson)
    }
  }

  override fun responseBodyConverter(
    type: Type?,
    annotations: Array<Annotation>?,
    retrofit: Retrofit?
  ): CustomGsonResponseBodyConverter<*> {
    // Retrofit calls this for each declared response type; a null type throws here.
    val adapter = gson!!.getAdapter(TypeToken.get(type!!))
    return CustomGsonResponseBodyConverter(gson, adapter)
  }

  override fun requestBodyConverter(
    type: Type?, parameterAnnotations:
    Array<Annotation>?, methodAnnotations: Array<Annotation>?,
    retrofit: Retrofit?
  ): Converter<*, RequestBody> {
    val adapter = gson!!.getAdapter(TypeToken.get(type!!))
    return CustomGsonRequestBodyConverter(gson, adapter)
  }
}
