/*
 * Share request that carries free-form data as a Gson JsonObject under the "data" key.
 */
package com.belnolio.comon.net

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ShareRequestNewBean(
    val page: String?,
    @SerializedName("data")
    val data: JsonObject?
)
