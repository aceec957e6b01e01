/*
 * Fetches the VIP center, its product list and two kinds of order data, each into its own
 * LiveData. Every method passes request an API call, a success handler that sets the response, and
 * an error handler that sets null, so observers read null as failure. The two order methods also
 * show an error toast and pass false to request.
 */
package com.belnolio.webApplication.fragment.live

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.ext.request
import com.belnolio.comon.net.WeChatPayEntity
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.net.bean.CreateOrderRequest
import com.belnolio.webApplication.net.bean.CreateOrderResponse
import com.belnolio.webApplication.net.bean.OrderRequest
import com.belnolio.webApplication.net.bean.VipCenterResponse
import com.belnolio.webApplication.net.bean.VipProductDetailResponse
import com.belnolio.webApplication.net.apiService

class VipCenterViewModel : CommonViewModel() {

    /**
     * Holds null after a failed load, so observers must check for it before use.
     */
    var getVipCenterLiveData = MutableLiveData<VipCenterResponse>()

    fun getVipCenter() {
        request(
            { apiService.getVipCenter() },
            { getVipCenterLiveData.setValue(it) },
            { getVipCenterLiveData.setValue(null) })
    }

    var getVipProductLiveData = MutableLiveData<ArrayList<VipProductDetailResponse>>()
    fun getVipProductDetail() {
        request(
            { apiService.getVipProductDetail() },
            { getVipProductLiveData.setValue(it) },
            { getVipProductLiveData.setValue(null) })
    }

    var getOrderInfoLiveData = MutableLiveData<WeChatPayEntity>()
    fun getOrderInfo(request: OrderRequest) {
        request(
            { apiService.getOrderInfo(request) },
            { getOrderInfoLiveData.setValue(it) },
            { getOrderInfoLiveData.setValue(null)
                // Shows the server's errorMsg if present, else the exception message, which is
                // asserted non-null.
                ToastUtil.error(it.errorMsg?:it.message!!)
            }, false)
    }

    var getCreateOrderInfoLiveData = MutableLiveData<CreateOrderResponse>()

    /**
     * Has its own LiveData, apart from getOrderInfo, so each order step can be observed on its
     * own.
     */
    fun createOrder(request: CreateOrderRequest) {
        request(
            { apiService.createOrder(request) },
            { getCreateOrderInfoLiveData.setValue(it) },
            {getCreateOrderInfoLiveData.setValue(null)
                ToastUtil.error(it.errorMsg?:it.message!!)
            }, false)
    }
}
