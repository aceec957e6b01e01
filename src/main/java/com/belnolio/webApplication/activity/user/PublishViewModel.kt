/*
 * Loads suggested keywords, search tabs and search results from apiService and publishes each into
 * its own MutableLiveData. Each method passes request a call, a lambda that stores the returned
 * value and a lambda that stores null, so observers of these fields must handle a null list as
 * well as a filled one.
 */
package com.belnolio.webApplication.activity.user

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.net.SearchResultParser
import com.belnolio.webApplication.net.bean.CommonResourceIdRequest
import com.belnolio.webApplication.net.bean.SearchTabRequest
import com.belnolio.webApplication.net.bean.SearchRequest
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.net.bean.SearchTabResponse
import com.belnolio.webApplication.net.apiService

class PublishViewModel : BaseViewModel() {

    var getSearchLikeKeywordsLiveData = MutableLiveData<ArrayList<String>>()
    var getSearchTabLiveData = MutableLiveData<ArrayList<SearchTabResponse>>()
    var getSearchLiveData = MutableLiveData<ArrayList<SearchResponse>>()

    fun getSearchLikeKeywords() {
        // Both fields of CommonResourceIdRequest are sent as null.
        request({ apiService.getSearchLikeKeywords(CommonResourceIdRequest(null, null)) }, {
            getSearchLikeKeywordsLiveData.value = it
        }, {
            getSearchLikeKeywordsLiveData.value = null
        })
    }

    fun getSearchTab() {
        // The tab code is a fixed string, not a parameter.
        request({ apiService.getSearchTab(SearchTabRequest("TOP_SERARCH")) }, {
            getSearchTabLiveData.value = it
        }, {
            getSearchTabLiveData.value = null
        })
    }

    fun getSearch(keyword: String, tabCode: String) {
        request({ apiService.getSearch(SearchRequest(keyword, tabCode)) }, {
            // Unlike the other two methods, results pass through SearchResultParser.parseList
            // before being stored.
            getSearchLiveData.value = SearchResultParser.parseList(it)
        }, {
            getSearchLiveData.value = null
        })
    }
}
