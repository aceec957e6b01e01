/*
 * Listens for location updates for the page's getLocation request. The first fix goes to the
 * fragment's getAddress, and the listener then unregisters. If the provider is disabled, the page
 * gets a default GetLocationBean and the listener also unregisters.
 */
package com.belnolio.webview.ui

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import com.belnolio.comon.util.JsonUtil
import com.belnolio.webview.javascript.WebJavaScriptPresenter
import com.belnolio.webview.net.bean.GetLocationBean
import org.json.JSONObject

/**
 * 定位更新监听
 */
internal class LocationUpdateListener(private val webViewFragment: WebViewFragment, private val locationManager: LocationManager): LocationListener {
    override fun onLocationChanged(location: Location) {
        Log.e("#获取定位：", "onLocationChanged")
        webViewFragment.getAddress( location)
        // Removing the listener after getAddress stops further fixes; because the request uses a
        // zero interval, updates would otherwise keep arriving.
        locationManager.removeUpdates(this)
    }

    /**
     * Status changes and provider enabling are only logged; neither replies to the page nor
     * unregisters.
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        Log.e("#获取定位：", "onStatusChanged")
    }

    override fun onProviderEnabled(provider: String) {
        Log.e("#获取定位：", "onProviderEnabled")
    }

    override fun onProviderDisabled(provider: String) {
        Log.e("#获取定位：", "onProviderDisabled")
        // The page gets a default bean, so its getLocation callback is answered even though no fix
        // arrived.
        WebJavaScriptPresenter.invokeCallback(
            WebJavaScriptPresenter.ActionType.getLocation,
            JSONObject(JsonUtil.toJson(GetLocationBean()))
        )
        locationManager.removeUpdates(this)
    }
}
