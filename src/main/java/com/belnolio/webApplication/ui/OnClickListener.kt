/*
 * Callback for a tapped module, given the view and a parameter map; the default does nothing.
 */
package com.belnolio.webApplication.ui

import android.view.View

interface OnClickListener {
//    onClick: 模块点击回调
    fun onClick(view: View, params: Map<String, Any>) {}
}
