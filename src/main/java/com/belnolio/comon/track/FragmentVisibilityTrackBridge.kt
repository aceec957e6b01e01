/*
 * Holds one callback slot: setCallback replaces any earlier callback, and dispatch before any
 * setCallback drops the event.
 */
package com.belnolio.comon.track

import androidx.fragment.app.Fragment

/**
 * 把基类 Fragment 的可见性变化交给应用的埋点（应用用 setCallback 挂上）
 */
object FragmentVisibilityTrackBridge {

    private var callback: ((Fragment, Boolean) -> Unit)? = null

    fun setCallback(cb: (Fragment, Boolean) -> Unit) {
        callback = cb
    }

    fun dispatch(fragment: Fragment, visible: Boolean) {
        callback?.invoke(fragment, visible)
    }
}
