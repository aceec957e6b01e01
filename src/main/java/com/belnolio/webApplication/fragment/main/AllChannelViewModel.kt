/*
 * Fetches tab lists and saves tab changes through apiService, publishing each result on its own
 * MutableLiveData for observers. queryTab and queryUnsubscribedTabs call the same getMainTab
 * endpoint and differ only in the MainTabRequest value. changeMainTab sends the given ids and
 * publishes the returned Boolean. Each call reports on its own, so no call order is needed.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.ChangeMainTabRequest
import com.belnolio.webApplication.net.bean.MainTabRequest
import com.belnolio.webApplication.net.bean.MainTabResponse

class AllChannelViewModel : BaseViewModel() {

    var getMainTabLiveData = MutableLiveData<ArrayList<MainTabResponse>>()
    var getUnsubscribedTabLiveData = MutableLiveData<ArrayList<MainTabResponse>>()
    fun queryTab() {
        // Sends MainTabRequest(1). queryUnsubscribedTabs sends 0 and reports on its own LiveData, so
        // the two results never overwrite each other.
        requestNoCheck({ apiService.getMainTab(MainTabRequest(1)) }, {
            getMainTabLiveData.value = it.data
        }, {
            // Observers must handle null: the third callback posts null here, not an empty list.
            getMainTabLiveData.value = null
        })
    }

    fun queryUnsubscribedTabs() {
        requestNoCheck({ apiService.getMainTab(MainTabRequest(0)) }, {
            getUnsubscribedTabLiveData.value = it.data
        }, {
            getUnsubscribedTabLiveData.value = null
        })
    }

    var changeMainTabLiveData = MutableLiveData<Boolean>()
    /**
     * The ids list is passed into ChangeMainTabRequest as given, with no filtering or ordering
     * applied here.
     */
    fun changeMainTab(ids: ArrayList<String>) {
        requestNoCheck({ apiService.changeMainTab(ChangeMainTabRequest(ids)) }, {
            changeMainTabLiveData.value = it.data
        }, {
            changeMainTabLiveData.value = null
        })
    }
}
