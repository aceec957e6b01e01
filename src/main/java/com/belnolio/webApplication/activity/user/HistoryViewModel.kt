/*
 * Loads two things from the backend through the shared request helper and publishes each result in
 * its own LiveData field for screens to observe. Each call writes the response to its field in the
 * second block and null in the third, so an observer must accept null as a possible value rather
 * than expect the previous data to remain.
 */
package com.belnolio.webApplication.activity.user

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.HistoryRequest
import com.belnolio.webApplication.net.bean.HistoryResponse
import com.belnolio.webApplication.net.bean.RecommendationsResponse

class HistoryViewModel : CommonViewModel() {

    var getHistoryLiveData = MutableLiveData<HistoryResponse?>()
    var getSearchRecommendationsLiveData = MutableLiveData<ArrayList<RecommendationsResponse>?>()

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
     * The cursor is put into the request unchanged, null included, together with the fixed 20.
     */
    fun getHistory(cursor: String?) {
        request(
            { apiService.getHistory(HistoryRequest(cursor, 20)) },
            {
                getHistoryLiveData.value = it

            },
            {
                getHistoryLiveData.value = null
            }
        )
    }
}
