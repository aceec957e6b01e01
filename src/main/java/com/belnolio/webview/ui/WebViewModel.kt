/*
 * View model holding a login-required flag that starts as false, plus a call that requests a token
 * through requestNoCheck with an empty argument.
 */
package com.belnolio.webview.ui

import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.requestNoCheck

class WebViewModel : BaseViewModel() {
    var needLoginLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

     fun getHomeDetail( ){
        requestNoCheck({ webApiService.getToken("") }, { response ->
        }){
        }
    }


}
