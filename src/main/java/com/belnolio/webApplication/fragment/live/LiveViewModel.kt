/*
 * Loads the live screen's home details with the stored token and publishes the outcome through
 * LiveData. Code "200" posts the data. Any other code clears it, toasts the server message and
 * sets needLoginLiveData from whether the code is "600".
 */
package com.belnolio.webApplication.fragment.live

import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.HomeDetailsBean

class LiveViewModel : BaseViewModel() {

    /**
     * Holds null after any unsuccessful request, so observers must handle null.
     */
    var getHomeDetailsLiveData = MutableLiveData<HomeDetailsBean>()
    var getUserInfoLiveData = MutableLiveData<UserInfoBean>()

    //登录被阻挡进入登录界面
    var needLoginLiveData = MutableLiveData(false)

    fun getHomeDetail() {
        requestNoCheck({
            val token = GlobalNetDataHolder.getInstance().getToken()
            apiService.getHomeDetail(token)
        },
            {
                // Response codes are compared as strings.
                if (it.code == "200") {
                    getHomeDetailsLiveData.value = it.data
                } else {
                    getHomeDetailsLiveData.value = null
                    ToastUtil.toast(it.message!!)
                    //如果需要登录则发送登录事件
                    needLoginLiveData.value = it.code == "600"
                }
            }, {
                // This callback only clears the data, with no toast and no change to
                // needLoginLiveData.
                getHomeDetailsLiveData.value = null
            })
    }

    fun getUserInfo() {
    }
}
