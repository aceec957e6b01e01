/*
 * Loads the detail data for TvDetailsFragment and publishes it through two LiveData fields. Each
 * method wraps an apiService call in request, with a success block that posts the response and a
 * failure block that posts null, so observers must treat null as failure. queryTvContent and
 * queryTvContentNormal both write to queryTvContentLiveData, so a single observer serves either
 * request.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.QueryTvContentNormalRequest
import com.belnolio.webApplication.net.bean.QueryTvContentRequest
import com.belnolio.webApplication.net.bean.QueryTvContentResponse
import com.belnolio.webApplication.net.bean.QueryTvGuessLikeRequest
import com.belnolio.webApplication.net.bean.QueryTvGuessLikeResponse

class TvDetailsViewModel : CommonViewModel() {
    /**
     * Holds the latest recommendations, or null after a failed request.
     */
    var queryTvGuessLikeLiveData = MutableLiveData<QueryTvGuessLikeResponse>()
    /**
     * Holds the latest content response, or null after either content request fails.
     */
    var queryTvContentLiveData = MutableLiveData<QueryTvContentResponse>()

    fun queryTvGuessLike(resourceId: String?,contentShowType:String?) {
        request({
            // The first argument is a fixed value sent with every call.
            apiService.queryTvGuessLike(
                QueryTvGuessLikeRequest("FEITIAN_TV", resourceId, contentShowType)
            )
        }, {
            queryTvGuessLikeLiveData.value = it
        }, {
            queryTvGuessLikeLiveData.value = null
        })
    }

    fun queryTvContent(resourceId: String?) {
        request({
            apiService.queryTvContent(
                QueryTvContentRequest(
                    resourceId, "1"
                )
            )
        }, {
            queryTvContentLiveData.value = it
        }, { queryTvContentLiveData.value = null })
    }

    fun queryTvContentNormal(resourceId: String?, contentBsId: String?) {
        request({
            // This is the same as queryTvContent but also sends contentBsId.
            apiService.queryTvContentNormal(
                QueryTvContentNormalRequest(
                    resourceId, "1", contentBsId
                )
            )
        }, {
            queryTvContentLiveData.value = it
        }, { queryTvContentLiveData.value = null })
    }
}
