/*
 * Exposes two network calls, search recommendations and a paged collection list, to the UI through
 * LiveData. Each call goes through the shared request helper: the success branch stores the
 * response in its LiveData and the failure branch stores null. Observers must therefore treat null
 * as a failed load, not as an empty result.
 */
package com.belnolio.webApplication.activity.user

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.CollectionRequest
import com.belnolio.webApplication.net.bean.CollectionResponse
import com.belnolio.webApplication.net.bean.RecommendationsResponse
import java.util.ArrayList

class CollectionViewModel: BaseViewModel() {
    // 推荐搜索结果
    var getSearchRecommendationsLiveData = MutableLiveData<ArrayList<RecommendationsResponse>>()
    var getCollectionLiveData = MutableLiveData<CollectionResponse>()

    fun getSearchRecommendations() {
        request(
            { apiService.getSearchRecommendations() },
            {
                getSearchRecommendationsLiveData.value = it
            },
            {
                getSearchRecommendationsLiveData.value = null
            }
        )
    }

    /**
     * Requests one page of at most 20 items of the given favorites type. The cursor is passed
     * through unchanged, so a null cursor is sent as is and the caller must supply the cursor for
     * each later page.
     */
    fun getCollection(favoritesType: String, cursor: String?) {
        request(
            {
                apiService.getCollection(
                    CollectionRequest(
                        cursor = cursor,
                        limitSize = 20,
                        params = CollectionRequest.Params(
                            favoritesType = favoritesType
                        )
                    )
                )
            },
            {
                getCollectionLiveData.value = it
            },
            {
                getCollectionLiveData.value = null
            }
        )
    }
}
