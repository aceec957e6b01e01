/*
 * Request payload holding a single live room id as a string.
 */
package com.belnolio.webApplication.net.bean

data class LiveTextGraphicAllListRequest (
  val liveRoomId: String
)
