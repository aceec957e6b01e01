/*
 * Keeps LiveData for a home-detail request. getHomeDetail sends the global token and publishes the
 * data when the code is "200". On any other code it clears the data, shows the message and sets
 * needLoginLiveData. Request errors only clear the data. getUserInfo is empty, so nothing here
 * sets getUserInfoLiveData.
 */
package com.belnolio.webApplication.fragment.center

import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.HomeDetailsBean

class CenterViewModel : BaseViewModel() {


    var getHomeDetailsLiveData: MutableLiveData<HomeDetailsBean> = MutableLiveData()
    var getUserInfoLiveData: MutableLiveData<UserInfoBean> = MutableLiveData()
    var needLoginLiveData = MutableLiveData(false)

    fun getHomeDetail() {
        requestNoCheck(block = { apiService.getHomeDetail(GlobalNetDataHolder.getInstance().token) },
            resultState = {
                if (it.code != "200") {
                    getHomeDetailsLiveData.value = null
                    ToastUtil.toast(it.message!!)
                    // Only code "600" sets the flag to true. Any other failing code, such as
                    // "500", resets it to false.
                    needLoginLiveData.value = it.code == "600"
                } else {
                    getHomeDetailsLiveData.value = it.data
                }
            }, error = {

                getHomeDetailsLiveData.value = null
            })
    }


    fun getUserInfo() {
    }
}
