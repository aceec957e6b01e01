/*
 * Request data with token, business and type fields; each is nullable, so any may be null.
 */
package com.belnolio.webApplication.net.bean

data class TravelSearchRequest(val token: String?, val business: String?, val type: String?)
