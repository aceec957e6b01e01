/*
 * A Gson serializer and deserializer that hand every value to a separate Gson instance,
 * originGson, so the work never runs back through the Gson this adapter is attached to. The only
 * special case is org.json objects on the way out.
 */
package com.priredex.network.net.typeAdapter

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 用 originGson 读写所有类型；JSONObject / JSONArray 按它们的 JSON 文本写出，而不是按对象字段
 */
class GsonAdapter(private val originGson: Gson) : JsonSerializer<Any>, JsonDeserializer<Any> {

    override fun serialize(src: Any?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return when (src) {
            is JSONObject, is JSONArray -> JsonParser.parseString(src.toString())
            else -> originGson.toJsonTree(src, typeOfSrc)
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        // Reading has no special case: a JSONObject target type is read by originGson like any
        // other class.
        return originGson.fromJson(json, typeOfT)
    }
}
