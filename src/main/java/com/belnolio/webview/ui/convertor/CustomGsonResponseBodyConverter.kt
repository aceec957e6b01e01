/*
 * Turns a Retrofit response body into T using a Gson type adapter. The body is first read whole as
 * a string. For event-stream content types, the first non-empty line starting with "data:" is
 * parsed as JSON after its prefix is dropped. Otherwise the whole string is parsed with the
 * charset from the content type. The factory in this package creates one of these for each
 * response type.
 */
package com.belnolio.webview.ui.convertor

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.belnolio.webview.ui.WebApiResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.StandardCharsets

class CustomGsonResponseBodyConverter<T>(
  private val gson: Gson,
  private val adapter: TypeAdapter<T>
) :
  Converter<ResponseBody, T> {
  @Throws(IOException::class)
  override fun convert(value: ResponseBody): T {
    val src = value.string()
    val contentType = value.contentType()
    // Only the subtype is compared, so for example text/event-stream matches.
    if ("event-stream" == contentType?.subtype) {
      val reader = BufferedReader(InputStreamReader(ByteArrayInputStream(src.toByteArray())))
      var line: String?
      while (reader.readLine().also { line = it } != null) {
        if (line!!.isNotEmpty()) {
          if (line!!.startsWith("data:")) {
            //把sse格式的整个响应体，换成标准的json格式
            val jsonString = line!!.substring(5)
            val reader: Reader = InputStreamReader(
              ByteArrayInputStream(jsonString.toByteArray(contentType.charset(StandardCharsets.UTF_8)!!)),
              contentType.charset(StandardCharsets.UTF_8)!!
            )
            val jsonReader = gson.newJsonReader(reader)
            return adapter.read(jsonReader)
          }
        }
      }
      val jsonReader = gson.newJsonReader(reader)
      return adapter.read(jsonReader)
    }

    val baseResponse: WebApiResponse<*> = gson.fromJson(src, WebApiResponse::class.java)
    // UTF-8 is used when there is no content type or it carries no charset parameter.
    val charset = if (contentType != null) contentType.charset(StandardCharsets.UTF_8) else StandardCharsets.UTF_8
    val input: InputStream = ByteArrayInputStream(src.toByteArray(charset!!))
    val reader: Reader = InputStreamReader(input, charset!!)
    val jsonReader: JsonReader = gson.newJsonReader(reader)
    // The finally closes the body whether the adapter returns or throws.
    try {
      return adapter.read(jsonReader)
    } finally {
      value.close()
    }
  }
}
