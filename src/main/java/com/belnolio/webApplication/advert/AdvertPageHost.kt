/*
 * Activity callback that receives a tapped slide's non-blank action URL.
 */
package com.belnolio.webApplication.advert

interface AdvertPageHost {
    fun onAdvertItemClicked(actionUrl: String?)
}
