/*
 * Turns the result of a location permission request into an answer for a web page's geolocation
 * prompt. The stored origin is either granted or refused, and a refusal also shows a toast.
 */
package com.belnolio.webview.ui

import android.widget.Toast
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback

internal class GeolocationPermissionCallback(private val geolocationPermissionsCallback: GeolocationPermissionsCallback, private val origin: String, private val webViewFragment: WebViewFragment) : Function3<Boolean, List<String?>?, List<String?>?, Unit>{
    override fun invoke(allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>?) {
        if (allGranted) {
            // Retain is false here as well, so even a grant is not remembered for this origin and
            // the page's next prompt asks again.
            geolocationPermissionsCallback.invoke(
                origin,
                true,
                false
            )
        } else {
            // On denial the web callback is answered with a refusal, without retaining the decision.
            geolocationPermissionsCallback.invoke(
                origin,
                false,
                false
            )
            Toast.makeText(webViewFragment.activity, "无法获取定位权限!", Toast.LENGTH_SHORT).show()
        }
    }
}
