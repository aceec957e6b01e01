/*
 * Request body carrying a single channel code, which may be null.
 */
package com.belnolio.webApplication.net.bean

data class QueryDisplayByChannelRequest(val channelCode:String?)
