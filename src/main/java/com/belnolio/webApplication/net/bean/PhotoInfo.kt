/*
 * Immutable holder of two picture URLs plus an integer photo type.
 */
package com.belnolio.webApplication.net.bean

data class PhotoInfo(val aiTravelPhotoWxUrl:String, val mainPictureUrl:String, val photoType:Int)
