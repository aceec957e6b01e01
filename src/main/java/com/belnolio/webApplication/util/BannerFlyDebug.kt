package com.belnolio.webApplication.util

import android.util.Log

/** Logcat tag for banner live debug logs (filter “BannerLive”). */
const val BANNER_FLY_DEBUG_TAG = "BannerLive"

/** Set true for tracing, false for release. */
const val ENABLE_BANNER_FLY_DEBUG_LOG = true

/**
 * Logs at info level under BannerLive, and is a no-op when the flag is false.
 */
fun logBannerFly(msg: String) {
    if (!ENABLE_BANNER_FLY_DEBUG_LOG) return
    Log.i(BANNER_FLY_DEBUG_TAG, msg)
}
