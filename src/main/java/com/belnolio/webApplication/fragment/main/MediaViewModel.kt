/*
 * Loads a media user's profile, tabs, paged content and search recommendations through apiService
 * and publishes each result in its own LiveData. Every method hands request three blocks: the API
 * call, one that stores the result, and one that sets the same LiveData to null, so observers must
 * treat null as a possible value.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.net.bean.MediaTabResponse
import com.belnolio.webApplication.net.bean.MediaUserInfoRequest
import com.belnolio.webApplication.net.bean.MediaUserInfoResponse
import com.belnolio.webApplication.net.bean.RecommendationsResponse
import com.belnolio.webApplication.net.apiService
import com.belnolio.webview.net.bean.MediaContentNewResponse
import com.belnolio.webview.net.bean.MediaContentRequest

class MediaViewModel : CommonViewModel() {

    /**
     * These are var, so assigning a new MutableLiveData would leave observers attached to the old
     * instance.
     */
    var getMediaUserDataLiveData: MutableLiveData<MediaUserInfoResponse?> = MutableLiveData()
    var getMediaTabLiveData: MutableLiveData<ArrayList<MediaTabResponse>?> = MutableLiveData()


    /**
     * Each call overwrites the value, so this holds only the most recent page; merging pages is up
     * to the observer.
     */
    var getMediaContentListLiveData: MutableLiveData<MediaContentNewResponse?> = MutableLiveData()
    var getSearchRecommendationsLiveData: MutableLiveData<ArrayList<RecommendationsResponse>?> =
        MutableLiveData()

    fun getSearchRecommendations() {
        request(
            { apiService.getSearchRecommendations() }, { result ->
                getSearchRecommendationsLiveData.value = result
            }, {
                getSearchRecommendationsLiveData.value = null
            })
    }

    fun getUserData(userId: String) {
        request(
            { apiService.getMediaUserData(MediaUserInfoRequest(userId)) }, { result ->
                getMediaUserDataLiveData.value = result
            }, {
                getMediaUserDataLiveData.value = null
            })
    }

    fun getMediaTab(userId: String) {
        request(
            { apiService.getMediaTab(MediaUserInfoRequest(userId)) }, { result ->
                getMediaTabLiveData.value = result
            }, {
                getMediaTabLiveData.value = null
            })
    }

    /**
     * Asks for page pageNo with a fixed page size of 20, narrowed by userId and the optional code;
     * only this method passes the extra true to request.
     */
    fun getMediaContentList(pageNo: Int, userId: String, code: String?) {
        request(
            {
                apiService.getMediaContentList(
                    MediaContentRequest(
                        pageNo, 20,
                        MediaContentRequest.Param(userId, code)
                    )
                )
            }, { result ->
                getMediaContentListLiveData.value = result
            }, {
                getMediaContentListLiveData.value = null
            },
            true
        )
    }


}
