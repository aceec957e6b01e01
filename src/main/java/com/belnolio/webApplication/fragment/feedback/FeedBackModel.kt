/*
 * Holds the screen state for submitting feedback and UGC and for loading search recommendations.
 * Each submit method calls the API service, then sets its status flag before posting a message to
 * its LiveData. Because setting a LiveData value notifies observers at once, an observer that
 * reads the flag on change already sees the new outcome.
 */
package com.belnolio.webApplication.fragment.feedback

import androidx.lifecycle.MutableLiveData

import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.request
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.FeedBackRequest
import com.belnolio.webApplication.net.bean.RecommendationsResponse
import com.belnolio.webApplication.net.bean.UGCRequest

import java.util.ArrayList

class FeedBackModel : BaseViewModel() {

    /**
     * True only after the latest feedback response came back with code "200".
     */
    var feedBackUpdateStatus: Boolean = false
    var uGCUpdateStatus: Boolean = false

    //状态值
    var feedBackUpdate = MutableLiveData<String>()
    var uGCUpdate = MutableLiveData<String>()


    var imageCheckMessage: String? = ""



    //获取搜索建议列表
    var getSearchRecommendationsLiveData = MutableLiveData<ArrayList<RecommendationsResponse>?>()


    //获取搜索建议列表
    fun getSearchRecommendations(){
        request({ apiService.getSearchRecommendations() }, {
            getSearchRecommendationsLiveData.value = it
        }, {
            // Null marks a failed load, so observers must tell it apart from an empty list.
            getSearchRecommendationsLiveData.value = null
        })
    }

    fun createFeedBack(body: FeedBackRequest) {
        requestNoCheck({
            apiService.postFeedBack(body)
        }, {
            // The server answered, but the code, compared as a string, is not "200". A null
            // message falls back to the failure text, which is also toasted.
            if (it.code != "200") {
                feedBackUpdateStatus = false
                feedBackUpdate.value = it.message ?: "提交失败"
                ToastUtil.toast(it.message ?: "提交失败")
            } else {
                feedBackUpdateStatus = true
                feedBackUpdate.value = "提交成功"
            }
        }, {
            // The request itself failed; the outcome is reported only through the LiveData, with
            // no toast.
            feedBackUpdateStatus = false
            feedBackUpdate.value = it.message ?: "提交失败"
        })
    }

    fun createUGC(body: UGCRequest) {
        requestNoCheck({
            apiService.postUGC(body)
        }, {
            // Same handling as createFeedBack, writing the UGC flag and LiveData instead.
            if (it.code != "200") {
                uGCUpdateStatus = false
                uGCUpdate.value = it.message ?: "提交失败"
                ToastUtil.toast(it.message ?: "提交失败")
            } else {
                uGCUpdateStatus = true
                uGCUpdate.value = "提交成功"
            }
        }, {
            uGCUpdateStatus = false
            uGCUpdate.value = it.message ?: "提交失败"
        }, true)
    }
}
