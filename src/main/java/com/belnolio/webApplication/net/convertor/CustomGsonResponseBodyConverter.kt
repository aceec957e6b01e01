/*
 * Retrofit response converter that turns a body into T with a Gson adapter. It reads the whole
 * body into a string first. An event-stream body is scanned line by line, and only the first line
 * starting with "data:" is parsed. Any other body is parsed whole, using the content type's
 * charset or UTF-8.
 */
package com.belnolio.webApplication.net.convertor

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.belnolio.comon.ext.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class CustomGsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) :
    Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // string() consumes the body stream, so every later step works only on bodyText.
        val bodyText = value.string()
        val contentType = value.contentType()

        // Server-sent events: parse the first "data:" line as JSON
        if (contentType != null && "event-stream" == contentType.subtype){
            val lineByLineReader = BufferedReader(
                InputStreamReader(
                    bodyText.byteInputStream()
                )
            )
            var line: String?
            while ((lineByLineReader.readLine().also { line = it }) != null) {
                if (line!!.isEmpty()) {
                    continue
                }
                // Only data lines are parsed.
                if (line!!.startsWith("data:")) {
                    // Drops the five-character "data:" prefix, so "data: {"a":1}" becomes "
                    // {"a":1}"; the JSON reader skips the leading space.
                    val data = line!!.substring(5)
                    val jsonReader  = gson.newJsonReader(
                        InputStreamReader(
                            data.byteInputStream(contentType.charset(StandardCharsets.UTF_8)!!),
                            contentType.charset(StandardCharsets.UTF_8)!!
                        )
                    )
                    return adapter.read(jsonReader)
                }
            }
            // Reached only when no line starts with "data:"; by then readLine has consumed every
            // line of this reader.
            val jsonReader = gson.newJsonReader(lineByLineReader)
            return adapter.read(jsonReader)
        }
        var responseBean = gson.fromJson<ApiResponse<*>>(bodyText, ApiResponse::class.java)
        // charset(UTF_8) returns the content type's charset parameter, or UTF-8 when it has none.
        var charset = if (contentType != null) contentType.charset(StandardCharsets.UTF_8) else StandardCharsets.UTF_8
        val jsonReader = gson.newJsonReader(
            InputStreamReader(
                bodyText.byteInputStream(charset!!), charset!!
            )
        )
        // The finally block closes the body whether or not the adapter throws; the event-stream
        // branch returns before reaching it.
        try {
            return adapter.read(jsonReader)
        } finally {
            value.close()
        }
    }
}
