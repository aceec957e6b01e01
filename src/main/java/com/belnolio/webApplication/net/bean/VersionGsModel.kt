package com.belnolio.webApplication.net.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 版本更新返回数据
 */
data class VersionGsModel(
    @JsonAdapter(FlexibleBooleanAdapter::class)
    @SerializedName("hasUpdate")
    val hasUpdate: Boolean = false,
    
    @SerializedName("latestVersion")
    val latestVersion: String? = null,
    
    @JsonAdapter(FlexibleBooleanAdapter::class)
    @SerializedName("forceUpdate")
    val forceUpdate: Boolean = false,
    
    @SerializedName("changelog")
    val changelog: String? = null,
    
    @SerializedName("packageUrl")
    val packageUrl: String? = null,

    @SerializedName("packageFileName")
    val packageFileName: String? = null,

    @SerializedName("packageSize")
    val packageSize: String? = null,

    @SerializedName("storeUrl")
    val storeUrl: String? = null
)
