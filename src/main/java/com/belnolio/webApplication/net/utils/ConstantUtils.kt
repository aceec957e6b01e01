/*
 * Holds three process-wide mutable boolean flags, each starting false.
 */
package com.belnolio.webApplication.net.utils

object ConstantUtils {

    var mHasEnterSelected = false

    var mHasEnterAppOnce = false


    var gifLoadOnce=false
}
