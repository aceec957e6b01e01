/*
 * Response describing what to display for one channel: its area and channel codes, a description,
 * and an ordered list of content items.
 */
package com.belnolio.webApplication.net.bean

import java.io.Serializable

data class QueryDisplayByChannelResponse(val areaCode: String,
                                         val channelCode: String,
                                         val content: ArrayList<Content>,
                                         val desc: String) {
    /**
     * Only these items implement Serializable, not the outer response; vipOnly is null when not
     * passed to the constructor.
     */
    data class Content(val contentShowType: String,
                       val resourceId: String,
                       val resourceType: Int,
                       val thumb: String,
                       val title: String,
                       val vipOnly: Int? = null) :Serializable
}
