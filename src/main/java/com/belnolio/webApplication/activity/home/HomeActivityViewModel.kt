/*
 * Backs the home screen by running one network call per method and publishing each result to a
 * matching MutableLiveData, writing null when a call fails so that observers can tell a failed
 * load apart. Login runs as a chain. showLoginIfNeeded opens the one-key login panel, and its
 * token goes to loginByThirdParty. That method stores the returned tokens in GlobalNetDataHolder
 * and calls getUserInfo, which stores the profile, posts FINISH_LOGIN_ACTIVITY and quits the login
 * page. GlobalNetDataHolder is shared state: the token written by login is read later by
 * getHomeDetail and getAppVersionQuery, and the theme and user info are written there too.
 */
package com.belnolio.webApplication.activity.home

import android.app.Activity
import android.os.Build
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
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeResponse
import com.belnolio.comon.util.LogUtil
import com.belnolio.comon.util.OneKeyLoginUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.apiUpdateService
import com.belnolio.webApplication.net.bean.AppVersionEntity
import com.belnolio.webApplication.net.bean.HomeDetailsBean
import com.belnolio.webApplication.net.bean.HomeLongRequest
import com.belnolio.webApplication.net.bean.HomeNoticeBean
import com.belnolio.webApplication.net.bean.VersionGsModel
import com.belnolio.webApplication.track.QuickTrackingHelper
import com.belnolio.webview.net.bean.HomeLongNewResponse
import com.belnolio.webview.net.bean.HomeLongNextPageResponse

open class HomeActivityViewModel : BaseViewModel() {
    /**
     * Observers must accept null in these fields, because the failure paths below write null even
     * where the generic type is non-null.
     */
    var getHomeNoticeLiveData = MutableLiveData<ArrayList<HomeNoticeBean>>()
    var getHomeDetailsLiveData = MutableLiveData<HomeDetailsBean>()
    var versionEntity = MutableLiveData<AppVersionEntity?>()
    var versionGsResult = MutableLiveData<VersionGsModel?>()
    var getUserInfoLiveData = MutableLiveData<UserInfoBean>()
    var getHomeLongLiveData = MutableLiveData<HomeLongNewResponse>()
    var getHomeLongNextPageLiveData = MutableLiveData<HomeLongNextPageResponse>()
    var enableGreyLiveData = MutableLiveData<Boolean>()

    /**
     * 是否取消了一键登录.
     * 正常逻辑下，执行用户登录的动作，本字段会重置为false.
     */
    var loginCancelState = false

    /**
     * When the user is already logged in, onPanelClosed and then block run at once. Otherwise
     * block never runs, and onPanelClosed runs once from whichever panel callback fires. A
     * successful login continues asynchronously through loginByThirdParty.
     */
    fun showLoginIfNeeded(activity: Activity, onPanelClosed: (() -> Unit)? = null, block: () -> Unit = {}) {
        if (!ValidateUtils.isLogin()) {
            LogUtil.d("LOGIN_TRACE", "show one-key login panel")
            OneKeyLoginUtil.getInstance()
                .showLogin(
                    activity,
                    5000,
                    object : OneKeyLoginUtil.LoginCallBack {
                        override fun onSuccess(token: String?) {
                            loginCancelState = false
                            onPanelClosed?.invoke()
                            LogUtil.d("LOGIN_TRACE", "one-key login onSuccess")
                            val loginRequest = LoginByPhoneAndVerifyCodeRequest()
                            loginRequest.loginType = 2
                            // The one-key token is only passed along here; loginByThirdParty
                            // exchanges it for the app token.
                            loginRequest.accessToken = token
                            loginByThirdParty(activity, loginRequest)
                        }

                        override fun onFail() {
                            // onFail and onCancel both set the flag to true, so the flag alone
                            // cannot tell a failure from a user cancel.
                            loginCancelState = true
                            onPanelClosed?.invoke()
                            LogUtil.d("LOGIN_TRACE", "one-key login onFail")
                        }

                        override fun onCancel() {
                            loginCancelState = true
                            onPanelClosed?.invoke()
                            LogUtil.d("LOGIN_TRACE", "one-key login onCancel")
                        }
                    },
                )
        } else {
            LogUtil.d("LOGIN_TRACE", "skip showLogin, already logged in")
            onPanelClosed?.invoke()
            block.invoke()
        }
    }

    fun getActiveTheme() {
        // Success and error send the same sticky event CHANGE_THEME, so listeners are notified in
        // both cases. On error the theme is cleared to null rather than left stale.
        requestNoCheck(
            block = { apiService.getActiveTheme() },
            success = {
                GlobalNetDataHolder.getInstance().setThemeBean(it.data)
                EventMassage.sendStickyEvent(
                    EventBusBean(
                        EventCode.CHANGE_THEME,
                        true,
                    ),
                )
            },
            error = {
                GlobalNetDataHolder.getInstance().setThemeBean(null)
                EventMassage.sendStickyEvent(
                    EventBusBean(
                        EventCode.CHANGE_THEME,
                        true,
                    ),
                )
            },
        )
    }

    /**
     * On error the value becomes null rather than false, so observers can separate an unknown
     * status from a disabled one.
     */
    fun queryEnableGreyStatus() {
        requestNoCheck(
            block = { apiService.getEnableGreyStatus() },
            success = {
                enableGreyLiveData.value = it.data
            },
            error = {
                enableGreyLiveData.value = null
            },
        )
    }

    fun getHomeLongContent(navigationCode: String) {
        // With request, the success lambda receives the typed body directly, while the
        // requestNoCheck calls receive a wrapper whose code, message and data are checked by hand.
        request<HomeLongNewResponse>(
            { apiService.getHomeLong(HomeLongRequest(navigationCode)) },
            {
                getHomeLongLiveData.value = it
            },
            {
                getHomeLongLiveData.value = null
            },
        )
    }

    fun getHomeNotice() {
        requestNoCheck(
            { apiService.getHomeNotice("ZHSL") },
            {
                // The business code is compared as the string "200". Any other code clears the
                // notice list and shows the server message, if one is present.
                if (it.code == "200") {
                    getHomeNoticeLiveData.value = it.data
                } else {
                    getHomeNoticeLiveData.value = null
                    it.message?.let { msg -> ToastUtil.toast(msg) }
                }
            },
            {
                getHomeNoticeLiveData.value = null
            },
        )
    }

    /**
     * The token is read from GlobalNetDataHolder when the call is made, so a call made after
     * loginByThirdParty stores a token sends that new token.
     */
    fun getHomeDetail() {
        requestNoCheck(
            block = { apiService.getHomeDetail(GlobalNetDataHolder.getInstance().getToken()) },
            success = {
                if (it.code == "200") {
                    getHomeDetailsLiveData.value = it.data
                } else {
                    getHomeDetailsLiveData.value = null
                    it.message?.let { msg -> ToastUtil.toast(msg) }
                }
            },
            error = {
                getHomeDetailsLiveData.value = null
            },
        )
    }


    fun getAppVersionQuery() {
        // The success lambda writes only when ValidateUtils finds a non-empty result; an empty
        // result leaves the previous versionEntity in place, whereas an error clears it.
        request<AppVersionEntity>(block = {
            apiUpdateService.appVersionQuery(
                "Android",
                Build.VERSION.RELEASE,
                GlobalNetDataHolder.getInstance().getToken(),
                "IntelligentApp2C",
                20,
            )
        },
            success = {
                if (ValidateUtils.isNotEmptyObjectOrString(it)) {
                    versionEntity.value = it
                }
            },
            error = {
                versionEntity.value = null
            })
    }

    /**
     * versionGsResult is non-null only when resp.success is true, data exists and hasUpdate is
     * true, so observers can treat any non-null value as an available update.
     */
    fun checkGsAppVersion() {
        requestNoCheck(
            block = {
                apiService.getGsAppVersionCheck(
                    osType = "1",
                    currentVersion = "9.0.6"
                )
            },
            success = { resp ->
                val data = resp.data
                if (resp.success && data != null && data.hasUpdate) {
                    versionGsResult.value = data
                } else {
                    versionGsResult.value = null
                }
            },
            error = {
                versionGsResult.value = null
            }
        )
    }

    /**
     * loginCancelState is reset before the token check, so even a failed login with an empty token
     * leaves it false. An empty token returns early, so nothing is stored and getUserInfo is not
     * called.
     */
    fun loginByThirdParty(activity: Activity, body: LoginByPhoneAndVerifyCodeRequest) {
        request<LoginByPhoneAndVerifyCodeResponse>(
            block = { apiService.loginByMember(body) },
            success = {
                loginCancelState = false
                LogUtil.d(
                    "LOGIN_TRACE",
                    "loginByMember success, tokenEmpty=${TextUtils.isEmpty(it.token)}",
                )
                if (it.token.isNullOrEmpty()) {
                    ToastUtil.error("登录失败")
                    return@request
                }
                GlobalNetDataHolder.getInstance().setToken(it.token)
                GlobalNetDataHolder.getInstance().setAiAgentToken(it.aiAgentToken)
                if (TextUtils.isEmpty(it.phone)) {
                    getUserInfo()
                } else {
                    getUserInfo()
                }
            },
            error = { ToastUtil.error(it.errorMsg ?: it.message!!) },
            isShowError = true,
        )
    }

    /**
     * Stores the profile in GlobalNetDataHolder before it syncs tracking and updates the LiveData,
     * so observers of getUserInfoLiveData find the holder already updated.
     */
    private fun getUserInfo() {
        requestNoCheck(
            block = { apiService.getUserInfo() },
            success = {
                if (it.code == "200") {
                    GlobalNetDataHolder.getInstance().setUserInfo(it.data)
                    QuickTrackingHelper.syncUserProfile(it.data)
                    LogUtil.d("LOGIN_TRACE", "getUserInfo success, userId=${it.data.userId}")
                    getUserInfoLiveData.value = it.data
                    // 通知登录成功，并关闭一键登录授权页
                    EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
                    // Runs only after the user info is stored and FINISH_LOGIN_ACTIVITY is sent, so
                    // the login page closes once the login is already complete.
                    OneKeyLoginUtil.getInstance().getmPhoneNumberAuthHelper().quitLoginPage()
                } else {
                    // On a non-200 code the tokens stored by loginByThirdParty stay set, but
                    // FINISH_LOGIN_ACTIVITY is not sent and the login page is not quit.
                    LogUtil.d(
                        "LOGIN_TRACE",
                        "getUserInfo failed with business code=${it.code}, message=${it.message}"
                    )
                    getUserInfoLiveData.value = null
                    it.message?.let { msg -> ToastUtil.toast(msg) }
                }
            },
            error = {
                LogUtil.d("LOGIN_TRACE", "getUserInfo network failed")
                getUserInfoLiveData.value = null
            },
            isShowError = true,
        )
    }

}
