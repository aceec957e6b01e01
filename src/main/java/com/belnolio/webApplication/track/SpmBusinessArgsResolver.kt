/*
 * Builds a map of business tracking arguments from an Activity's intent extras, a Fragment's
 * arguments or any list item. Bundles are filtered through a key whitelist plus two alias keys.
 * Items are read by reflection from maps and objects, descending into a few named nested
 * containers down to a fixed depth. Every path keeps only non-blank strings, numbers and booleans,
 * writes into one insertion-ordered map, and returns null instead of an empty map. A later write
 * for the same key replaces an earlier one, so nested values override outer ones.
 */
package com.belnolio.webApplication.track

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

object SpmBusinessArgsResolver {
    /**
     * The top item is depth 0, so values are collected at depths 0, 1 and 2, which is at most two
     * levels below the item.
     */
    private const val maxResolveDepth = 2
    /**
     * This whitelist filters bundle keys and names the getters tried on objects; set order fixes
     * the key order of the bundle result.
     */
    private val businessKeys = linkedSetOf(
        "resourceId",
        "userId",
        "liveId",
        "live_id",
        "id",
        "contentShowType",
        "live_state",
        "live_entry_source",
        "episode_id",
        "camera_sort",
        "liveState",
        "liveEntrySource",
        "destId",
        "destName",
        "spm_page",
        "spm_area",
        "spm_points",
        "tab_key",
        "tab_index",
        "channel_key",
        "element_name",
        "element_state",
        "element_type",
        "element_key",
        "share_channel_name",
        "content_id",
        "content_type",
        "content_name",
        "page_url",
        "section",
        "row",
        "index",
        "section_key",
        "component_type",
        "service_key",
        "group_key",
        "jump_type",
        "entry_key",
        "media_user_id",
        "media_user_name",
        "userName",
        "sortRule",
        "queryId",
        "channelId",
        "channelCode",
        "navigationCode",
        "channelName",
        "topicId",
        "subjectId",
        "seriesId",
        "articleId",
        "poiId",
        "keyword",
        "photoType",
        "articleTitle",
        "poiTitle"
    )

    /**
     * Map keys or property names followed into nested data, tried in this order at every level; a
     * missing one resolves to null and is skipped.
     */
    private val nestedCandidates = linkedSetOf(
        "contentDataResponse",
        "content",
        "data",
        "item",
        "record"
    )

    /**
     * Maps an alias bundle key to the whitelist key it fills, used only when that whitelist key
     * produced no value.
     */
    private val bundleAliasKeys = linkedMapOf(
        "bundle_key_resource_id" to "resourceId",
        "bundle_key_resource_type" to "contentShowType"
    )

    /**
     * Resolve activity business args from intent extras with business key whitelist.
     */
    fun resolveActivityArgs(activity: Activity): Any? {
        // A missing intent or empty extras gives null rather than an empty map.
        val extras = activity.intent?.extras ?: return null
        return resolveFromBundle(extras)
    }

    /**
     * Resolve fragment business args from arguments with business key whitelist.
     */
    fun resolveFragmentArgs(fragment: Fragment): Any? {
        val args = fragment.arguments ?: return null
        return resolveFromBundle(args)
    }

    /**
     * Resolve business args from list item:
     * only extract business key whitelist from models/maps and obvious nested data objects.
     */
    fun resolveItemArgs(item: Any?): Any? {
        if (item == null) return null
        val result = linkedMapOf<String, Any>()
        resolveItemArgsInternal(target = item, result = result, depth = 0)
        // Example: the map {"id": 5, "data": {"title": "x"}} gives {"id": 5, "title": "x"},
        // because map entries are copied under any non-blank string key.
        return if (result.isEmpty()) null else result
    }

    private fun resolveFromBundle(bundle: android.os.Bundle): Any? {
        val out = linkedMapOf<String, Any>()
        for (key in businessKeys) {
            if (!bundle.containsKey(key)) continue
            // Values of any other type, such as Parcelables or arrays, are dropped.
            when (val value = bundle.get(key)) {
                null -> {}
                is String -> if (value.isNotBlank()) out[key] = value
                is Number,
                is Boolean -> out[key] = value
            }
        }
        for ((alias, canonical) in bundleAliasKeys) {
            // An alias never overrides: with resourceId "7" and bundle_key_resource_id "9" the
            // result keeps resourceId "7".
            if (out.containsKey(canonical) || !bundle.containsKey(alias)) continue
            when (val value = bundle.get(alias)) {
                null -> {}
                is String -> if (value.isNotBlank()) out[canonical] = value
                is Number,
                is Boolean -> out[canonical] = value
            }
        }
        return if (out.isEmpty()) null else out
    }

    /**
     * Tries public zero-argument methods named get<Key>, is<Key>, then the key itself, and returns
     * the first one found even if it yields null. Only then does it read a field declared by the
     * object's own class. Any exception counts as not found.
     */
    private fun readValue(target: Any, key: String): Any? {
        val clazz = target.javaClass
        // Only the first character is uppercased, so "live_id" is looked up as getLive_id.
        val pascal = key.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        val methodNames = arrayOf("get$pascal", "is$pascal", key)
        for (name in methodNames) {
            try {
                val method = clazz.methods.firstOrNull { it.name == name && it.parameterCount == 0 }
                // If invoking throws, the catch below lets the loop try the next name.
                if (method != null) return method.invoke(target)
            } catch (_: Throwable) {
            }
        }
        try {
            val field = clazz.declaredFields.firstOrNull { it.name == key } ?: return null
            field.isAccessible = true
            return field.get(target)
        } catch (_: Throwable) {
        }
        return null
    }

    private fun resolveItemArgsInternal(target: Any?, result: LinkedHashMap<String, Any>, depth: Int) {
        if (target == null || depth > maxResolveDepth) return
        if (target is Map<*, *>) {
            collectFromMap(target, result)
            // At the depth limit the map is still collected, but its nested candidates are not
            // followed.
            if (depth >= maxResolveDepth) return
            for (candidate in nestedCandidates) {
                // Lookup needs an exact string key; a nested value that is not a map is handled by
                // the object branch of the recursive call.
                val nested = (target.entries.firstOrNull { (it.key as? String) == candidate }?.value)
                resolveItemArgsInternal(
                    target = nested,
                    result = result,
                    depth = depth + 1
                )
            }
            return
        }
        collectFromObject(target, result)
        if (depth >= maxResolveDepth) return
        for (candidate in nestedCandidates) {
            val nested = readValue(target, candidate)
            resolveItemArgsInternal(
                target = nested,
                result = result,
                depth = depth + 1
            )
        }
    }

    private fun collectFromMap(source: Map<*, *>, result: LinkedHashMap<String, Any>) {
        for ((rawKey, value) in source) {
            // Keys are trimmed, and a non-string key becomes empty and is skipped.
            val key = (rawKey as? String)?.trim().orEmpty()
            if (key.isEmpty()) continue
            putLooseValue(result = result, key = key, value = value)
        }
    }

    /**
     * Copies every field declared by the object's own class, then overlays the whitelist values
     * read through readValue, so a getter's result replaces a raw field of the same name.
     */
    private fun collectFromObject(target: Any, result: LinkedHashMap<String, Any>) {
        // The try wraps the whole loop, so one failing field stops collection of the remaining
        // fields.
        try {
            target.javaClass.declaredFields.forEach { field ->
                val name = field.name
                // Names starting with "$" are skipped.
                if (name.startsWith("$")) return@forEach
                field.isAccessible = true
                putLooseValue(result = result, key = field.name, value = field.get(target))
            }
        } catch (_: Throwable) {
        }
        for (key in businessKeys) {
            val value = readValue(target, key)
            putBusinessValue(result = result, key = key, value = value)
        }
    }

    /**
     * A null or blank value leaves any existing entry for the key untouched.
     */
    private fun putBusinessValue(result: LinkedHashMap<String, Any>, key: String, value: Any?) {
        when (value) {
            null -> {}
            is String -> if (value.isNotBlank()) result[key] = value
            is Number,
            is Boolean -> result[key] = value
        }
    }

    /**
     * Same filter as putBusinessValue, applied to keys that are not on the whitelist.
     */
    private fun putLooseValue(result: LinkedHashMap<String, Any>, key: String, value: Any?) {
        when (value) {
            null -> {}
            is String -> if (value.isNotBlank()) result[key] = value
            is Number,
            is Boolean -> result[key] = value
        }
    }

}
