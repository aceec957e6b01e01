/*
 * Immutable response pairing a tab code with its display name.
 */
package com.belnolio.webApplication.net.bean

data class PublishTabResponse(val tabCode:String, val tabName:String)
