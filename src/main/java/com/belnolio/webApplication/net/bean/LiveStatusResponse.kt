/*
 * Models a live status payload as immutable Kotlin data classes, with a list of camera stream
 * entries and one product record nested in the outer class. They hold values only, with the
 * generated equality, copy and destructuring.
 */
package com.belnolio.webApplication.net.bean

/**
 * Only liveDesc and liveGraphicList have defaults, so every other property must be passed to the
 * constructor.
 */
data class LiveStatusResponse(
    val errorMsg: String,
    val liveCameraPosition: List<LiveCameraPosition>,
    val productFlag: Boolean?,
    val liveId: String?,
    val productInfoResponse: ProductInfoResponse,
    val state: Int?,
    val remainingLiveSecond: String?,
    val showCountdown: Int?,
    val totalLikes: String?,
    val totalPlays: String,
    val liveDesc: String? = null,
    val liveGraphicList: List<LiveGraphicModel>? = null,// 多模块
) {
    /**
     * liveChannelId is typed Any, so callers must cast it before use.
     */
    data class LiveCameraPosition(
        val liveChannelId: Any,
        val liveStatus: Int?,
        val name: String,
        val pullStreamUrl: String,
        val pushStreamUrl: String,
        val pullStreamTransUrl: String,
        val pullStreamTransVUrl: String,
        val pullStreamTransLDUrl:String,
        val pullStreamTransVLDUrl:String,
        val replayUrl: String,
        val sort: Int,
        val videoCover:String?
    )

    /**
     * Every field here is non-nullable, unlike the outer class, where most optional values are
     * nullable.
     */
    data class ProductInfoResponse(
        val coverImg: String,
        val explainFlag: Int,
        val price: String,
        val productId: String,
        val productImgs: String,
        val productLink: String,
        val productName: String,
        val promotionTitle: String,
        val resourceId: String,
        val sort: Int,
        val thirdPlatformTypeName: String
    )
}
