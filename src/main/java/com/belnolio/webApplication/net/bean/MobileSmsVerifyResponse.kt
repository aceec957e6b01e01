/*
 * Carries one optional verifyNo, which stays null when no value is given.
 */
package com.belnolio.webApplication.net.bean

data class MobileSmsVerifyResponse(val verifyNo:String? = null,)
