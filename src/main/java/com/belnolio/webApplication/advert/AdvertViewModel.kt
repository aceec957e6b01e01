package com.belnolio.webApplication.advert

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.webApplication.net.bean.AdvertModel
import com.belnolio.webApplication.net.apiService

/**
 * Advert ViewModel
 *
 * [loadAdvert] posts the advert held by [AdvertManager], then refreshes it from the network
 * and falls back to the cache if the request fails.
 */
class AdvertViewModel : BaseViewModel() {

    /** Null when there is no advert to show */
    val advertResult = MutableLiveData<AdvertModel?>()

    /**
     * 1) Read memory/SP locally and post immediately
     * 2) Request API in background, replace and persist on success
     */
    fun loadAdvert() {
        // A value read from SharedPreferences is promoted to memory so later reads skip disk.
        val local = AdvertManager.memoryAdvert ?: AdvertManager.readCacheFromSp()?.also {
            AdvertManager.memoryAdvert = it
        }
        // With no local advert, nothing is posted until the network answers.
        if (local != null) {
            advertResult.postValue(local)
        }
        // The fetch always runs, so observers may receive a cached value and then a fresh one.
        fetchFromNetwork()
    }

    private fun postFallbackFromCache() {
        val fb = AdvertManager.memoryAdvert ?: AdvertManager.readCacheFromSp()?.also {
            AdvertManager.memoryAdvert = it
        }
        // This may post null when neither memory nor disk holds an advert.
        advertResult.postValue(fb)
    }

    private fun fetchFromNetwork() {
        requestNoCheck(
            block = { apiService.getSplashActive() },
            success = { resp ->
                val data = resp.data
                if (resp.success && data != null) {
                    AdvertManager.cacheAdvert(data)
                    advertResult.postValue(data)
                } else if (resp.success && data == null) {
                    // No active advert: drop the cache and post null
                    AdvertManager.clearCache()
                    advertResult.postValue(null)
                } else {
                    // A failed response keeps the last cached advert instead of clearing it.
                    postFallbackFromCache()
                }
            },
            error = {
                postFallbackFromCache()
            }
        )
    }
}
