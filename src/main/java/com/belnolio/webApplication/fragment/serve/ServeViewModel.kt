/*
 * Requests the "servicePage" home-service list through the shared request helper and posts the
 * result to getHomeServiceLiveData.
 */
package com.belnolio.webApplication.fragment.serve

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.HomeServiceResponse

class ServeViewModel : BaseViewModel() {
    var getHomeServiceLiveData = MutableLiveData<ArrayList<HomeServiceResponse>?>()
    fun getHomeService(){
        request({
            apiService.getHomeService("servicePage")
        },{
            getHomeServiceLiveData.value = it
        },{
            // Failure posts null rather than leaving the old value.
            getHomeServiceLiveData.value = null
        })
    }
}
