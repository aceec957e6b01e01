/*
 * Pairs a list of channel code and name entries with an integer type, and neither field has a
 * default.
 */
package com.belnolio.webApplication.net.bean

data class MediaTabResponse(
    val channelInfoList: List<ChannelInfo>,
    val type: Int
) {
    data class ChannelInfo(
        val code: String,
        val name: String
    )
}
