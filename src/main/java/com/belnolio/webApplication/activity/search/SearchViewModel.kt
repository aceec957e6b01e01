/*
 * Each method sends one apiService call through request and publishes the outcome to its own
 * LiveData, which the search screen observes instead of the call. On success the value becomes the
 * response, with search results first passed through SearchResultParser.parseList. On failure it
 * becomes null, so observers must treat null as a failed load, not an empty list.
 */
package com.belnolio.webApplication.activity.search

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.net.SearchResultParser
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.CommonResourceIdRequest
import com.belnolio.webApplication.net.bean.RecommendationsResponse
import com.belnolio.webApplication.net.bean.SearchRequest
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.net.bean.SearchTabRequest
import com.belnolio.webApplication.net.bean.SearchTabResponse

class SearchViewModel : CommonViewModel() {

    var getSearchRecommendationsLiveData = MutableLiveData<ArrayList<RecommendationsResponse>?>()
    fun getSearchRecommendations() {
        request(
            { apiService.getSearchRecommendations() },
            { getSearchRecommendationsLiveData.value = it },
            { getSearchRecommendationsLiveData.value = null }
        )
    }

    //联想相同关键词列表
    var getSearchLikeKeywordsLiveData = MutableLiveData<ArrayList<String>?>()
    /**
     * Sends a CommonResourceIdRequest with both fields null, so the keyword list is not tied to
     * any resource.
     */
    fun getSearchLikeKeywords() {
        request(
            { apiService.getSearchLikeKeywords(CommonResourceIdRequest(null, null)) },
            { getSearchLikeKeywordsLiveData.value = it },
            { getSearchLikeKeywordsLiveData.value = null }
        )
    }

    var getSearchTabLiveData = MutableLiveData<ArrayList<SearchTabResponse>?>()
    /**
     * Always requests the tab list under the fixed code "TOP_SERARCH".
     */
    fun getSearchTab() {
        request(
            { apiService.getSearchTab(SearchTabRequest("TOP_SERARCH")) },
            { getSearchTabLiveData.value = it },
            { getSearchTabLiveData.value = null }
        )
    }

    var getSearchLiveData = MutableLiveData<ArrayList<SearchResponse>?>()
    /**
     * With the defaults this fetches page 1 of 20. Each call replaces getSearchLiveData with that
     * single page, so callers that page must keep earlier pages themselves.
     */
    fun getSearch(
        keyword: String,
        tabCode: String?,
        pageNo: Int = 1,
        pageSize: Int = 20
    ) {
        request(
            { apiService.getSearch(SearchRequest(keyword, tabCode, pageNo, pageSize)) },
            { getSearchLiveData.value = SearchResultParser.parseList(it) },
            { getSearchLiveData.value = null },
            true
        )
    }

}
