/*
 * Turns a Gson JsonElement from a search response into an ArrayList of SearchResponse, accepting
 * either a bare array or an object that wraps the array in one of several fields. parseList
 * handles null and bare arrays itself and hands objects to parseFromObject. parseFromObject calls
 * back into parseList for a nested "data" object, so each nested data level is searched the same
 * way. Anything thrown while converting is caught in parseList and becomes an empty list. The gson
 * and listType fields are built once and shared by every call.
 */
package com.belnolio.webApplication.net

import com.belnolio.webApplication.net.bean.SearchResponse

/**
 * 全文搜索结果解析器
 *
 * 错误时返回空列表而不是崩溃
 *
 * 适配各种不同的返回格式：
 * 1. {"records": [...]}
 * 2. {"list": [...]}
 * 3. [...]  (直接是数组)
 * 4. {"data": {"records": [...]}}  (带 code/data 外层)
 * 5. {"rows": [...]}, {"content": [...]}, {"items": [...]}, {"data": [...]}
 *
 * 返回实际解析出的数据列表，如果解析失败返回空列表
 */
object SearchResultParser {

    // 缓存单例，整个进程复用
    private val gson = com.google.gson.Gson()
    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * SearchResponse items rather than generic maps.
     */
    private val listType: java.lang.reflect.Type =
        object : com.google.gson.reflect.TypeToken<ArrayList<SearchResponse>>() {}.type

    /**
     * Primitives such as a bare string or number match neither branch and also fall through to an
     * empty list.
     */
    fun parseList(data: com.google.gson.JsonElement?): ArrayList<SearchResponse> {
        if (data == null || data.isJsonNull) {
            return ArrayList()
        }
        try {
            // 场景 1: 直接是数组 [...]
            if (data.isJsonArray) {
                val arr = gson.fromJson<ArrayList<SearchResponse>>(data, listType)
                return arr ?: ArrayList()
            }

            // 场景 2: 对象格式，按字段优先级尝试解析
            if (data.isJsonObject) {
                return parseFromObject(data)
            }
        } catch (_: Throwable) {
            // ignore，返回空
        }
        return ArrayList()
    }

    /** 从对象结构中按字段优先级尝试解析 */
    private fun parseFromObject(obj: com.google.gson.JsonElement): ArrayList<SearchResponse> {
        val jsonObj = obj.asJsonObject
        // The array order sets precedence, and the first field holding an array returns at once
        // even when empty: {"records":[],"list":[{...}]} yields an empty list.
        val fieldPriority = arrayOf("records", "list", "rows", "content", "items", "data")
        for (field in fieldPriority) {
            if (!jsonObj.has(field)) continue
            val el = jsonObj.get(field) ?: continue

            // 字段是数组 → 直接解析
            if (el.isJsonArray) {
                val list = gson.fromJson<ArrayList<SearchResponse>>(el, listType)
                return list ?: ArrayList()
            }

            // 字段是对象 → 嵌套尝试
            if (el.isJsonObject) {
                // Only an object under "data" is descended into; an object under any other field
                // is skipped. An empty nested result lets the loop go on, and since "data" is last
                // it ends in an empty list.
                if (field == "data") {
                    val nested = parseList(el)
                    if (nested.isNotEmpty()) return nested
                }
            }
        }
        return ArrayList()
    }

}
