/*
 * Collects an SMS code for one of three flows, chosen by the scene extra: SMS login, binding a
 * phone, or verifying the phone before a password change. initView reads the extras and sets up
 * the countdown. It then either starts the countdown at once, when the caller already sent a code,
 * or requests a code itself. Finishing the code input calls the ViewModel method for the current
 * scene. createObserver reacts to the ViewModel's LiveData: a successful send starts the
 * countdown, and the bind, verify and user-info results post EventBus events and close the screen.
 * The countdown helper is shared by initView, the send observer and onDestroy.
 */
package com.belnolio.webApplication.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityVerifyCodeBinding
import com.xuexiang.xui.utils.CountDownButtonHelper
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xui.utils.StatusBarUtils
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText

class VerifyCodeActivity : BaseMvvmActivity<LoginViewModel, ActivityVerifyCodeBinding>() {
    private var phone = ""
    private var scene = SCENE_LOGIN_SMS
    /**
     * Used only to be passed on to SetPasswordActivity and to decide whether
     * FINISH_BIND_PHONE_ACTIVITY is sent.
     */
    private var bindPhoneType = 0
    private var isAccountBackVerify = false
    /**
     * True when the caller has already requested the code, so this screen must not send another on
     * open.
     */
    private var alreadySent = false
    private var countDownButtonHelper: CountDownButtonHelper? = null

    companion object {
        const val EXTRA_PHONE = "phone"
        const val EXTRA_SCENE = "scene"
        const val EXTRA_BIND_PHONE_TYPE = "bindPhoneType"
        const val EXTRA_ACCOUNT_BACK_VERIFY = "account_back_verify"
        const val EXTRA_ALREADY_SENT = "alreadySent"
        const val SCENE_LOGIN_SMS = 1
        const val SCENE_BIND_PHONE = 2
        const val SCENE_PASSWORD_UPDATE = 3
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        phone = intent.getStringExtra(EXTRA_PHONE).orEmpty()
        scene = intent.getIntExtra(EXTRA_SCENE, SCENE_LOGIN_SMS)
        bindPhoneType = intent.getIntExtra(EXTRA_BIND_PHONE_TYPE, 0)
        isAccountBackVerify = intent.getBooleanExtra(EXTRA_ACCOUNT_BACK_VERIFY, false)
        alreadySent = intent.getBooleanExtra(EXTRA_ALREADY_SENT, false)
        mDatabind.tvTitle.setText(getString(R.string.str_login_verify_phone_title))
        mDatabind.tvLoginVerifyTip.setText(getString(R.string.sent_tip, phone))
        mDatabind.ivLoginBack.setOnClickListener { finish() }
        mDatabind.btnLoginSendCountDown.setOnClickListener {
            requestSendCode()
        }
        mDatabind.etLoginVerifyCode.setOnInputListener(object : VerifyCodeEditText.OnInputListener {
            override fun onComplete(input: String) {
                val verifyCode = mDatabind.etLoginVerifyCode.getInputValue() ?: return
                // Any scene value other than the three constants matches no branch, so a completed
                // code is ignored.
                when (scene) {
                    SCENE_LOGIN_SMS -> mViewModel.loginByPhoneAndVerifyCode(phone, verifyCode)
                    SCENE_BIND_PHONE -> mViewModel.bindPhone(phone, verifyCode)
                    SCENE_PASSWORD_UPDATE -> {
                        mViewModel.mobileSmsVerify(phone, verifyCode)
                    }
                }
            }

            override fun onChange(input: String) {}
            override fun onClear() {}
        })

        // 倒计时
        countDownButtonHelper = CountDownButtonHelper(mDatabind.btnLoginSendCountDown, 60,1)
        countDownButtonHelper!!.setOnCountDownListener(object : CountDownButtonHelper.OnCountDownListener {
            override fun onCountDown(time: Int) {
                // Each tick disables the button, so no new code can be requested until onFinished
                // enables it again.
                mDatabind.btnLoginSendCountDown.isEnabled = false
                mDatabind.btnLoginSendCountDown.setTextColor(ResourcesCompat.getColor(resources, R.color.color_767697, null))
                mDatabind.btnLoginSendCountDown.setText(getString(R.string.sent_count_str, time))
            }

            override fun onFinished() {
                mDatabind.btnLoginSendCountDown.isEnabled = true
                mDatabind.btnLoginSendCountDown.setTextColor(ResourcesCompat.getColor(resources, R.color.color_0b7a75, null))
                mDatabind.btnLoginSendCountDown.setText("重新发送")
            }
        })

        // With a code already sent, only the toast and countdown run. Otherwise the countdown
        // waits for getSendVerifyCodeLiveData to report success.
        if (alreadySent) {
            ToastUtil.toast("验证码发送成功")
            countDownButtonHelper!!.start()
        } else {
            requestSendCode()
        }
        // Focus is also requested in onResume and on regaining window focus, so the keyboard comes
        // back after the screen is left and reopened.
        focusVerifyCodeInput()
    }

    override fun onResume() {
        super.onResume()
        focusVerifyCodeInput()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            focusVerifyCodeInput()
        }
    }

    override fun createObserver() {
        mViewModel.getSendVerifyCodeLiveData.observe(this) { success ->
            if (success != true) {
                ToastUtil.warning("验证码发送失败")
                return@observe
            }
            ToastUtil.toast("验证码发送成功")
            // Clears any digits typed for an earlier code before the new countdown starts.
            mDatabind.etLoginVerifyCode.clearInputValue()
            countDownButtonHelper?.start()
        }
        mViewModel.bindPhoneLiveData.observe(this) {
            if (it != true) {
                return@observe
            }
            EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
            finish()
            overridePendingTransition(R.anim.in_activity, R.anim.out_activity)
        }
        mViewModel.mobileSmsVerifyLiveData.observe(this) {
            // A non-null value is the verification number handed to SetPasswordActivity as
            // "verifyNo", along with the phone, bind type and back-verify flag.
            if (it == null) return@observe
            val intent = Intent(this, SetPasswordActivity::class.java)
            intent.putExtra(EXTRA_PHONE, phone)
            intent.putExtra("verifyNo", it)
            intent.putExtra(EXTRA_BIND_PHONE_TYPE, bindPhoneType)
            intent.putExtra(EXTRA_ACCOUNT_BACK_VERIFY, isAccountBackVerify)
            startActivity(intent)
            // FINISH_BIND_PHONE_ACTIVITY goes out only outside back verification and only for bind
            // types 4 and 5.
            if (!isAccountBackVerify && (bindPhoneType == 4 || bindPhoneType == 5)) {
                EventMassage.sendEvent(EventBusBean(EventCode.FINISH_BIND_PHONE_ACTIVITY, true))
            }
            finish()
        }
        // This LiveData signals a completed SMS login.
        mViewModel.getUserInfoLiveData.observe(this) {
            if (it == null) return@observe
            ToastUtil.toast("登录成功")
            EventMassage.sendEvent(EventBusBean(EventCode.REFRESH_MAIN_FRAGMENT, true))
            // REFRESH_MAIN_FRAGMENT is sent before FINISH_LOGIN_ACTIVITY, and both are sent before
            // the screen closes.
            EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
            finish()
            overridePendingTransition(R.anim.in_activity, R.anim.out_activity)
        }
    }

    private fun requestSendCode() {
        if (!ValidateUtils.isMobilPhone(phone)) {
            ToastUtil.warning("请输入手机号")
            return
        }
        // Passes 0 for the login scene and 1 for bind-phone and password-update.
        mViewModel.sendVerifyCode(phone, if (scene == SCENE_LOGIN_SMS) 0 else 1)
    }

    private fun focusVerifyCodeInput() {
        // Posting to the view defers the focus and keyboard calls until the view is attached and
        // laid out.
        mDatabind.etLoginVerifyCode.post {
            val inputEditText = mDatabind.etLoginVerifyCode.getEditText()
            mDatabind.etLoginVerifyCode.requestFocus()
            mDatabind.etLoginVerifyCode.requestFocusFromTouch()
            inputEditText.isFocusableInTouchMode = true
            inputEditText.requestFocusFromTouch()
            inputEditText.requestFocus()

            // If the input service cannot be obtained as an InputMethodManager, KeyboardUtils
            // shows the keyboard instead.
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT)
            } else {
                KeyboardUtils.showSoftInput(inputEditText)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is cancelled before it is recycled, so no tick updates the button after
        // the screen is gone.
        countDownButtonHelper?.cancel()
        countDownButtonHelper?.recycle()
        // 关闭输入法
        KeyboardUtils.forceCloseKeyboard(mDatabind.etLoginVerifyCode)
    }
}
