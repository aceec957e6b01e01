/*
 * Loads the home screen's notices, details, destination and scheme data, and tabs, and publishes
 * each result in its own MutableLiveData for the UI to observe. Each method sends one request
 * through requestNoCheck, with a success callback and a failure callback. Every failure callback
 * sets that method's LiveData to null. Notice and detail responses whose code is not "200" also
 * set the data to null, show the server message as a toast and update needLoginLiveData.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData

import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.net.bean.DestAndSchemeBean
import com.belnolio.webApplication.net.bean.HomeDetailsBean
import com.belnolio.webApplication.net.bean.HomeNoticeBean
import com.belnolio.webApplication.net.bean.MainTabResponse
import com.belnolio.webApplication.net.bean.MainTabRequest
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.apiLingYunService

class MainViewModel : BaseViewModel() {
    var getHomeNoticeLiveData = MutableLiveData<ArrayList<HomeNoticeBean>>()
    var getMainTabLiveData = MutableLiveData<ArrayList<MainTabResponse>>()
    var getHomeDetailsLiveData = MutableLiveData<HomeDetailsBean>()
    var getDestAndSchemeLiveData = MutableLiveData<DestAndSchemeBean>()
    /**
     * Starts as false. Only getHomeNotice and getHomeDetail change it: any non-"200" code sets it,
     * to true for "600" and to false for any other code.
     */
    var needLoginLiveData = MutableLiveData<Boolean>(false)

    fun getHomeNotice() {
        requestNoCheck({
            apiService.getHomeNotice("ZHSL")
        }, {
            // Example: code "600" clears the notices, shows the message and sets needLoginLiveData
            // to true. Code "500" does the same but sets it to false.
            if (it.code != "200") {
                getHomeNoticeLiveData.value = null
                ToastUtil.toast(it.message!!)
                needLoginLiveData.value = it.code == "600"
            } else {
                getHomeNoticeLiveData.value = it.data
            }
        }, {
            getHomeNoticeLiveData.value = null
        })
    }

    fun getHomeDetail() {
        requestNoCheck({
            // Reads the token held by GlobalNetDataHolder at the moment of the call.
            apiService.getHomeDetail(GlobalNetDataHolder.getInstance().token)
        }, {
            if (it.code != "200") {
                getHomeDetailsLiveData.value = null
                ToastUtil.toast(it.message!!)
                needLoginLiveData.value = it.code == "600"
            } else {
                getHomeDetailsLiveData.value = it.data
            }
        }, {
            getHomeDetailsLiveData.value = null
        })
    }

    fun queryDestAndScheme() {
        requestNoCheck({
            apiLingYunService.queryDestAndScheme()
        }, {
            // There is no code check here, unlike the notice and detail calls, so data is
            // published just as it arrives.
            getDestAndSchemeLiveData.value = it.data
        }, {
            getDestAndSchemeLiveData.value = null
        })
    }

    fun queryTab() {
        requestNoCheck({
            apiService.getMainTab(MainTabRequest(1))
        }, {
            // A missing or empty list is published as null, the same as a failure. Otherwise the
            // items are copied into a new ArrayList.
            getMainTabLiveData.value =
                if (it.data.isNullOrEmpty()) null else arrayListOf(*it.data!!.toTypedArray())
        }, {
            getMainTabLiveData.value = null
        })
    }

}
