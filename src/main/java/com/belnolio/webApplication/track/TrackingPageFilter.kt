/*
 * Decides whether an Activity is tracked by rejecting listed simple names, simple names containing
 * "Ceshi" in any case, and lowercased full names containing "chucker" or both "debug" and
 * "activity".
 */
package com.belnolio.webApplication.track

import android.app.Activity

object TrackingPageFilter {

    private val blockedSimpleNames = setOf(
        "EnvActivity",
        "SplashActivity",
        "AdvertActivity",
        "TransActivity",
        "BigImageActivity"
    )

    fun shouldTrackPage(activity: Activity): Boolean {
        val simpleName = activity.javaClass.simpleName
        if (blockedSimpleNames.contains(simpleName)) return false
        if (simpleName.contains("Ceshi", ignoreCase = true)) return false
        val clsName = activity.javaClass.name.lowercase()
        if (clsName.contains("chucker")) return false
        // Example: com.app.debug.ToolActivity is excluded.
        if (clsName.contains("debug") && clsName.contains("activity")) return false
        return true
    }
}
