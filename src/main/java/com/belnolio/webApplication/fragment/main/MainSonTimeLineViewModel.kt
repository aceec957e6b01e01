/*
 * Fetches two data sets over the network and publishes each to its own LiveData for the UI to
 * observe. Both calls go through the shared request helper with three lambdas: the first runs the
 * API call, the second stores its result and the third stores null. Observers must therefore
 * handle a null value. The two fetches share no state.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.HourContentQueryNewRequest
import com.belnolio.webApplication.net.bean.HourContentQueryNewRequest.Params
import com.belnolio.webApplication.net.bean.HourContentQueryNewResponse
import com.belnolio.webApplication.net.bean.RecommendationsResponse

class MainSonTimeLineViewModel : BaseViewModel() {
    var getHourContentQueryLiveData = MutableLiveData<HourContentQueryNewResponse?>()
    var getSearchRecommendationsLiveData = MutableLiveData<ArrayList<RecommendationsResponse>?>()
    fun getSearchRecommendations() {
        // The !! means a null apiService throws inside the request block instead of reaching the
        // API.
        request({ apiService!!.getSearchRecommendations() }, {
            getSearchRecommendationsLiveData.value = it
        }, { getSearchRecommendationsLiveData.value = null })
    }

    fun getHourContentQuery(
        pageNo: Int, lastResourceId: String?, navigationId: String?,
        date: String?, sort: Int?, 
    ) {
        request({
            // Page size is fixed at 20. Callers move through pages with pageNo and lastResourceId,
            // and the other three values go into the nested Params.
            apiService!!.getHourContentQueryNew(HourContentQueryNewRequest(pageNo,  20,
                Params(navigationId,  lastResourceId,  date,  sort))
            )
        }, {
            getHourContentQueryLiveData.value = it
        }, { getHourContentQueryLiveData.value = null })
    }
}
