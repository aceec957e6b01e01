/*
 * Handles the location permission result for a web page's getLocation request. If permission is
 * granted, it picks the best enabled provider for medium accuracy and low power, then subscribes a
 * LocationUpdateListener on the main looper and unregisters it when the fragment is destroyed. If
 * permission is refused, it answers the page at once with a default-constructed GetLocationBean.
 */
package com.belnolio.webview.ui

import android.content.Context
import android.location.Criteria
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.belnolio.comon.util.JsonUtil
import com.belnolio.webview.javascript.WebJavaScriptPresenter
import com.belnolio.webview.net.bean.GetLocationBean
import org.json.JSONObject

/**
 * 定位权限申请回调
 */
internal class GetLocationPermissionCallback(private val webViewFragment: WebViewFragment): Function3<Boolean, List<String?>?, List<String?>?, Unit>{
    override fun invoke(allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>?) {
        if(allGranted){
            val locationManager = webViewFragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val criteria = Criteria().apply {
                accuracy = Criteria.ACCURACY_MEDIUM
                isAltitudeRequired = false
                isBearingRequired = false
                // Allowing cost lets providers that may incur charges be chosen, which widens the
                // set getBestProvider can return.
                isCostAllowed = true
                powerRequirement = Criteria.POWER_LOW

            }
            // With enabledOnly true, only enabled providers are considered; if none matches the
            // result is null, and the request below then falls back to GPS.
            val provider = locationManager.getBestProvider(criteria, true)
            Log.d(
                "WebViewFragment",
                "#获取定位：定位的provider:" + provider
            )
                //更新当前最新的当前地址信息
                val listener = LocationUpdateListener(webViewFragment, locationManager)
                // A zero minimum time and distance asks for the first fix as soon as possible, and
                // the listener removes itself after one fix, so this acts as a one-shot request.
                locationManager.requestLocationUpdates(provider?:LocationManager.GPS_PROVIDER, 0,0f, listener, Looper.getMainLooper())
                // A fix that never comes is waited for only while the page lives.
                webViewFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) locationManager.removeUpdates(listener)
                })
        }else{
            // The refused branch still replies, so the page's getLocation callback is not left
            // waiting.
            WebJavaScriptPresenter.invokeCallback(WebJavaScriptPresenter.ActionType.getLocation, JSONObject(JsonUtil.toJson(GetLocationBean())))
        }
    }
}
