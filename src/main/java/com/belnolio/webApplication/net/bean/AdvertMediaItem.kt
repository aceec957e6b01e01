package com.belnolio.webApplication.net.bean

import com.google.gson.annotations.SerializedName

/**
 * 广告素材。
 *
 * mediaType 默认为 "image"，其余字段均可为空。
 */
data class AdvertMediaItem(
    @SerializedName("mediaType")      val mediaType:      String  = "image",
    @SerializedName("imageUrl")       val imageUrl:       String? = null,
    @SerializedName("localImageName") val localImageName: String? = null,
    @SerializedName("videoUrl")       val videoUrl:       String? = null,
    @SerializedName("localVideoName") val localVideoName: String? = null,
    @SerializedName("actionUrl")      val actionUrl:      String? = null,
    @SerializedName("title")          val title:          String? = null,
    @SerializedName("subtitle")       val subtitle:       String? = null,
)
