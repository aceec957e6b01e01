/*
 * Mutable display settings tied to a wrapped View; every other field has a default.
 */
package com.belnolio.comon.bean

import android.view.View

class StatusBean(var wrapView: View) {
    var isBlackTheme: Boolean = false;

    var bgColorId = 0

    var imgSrcId = -1
    var txt = ""
    var showRetry = false
}
