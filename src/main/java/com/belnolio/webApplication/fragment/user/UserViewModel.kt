/*
 * Wraps the login and account API calls for the user screens and publishes each result through its
 * own MutableLiveData, setting it to null when a call fails. Third-party login saves the returned
 * token and aiAgentToken in GlobalNetDataHolder. It then either opens the phone-binding screen,
 * when no phone comes back, or fetches the profile. The profile is stored globally, synced to
 * QuickTrackingHelper and posted to getUserInfoLiveData. The sign-status, sign-info, sign and
 * function-switch calls each write only their own LiveData, so observers tell failure from a
 * result by null.
 */
package com.belnolio.webApplication.fragment.user

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.request
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeRequest
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.OneKeyLoginUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.FunctionSwitchStatusResponse
import com.belnolio.webApplication.net.bean.SignInfoResponse
import com.belnolio.webApplication.track.QuickTrackingHelper

/**
 * 登录
 */
class UserViewModel : BaseViewModel() {

    /**
     * Written by both the post-login fetch and getUserInfo, so its observers see null when either
     * fails.
     */
    var getUserInfoLiveData = MutableLiveData<UserInfoBean?>()

    var getSignStatusLiveData = MutableLiveData<Boolean?>()

    var getSignInfoLiveData = MutableLiveData<ArrayList<SignInfoResponse>?>()

    var getUserSignLiveData = MutableLiveData<Boolean?>()

    var getFunctionSwitchStatusLiveData = MutableLiveData<FunctionSwitchStatusResponse?>()

    /**
     * 第三方登录
     */
    fun loginByThirdParty(
        activity: Activity,
        body: LoginByPhoneAndVerifyCodeRequest,
    ) {
        this.request({ apiService.loginByMember(body) }, {
            // Both tokens are saved before branching, so they are kept even when the user is sent
            // to bind a phone first.
            GlobalNetDataHolder.getInstance().token = it.token
            GlobalNetDataHolder.getInstance().aiAgentToken = it.aiAgentToken
            if (TextUtils.isEmpty(it.phone)) {
                // The original login body is passed on to the binding screen.
                ActivityUtil.startBingPhoneActivity(activity, body)
            } else {
                getUserInfoAfterLogin()
            }
        }, {
            ToastUtil.error(it.errorMsg ?: it.message!!)
        }, true)
    }

    private fun getUserInfoAfterLogin() {
        // The success block here receives the whole response rather than just its data, so the
        // code is checked below. Only "200" counts as a logged-in profile.
        this.requestNoCheck({ apiService.getUserInfo() }, {
            if (it.code != "200") {
                getUserInfoLiveData.value = null
                // A non-200 code is treated like a failure: null is posted, and the server message
                // is shown if present.
                it.message?.let { msg -> ToastUtil.toast(msg) }
                return@requestNoCheck
            }
            GlobalNetDataHolder.getInstance().userInfo = it.data
            QuickTrackingHelper.syncUserProfile(it.data)
            getUserInfoLiveData.value = it.data
            ToastUtil.toast("登录成功")
            // FINISH_LOGIN_ACTIVITY and closing the one-key login page happen only after the profile
            // is stored and posted.
            EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
            OneKeyLoginUtil.getInstance().getmPhoneNumberAuthHelper().quitLoginPage()
        }, {
            getUserInfoLiveData.value = null
        }, true)
    }

    fun getUserInfo() {
        // Unlike the post-login fetch, this uses the response body directly and calls
        // syncUserContext. It shows no toast and does not close the login screens.
        this.request({ apiService.getUserInfoQuery() }, {
            GlobalNetDataHolder.getInstance().userInfo = it
            QuickTrackingHelper.syncUserContext()
            getUserInfoLiveData.value = it
        }, {
            getUserInfoLiveData.value = null
        },false)
    }

    fun getSignStatus() {
        this.request({ apiService.getSignStatus() }, {
            getSignStatusLiveData.value = it
        }, {
            getSignStatusLiveData.value = null
        })
    }

    fun getSignInfo() {
        this.request({ apiService.getSignInfo() }, {
            getSignInfoLiveData.value = it
        }, {
            getSignInfoLiveData.value = null
        })
    }

    fun sign() {
        this.request({ apiService.getUserSign() }, {
            // A failed request posts null, which observers can tell apart from a false result.
            getUserSignLiveData.value = it
        }, {
            getUserSignLiveData.value = null
        })
    }

    fun queryFunctionSwitchStatus() {
        this.request({ apiService.queryFunctionSwitchStatus() }, {
            getFunctionSwitchStatusLiveData.value = it
        }, {
            getFunctionSwitchStatusLiveData.value = null
        })
    }
}
