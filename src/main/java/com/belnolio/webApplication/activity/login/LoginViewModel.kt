/*
 * Drives the login screens: SMS-code, password, verified-password and third-party login,
 * verification codes, phone binding, account lookup, password reset and logout, each as one call
 * to apiService. Each public method sends one request through requestNoCheck or request and
 * reports the outcome on its own MutableLiveData, posting null on failure and showing a toast.
 * Every successful login first stores token and aiAgentToken in GlobalNetDataHolder and then calls
 * getUserInfo, which stores the user profile, syncs it to QuickTrackingHelper and publishes it on
 * getUserInfoLiveData. Password reset is a two-step sequence: mobileSmsVerify yields a verifyNo
 * that updatePasswordByVerifyNo or loginByPasswordAfterVerify must then receive.
 */
package com.belnolio.webApplication.activity.login

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.request
import com.belnolio.comon.ext.requestNoCheck
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeRequest
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.BindPhoneRequest
import com.belnolio.webApplication.net.bean.FindAccountRequest
import com.belnolio.webApplication.net.bean.MobileSmsVerifyRequest
import com.belnolio.webApplication.net.bean.SendVerifyCodeRequest
import com.belnolio.webApplication.net.bean.UpdatePasswordRequest
import com.belnolio.webApplication.track.QuickTrackingHelper

class LoginViewModel : BaseViewModel() {

    /**
     * TYPE_SMS, TYPE_PASSWORD and TYPE_VERIFY_PASSWORD are the loginType values that the login
     * methods put in LoginByPhoneAndVerifyCodeRequest before calling loginByMember.
     */
    companion object {
        const val BIND_LOGIN = 0
        const val BIND_UPDATE = 4
        const val BIND_RESET_PW = 5
        const val ERR_M0001 = "M0001"
        const val ERR_M0002 = "M0002"
        const val ERR_M0003 = "M0003"

        /** 验证码登录 */
        const val TYPE_SMS = 1
        /** 密码登录 */
        const val TYPE_PASSWORD = 5
        /** mobileSmsVerify 返回 verifyNo 后调用 loginByMember */
        const val TYPE_VERIFY_PASSWORD = 6
    }

    /** 密码登录异常事件 */
    data class PasswordLoginErrorEvent(val code: String, val phone: String, val desc: String?)

    /**
     * Receives the response data on code "200", or null on any failure, so observers must treat
     * null as "not sent".
     */
    var getSendVerifyCodeLiveData = MutableLiveData<Boolean>()

    var bindPhoneLiveData = MutableLiveData<Boolean>()

    var logoutLiveData = MutableLiveData<Boolean>()

    var getUserInfoLiveData = MutableLiveData<UserInfoBean>()

    /**
     * Holds an event only when a "200" password-login response carries a non-empty error code;
     * every other outcome of loginByPassword resets it to null.
     */
    var passwordLoginErrorLiveData = MutableLiveData<PasswordLoginErrorEvent>()

    /** 校验短信验证码，成功后为 verifyNo */
    var mobileSmsVerifyLiveData = MutableLiveData<String>()

    /** 根据绑定手机号找账号 */
    var findAccountLiveData = MutableLiveData<UserInfoBean>()

    /** 密码重置 updatePasswordByVerifyNo 成功 */
    var updatePasswordLiveData = MutableLiveData<Boolean>()


    /**
     * type defaults to 0 and goes unchanged into SendVerifyCodeRequest; the server's message is
     * toasted when present, otherwise the fixed fallback text.
     */
    fun sendVerifyCode(phone: String, type: Int = 0) {
        requestNoCheck(
            block = { apiService.sendVerifyCode(SendVerifyCodeRequest(phone, type)) },
            resultSuccess = {
                if (it.code == "200") {
                    getSendVerifyCodeLiveData.value = it.data
                } else {
                    getSendVerifyCodeLiveData.value = null
                    ToastUtil.toast(it.message ?: "发送验证码失败")
                }
            },
            resultError = {
                ToastUtil.toast(it.message ?: "发送验证码失败")
                getSendVerifyCodeLiveData.value = null
            })
    }

    /**
     * Same shape as sendVerifyCode: code "200" publishes the response data, any other code or a
     * request error publishes null and toasts.
     */
    fun bindPhone(phone: String, verifyCode: String) {
        requestNoCheck(
            block = {
                apiService.bindPhone(BindPhoneRequest(phone, verifyCode))
            },
            resultSuccess = {
                if (it.code == "200") {
                    bindPhoneLiveData.value = it.data
                } else {
                    bindPhoneLiveData.value = null
                    ToastUtil.toast(it.message ?: "绑定手机号失败")
                }
            },
            resultError = {
                ToastUtil.toast(it.message ?: "绑定手机号失败")
                bindPhoneLiveData.value = null
            })
    }

    /** 验证码登录，成功后保存 token 并拉取用户信息 */
    fun loginByPhoneAndVerifyCode(phone: String, verifyCode: String) {
        // Three checks run in order (non-"200" code, null data, empty token), and each one toasts
        // and leaves the lambda through return@requestNoCheck, so getUserInfo runs only after a
        // token has been stored.
        requestNoCheck(
            block = {
                apiService.loginByMember(
                    LoginByPhoneAndVerifyCodeRequest().apply {
                        this.phone = phone
                        this.verifyCode = verifyCode
                        this.loginType = TYPE_SMS
                    }
                )
            },
            resultSuccess = {
                if (it.code != "200") {
                    ToastUtil.toast(it.message ?: "登录失败")
                    return@requestNoCheck
                }
                val data = it.data
                if (data == null) {
                    ToastUtil.toast(it.message ?: "登录失败")
                    return@requestNoCheck
                }
                if (TextUtils.isEmpty(data.token)) {
                    ToastUtil.toast(it.message ?: "登录失败")
                    return@requestNoCheck
                }
                GlobalNetDataHolder.getInstance().setToken(data.token)
                GlobalNetDataHolder.getInstance().setAiAgentToken(data.aiAgentToken)
                getUserInfo( phone, null)
            },
            resultError = { ToastUtil.toast(it.message ?: "登录失败") }
        )
    }

    /** 密码登录，成功后 passwordLoginErrorLiveData 为 null 并拉取用户信息 */
    fun loginByPassword(account: String, password: String) {
        // Unlike the SMS login, this shows a dialog while the request runs and can report a
        // structured error through passwordLoginErrorLiveData instead of only a toast.
        requestNoCheck(
            block = {
                apiService.loginByMember(
                    LoginByPhoneAndVerifyCodeRequest().apply {
                        this.phone = account
                        this.password = password
                        this.loginType = TYPE_PASSWORD
                    }
                )
            },
            resultSuccess = {
                if (it.code != "200") {
                    passwordLoginErrorLiveData.value = null
                    ToastUtil.toast(it.message ?: "登录失败")
                    return@requestNoCheck
                }
                val data = it.data
                val errCode = data?.passWordLoginErrorEnumVO?.code
                if (!errCode.isNullOrEmpty()) {
                    // The error code is checked before the token, so an error response ends here
                    // even if it also carries a token. For example, account "user01" with
                    // data.phone "" gives an event whose phone is "user01", because the empty
                    // phone fails takeIf.
                    passwordLoginErrorLiveData.value = PasswordLoginErrorEvent(
                        errCode,
                        data?.phone?.takeIf { p -> p.isNotEmpty() } ?: account,
                        data?.passWordLoginErrorEnumVO?.desc
                    )
                    return@requestNoCheck
                }
                if (data == null || TextUtils.isEmpty(data.token)) {
                    // Reached only when no error code is present; a missing token is then treated
                    // as a plain failure. On success, data.phone is passed to getUserInfo even
                    // when it is empty, since only null falls back to account.
                    passwordLoginErrorLiveData.value = null
                    ToastUtil.toast(it.message ?: "登录失败")
                    return@requestNoCheck
                }
                passwordLoginErrorLiveData.value = null
                GlobalNetDataHolder.getInstance().setToken(data.token)
                GlobalNetDataHolder.getInstance().setAiAgentToken(data.aiAgentToken)
                getUserInfo(data.phone ?: account, null)
            },
            resultError = {
                passwordLoginErrorLiveData.value = null
                ToastUtil.toast(it.message ?: "登录失败")
            },
            isShowDialog = true
        )
    }

    /** 校验短信验证码，成功后 mobileSmsVerifyLiveData 为 verifyNo */
    fun mobileSmsVerify(phone: String, verifyCode: String) {
        // The result is published only when the code is "200" and verifyNo is non-empty; an empty
        // verifyNo counts as failure and yields null.
        requestNoCheck(
            block = { apiService.mobileSmsVerify(MobileSmsVerifyRequest(phone, verifyCode)) },
            resultSuccess = {
                if (it.code == "200" && !it.data?.verifyNo.isNullOrEmpty()) {
                    // The preceding condition already excludes null data, so the non-null
                    // assertion holds here.
                    mobileSmsVerifyLiveData.value = it.data!!.verifyNo
                } else {
                    mobileSmsVerifyLiveData.value = null
                    ToastUtil.toast(it.message ?: "验证失败")
                }
            },
            resultError = {
                mobileSmsVerifyLiveData.value = null
                ToastUtil.toast(it.message ?: "验证失败")
            },
            isShowDialog = true
        )
    }

    /**
     * 校验验证码后直接密码登录（loginType=6，传 verifyNo），登录成功后保存 token 并拉取用户信息
     */
    fun loginByPasswordAfterVerify(phone: String, password: String, verifyNo: String) {
        // verifyNo is the value that mobileSmsVerify published. Server-side error codes are only
        // toasted here, and passwordLoginErrorLiveData is never touched.
        requestNoCheck(
            block = {
                apiService.loginByMember(
                    LoginByPhoneAndVerifyCodeRequest().apply {
                        this.phone = phone
                        this.password = password
                        this.loginType = TYPE_VERIFY_PASSWORD
                        this.verifyNo = verifyNo
                    }
                )
            },
            resultSuccess = {
                if (it.code != "200") {
                    ToastUtil.toast(it.message ?: "登录失败")
                    return@requestNoCheck
                }
                val data = it.data
                val errCode = data?.passWordLoginErrorEnumVO?.code
                if (!errCode.isNullOrEmpty()) {
                    // Toast text falls back in three steps: the error description, then the
                    // response message, then the fixed text.
                    ToastUtil.toast(data?.passWordLoginErrorEnumVO?.desc ?: it.message ?: "登录失败")
                    return@requestNoCheck
                }
                if (data == null || TextUtils.isEmpty(data.token)) {
                    ToastUtil.toast(it.message ?: "登录失败")
                    return@requestNoCheck
                }
                GlobalNetDataHolder.getInstance().setToken(data.token)
                GlobalNetDataHolder.getInstance().setAiAgentToken(data.aiAgentToken)
                getUserInfo(phone, null)
            },
            resultError = { ToastUtil.toast(it.message ?: "登录失败") },
            isShowDialog = true
        )
    }

    /** 校验码后（verifyNo）修改密码，成功后 updatePasswordLiveData true */
    fun updatePasswordByVerifyNo(newPassword: String, verifyNo: String) {
        // Success requires data to be exactly true; a "200" response whose data is false or null
        // still posts null and toasts.
        requestNoCheck(
            block = { apiService.updatePassword(UpdatePasswordRequest(newPassword, verifyNo)) },
            resultSuccess = {
                if (it.code == "200" && it.data == true) {
                    updatePasswordLiveData.value = true
                } else {
                    updatePasswordLiveData.value = null
                    ToastUtil.toast(it.message ?: "修改失败")
                }
            },
            resultError = {
                updatePasswordLiveData.value = null
                ToastUtil.toast(it.message ?: "修改失败")
            },
            isShowDialog = true
        )
    }

    /** 根据绑定手机号找账号，成功后 findAccountLiveData 为 UserInfoBean */
    fun findAccount(mobile: String) {
        // A "200" response with null data is reported as "account not found", while a request
        // error uses a different fallback text.
        requestNoCheck(
            block = { apiService.findAccount(FindAccountRequest(mobile)) },
            resultSuccess = {
                if (it.code == "200" && it.data != null) {
                    findAccountLiveData.value = it.data
                } else {
                    findAccountLiveData.value = null
                    ToastUtil.toast(it.message ?: "未找到账号")
                }
            },
            resultError = {
                findAccountLiveData.value = null
                ToastUtil.toast(it.message ?: "查询失败")
            },
            isShowDialog = true
        )
    }

    /**
     * A non-null token is sent as "Bearer <token>", and a null token is passed as null. Observers
     * see three states: true on success, false on a non-"200" code, null on a request error.
     */
    fun logout(token: String?) {
        requestNoCheck(
            block = {
                apiService.loginOut(token?.let { "Bearer $it" })
            },
            resultSuccess = {
                if (it.code == "200") {
                    // Local session data is cleared and tracking is signed off before true is
                    // posted, so observers of logoutLiveData see the cleared state.
                    GlobalNetDataHolder.getInstance().clear()
                    QuickTrackingHelper.onProfileSignOff()
                    logoutLiveData.value = true
                } else {
                    logoutLiveData.value = false
                }
            },
            resultError = {
                logoutLiveData.value = null
            }
        )
    }


    /** @param activity 传入时可打开绑定手机页面 */
    private fun getUserInfo(phone: String, activity: Activity?) {
        // The error lambda publishes null without a toast, and a non-"200" code toasts only if the
        // server sent a message.
        requestNoCheck(
            block = {
                apiService.getUserInfo()
            },
            resultSuccess = { response ->
                if (response.code != "200") {
                    getUserInfoLiveData.value = null
                    response.message?.let { msg -> ToastUtil.toast(msg) }
                    return@requestNoCheck
                }
                GlobalNetDataHolder.getInstance().setUserInfo(response.data)
                QuickTrackingHelper.syncUserProfile(response.data)
                if (TextUtils.isEmpty(phone)) {
                    if (activity != null) {
                        ActivityUtil.startBingPhoneActivity(activity, false)
                        getUserInfoLiveData.value = null
                        return@requestNoCheck
                    }
                }
                getUserInfoLiveData.value = response.data
            },
            resultError = {
                getUserInfoLiveData.value = null
            }
        )
    }

    /** 第三方登录：保存 token 后拉取用户信息，无手机号时打开绑定手机页面 */
    fun loginByThirdParty(activity: Activity, body: LoginByPhoneAndVerifyCodeRequest) {
        // Uses request instead of requestNoCheck: its success lambda receives the login data
        // itself (token, phone) rather than a wrapper with code, and its error exposes errorMsg.
        request(
            block = { apiService.loginByMember(body) },
            resultSuccess = {
                if (it.token.isNullOrEmpty()) {
                    ToastUtil.error("登录失败")
                    return@request
                }
                GlobalNetDataHolder.getInstance().setToken(it.token)
                GlobalNetDataHolder.getInstance().setAiAgentToken(it.aiAgentToken)
                getUserInfo( it.phone ?: "", activity)
            },
            resultError = {
                val msg = it.errorMsg ?: it.message!!
                ToastUtil.error(msg)
            },
            isShowDialog = true
        )
    }

}
