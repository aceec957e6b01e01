package com.belnolio.webApplication.net.bean

import com.google.gson.annotations.SerializedName

/**
 * 广告配置。
 * 下划线命名的字段与对应驼峰字段同义，存在时优先使用。
 */
data class AdvertModel(
    @SerializedName("advertId")           val advertId:            String?            = null,
    @SerializedName("title")              val title:               String?            = null,
    @SerializedName("subtitle")           val subtitle:            String?            = null,
    @SerializedName("items")              val items:               List<AdvertMediaItem>? = null,
    @SerializedName("skipTime")           val skipTime:            Double             = 5.0,
    @SerializedName("showCountdown")      val showCountdown:       Boolean            = true,
    /** 与 showCountdown 同义，接口可能下发 show_countdown */
    @SerializedName("show_countdown")     val show_countdown:      Boolean?           = null,
    @SerializedName("autoSkip")           val autoSkip:            Boolean            = true,
    @SerializedName("auto_skip")          val auto_skip:           Boolean?           = null,
    @SerializedName("skipButtonText")     val skipButtonText:      String             = "跳过",
    @SerializedName("showSkipButton")     val showSkipButton:      Boolean            = true,
    @SerializedName("show_skip_button")   val show_skip_button:    Boolean?           = null,
    @SerializedName("skipButtonPosition") val skipButtonPosition:  String             = "top-right",
    @SerializedName("skip_button_position") val skip_button_position: String?         = null,
) {
    /** 是否展示跳过按钮（优先 show_skip_button） */
    fun resolvedShowSkipButton(): Boolean = show_skip_button ?: showSkipButton
    /** 是否自动跳过（优先 auto_skip） */
    fun resolvedAutoSkip(): Boolean = auto_skip ?: autoSkip
    /** 跳过按钮位置（优先 skip_button_position，与 skipButtonPosition 同义） */
    fun resolvedSkipButtonPosition(): String = skip_button_position?.trim().orEmpty().ifEmpty { skipButtonPosition }
    /** 是否显示倒计时（优先 show_countdown，与 showCountdown 同义） */
    fun resolvedShowCountdown(): Boolean = show_countdown ?: showCountdown
}
