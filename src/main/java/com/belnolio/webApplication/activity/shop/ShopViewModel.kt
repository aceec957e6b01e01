/*
 * Holds the result of a shop lookup by resource id in LiveData. A query runs through
 * BaseViewModel's request helper, and the outcome is posted to queryShopLiveData.
 */
package com.belnolio.webApplication.activity.shop

import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.AppException
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.net.bean.QueryShopRequest
import com.belnolio.webApplication.net.bean.QueryShopResponse
import com.belnolio.webApplication.net.apiService

class ShopViewModel : BaseViewModel() {

    /**
     * Observers get the response on success and null on any AppException. A null value therefore
     * means the lookup failed.
     */
    var queryShopLiveData = MutableLiveData<QueryShopResponse?>()

    fun queryShopByResourceId(resourceId: String) {

        request(
            block = {
                apiService.queryShopByResourceId(QueryShopRequest(resourceId))
            },
            success = {
                queryShopLiveData.value = it
            },
            error = { _: AppException ->
                queryShopLiveData.value = null
            }
        )
    }

}
