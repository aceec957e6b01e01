/*
 * A Gson TypeAdapter that reads a Boolean from JSON booleans, numbers, strings or null, and writes
 * it back as 1 or 0.
 */
package com.belnolio.webApplication.net.bean

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FlexibleBooleanAdapter : TypeAdapter<Boolean>() {

    override fun write(out: JsonWriter, value: Boolean) {
        // Writes a number rather than true/false, so reading it back goes through the NUMBER
        // branch.
        out.value(if (value) 1L else 0L)
    }

    override fun read(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                false
            }

            JsonToken.BOOLEAN -> reader.nextBoolean()

            JsonToken.STRING -> {
                val s = reader.nextString()
                // Any other string, such as "yes" or "0", reads as false.
                s == "1" || s.equals("true", ignoreCase = true)
            }

            // Any non-zero value counts as true, so 0.5 reads true.
            JsonToken.NUMBER -> reader.nextDouble() != 0.0

            else -> {
                reader.skipValue()   // 跳过未知类型
                false
            }
        }
    }
}
