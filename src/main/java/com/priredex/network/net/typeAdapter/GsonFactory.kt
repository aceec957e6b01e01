/*
 * For each requested type, builds a TreeTypeAdapter factory matched to that type's raw type and
 * backed by one shared GsonAdapter, and creates it against originGson rather than the Gson passed
 * in.
 */
package com.priredex.network.net.typeAdapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken

class GsonFactory(private val originGson: Gson) : TypeAdapterFactory {
    private val adapter: GsonAdapter = GsonAdapter(originGson)
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return TreeTypeAdapter.newFactoryWithMatchRawType(type, adapter).create(originGson, type)
    }
}
