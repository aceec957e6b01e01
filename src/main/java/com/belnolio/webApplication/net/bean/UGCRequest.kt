/*
 * Carries text, images and optional video; video defaults to null.
 */
package com.belnolio.webApplication.net.bean

data class UGCRequest(
        var ugcText:String? = "",
        var ugcImages:ArrayList<String>? = arrayListOf(),
        var ugcVideo:String? = null,
)
