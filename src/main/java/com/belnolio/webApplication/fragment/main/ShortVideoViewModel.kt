/*
 * Exposes two LiveData fields, each filled by one network call keyed by a resourceId. Each method
 * passes request an API call, a handler that stores the response and a handler that stores null,
 * so observers see null when a call fails.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.QueryShopRequest
import com.belnolio.webApplication.net.bean.QueryShopResponse
import com.belnolio.webApplication.net.bean.RecommendContentListResponse

class ShortVideoViewModel : CommonViewModel() {
    var queryShortVideoLiveData: MutableLiveData<RecommendContentListResponse> = MutableLiveData()
    var queryShopLiveData: MutableLiveData<QueryShopResponse> = MutableLiveData()

    /**
     * Each call overwrites the previous value, so only the latest response or failure is kept.
     */
    fun getShortVideoDetails(resourceId: String) {
        request(
            { apiService.getShortVideoDetails(resourceId) },
            {
                queryShortVideoLiveData.value = it

            },
            {
                // Null tells observers the details call failed.
                queryShortVideoLiveData.value = null
            }
        )
    }

    fun queryShopByResourceId(resourceId: String) {
        request(
            { apiService.queryShopByResourceId(QueryShopRequest(resourceId)) },
            {
                queryShopLiveData.value = it

            },
            {
                // Null tells observers the shop query failed.
                queryShopLiveData.value = null
            }
        )
    }

}
