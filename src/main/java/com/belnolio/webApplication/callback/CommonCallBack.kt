package com.belnolio.webApplication.callback

/**
 * One-shot callback handing back a single value (the login screens pass the finished animator).
 */
fun interface CommonCallBack<T> {
    fun onCallBack(t: T)
}
