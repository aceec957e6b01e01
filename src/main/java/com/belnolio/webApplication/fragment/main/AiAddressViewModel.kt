/*
 * Fetches home page data for a destination and publishes it through a LiveData. queryHomePage
 * sends the destination id and name, then writes the response's data to getHomePageLiveData, or
 * null on failure.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.AppException
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.ApiResponse
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.webApplication.net.apiLingYunService
import com.belnolio.webApplication.net.bean.HomePageBean
import com.belnolio.webApplication.net.bean.HomePageRequest

class AiAddressViewModel : BaseViewModel() {

    /**
     * Observers get null both when the request fails and when a successful response has no data,
     * so null alone cannot tell these apart.
     */
    var getHomePageLiveData: MutableLiveData<HomePageBean> = MutableLiveData()

    fun queryHomePage(destId: String?, destName: String?) {
        requestNoCheck({
            apiLingYunService.queryHomePage(
                HomePageRequest(
                    destId,
                    destName,
                )
            )
        }, { it: ApiResponse<HomePageBean> ->
            getHomePageLiveData.value = it.data
        }, { _: AppException ->
            getHomePageLiveData.value = null
        })
    }
}
