/*
 * Runs the login screen, which offers phone plus SMS code login, account plus password login, and
 * QQ or WeChat third-party login, each gated by the agreement checkbox. initView wires the
 * listeners and theme colors, and createObserver subscribes to the LoginViewModel LiveData for SMS
 * send results, login success, password login errors and logout results. The mode state is held in
 * isPasswordMode, bindPhoneType and pendingVerifyPhone. A password login that fails with M0001 or
 * M0002 sets bindPhoneType to 4, which moves the SMS send, the code submission and
 * VerifyCodeActivity onto the second-check path. Third-party data and finish requests arrive
 * through EventBus subscriptions that are registered in initView and unregistered in onDestroy.
 */
package com.belnolio.webApplication.activity.login

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.res.ResourcesCompat

import com.google.gson.reflect.TypeToken
import com.nirvana.prd.sms.auth.TokenUpdater
import com.nirvana.prd.sms.auth.Tokens
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.getGradientOrientation
import com.belnolio.comon.ext.util.dp2px
import com.belnolio.comon.net.BaseResponse
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeRequest
import com.belnolio.comon.net.ThirdPartyLoginRequestBean
import com.belnolio.comon.util.AppUtil
import com.belnolio.comon.util.JsonUtil
import com.belnolio.comon.util.ShareUtils
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.callback.CommonCallBack
import com.belnolio.webApplication.databinding.ActivityLoginBinding
import com.belnolio.webApplication.net.bean.UpdateTokenRequest
import com.belnolio.webApplication.net.bean.UpdateTokenResponse
import com.belnolio.webApplication.net.utils.OkHttpUtils
import com.belnolio.webApplication.widget.ThemeColorClickSpan
import com.belnolio.webview.ui.WebViewFragment
import com.xuexiang.xui.utils.CountDownButtonHelper
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xui.utils.StatusBarUtils
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText
import com.xuexiang.xutil.common.StringUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the TokenUpdater for the SMS auth module. updateToken builds that module's Tokens
 * from a blocking HTTP call.
 */
class LoginActivity : BaseMvvmActivity<LoginViewModel, ActivityLoginBinding>(), TokenUpdater {

    private var countDownButtonHelper: CountDownButtonHelper? = null
    private var screenWidth = 0
    /**
     * Debounce gate for sendMsg. It is cleared when a code request goes out and set again by the
     * delayed task 1000 ms later, so taps within that second are dropped.
     */
    private var smsAuthFlag = true
    /** The session a needRequest launch ends on the server, read before initView clears it. */
    private val endedToken: String? = GlobalNetDataHolder.getInstance().token

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onStop() {
        Log.d(TAG, "onStop")
        super.onStop()
    }

    /**
     * Selects the SMS path. 0 is the normal SMS login. 4 is the second check after a password
     * login error, and it switches smsType to 1, code submission to mobileSmsVerify and the verify
     * scene to SCENE_PASSWORD_UPDATE. setPasswordMode(false) resets it to 0.
     */
    private var bindPhoneType = 0

    companion object {
        private const val TAG = "LoginFlow/LoginActivity"
        /**
         * Intent extra keys shared with VerifyCodeActivity and BindPhoneActivity. A login_mode of
         * MODE_PASSWORD opens password mode, and any other value, including a missing extra (read
         * as 0), opens SMS mode.
         */
        const val EXTRA_BIND_PHONE_TYPE = "bindPhoneType"
        const val EXTRA_PHONE = "phone"
        const val EXTRA_ACCOUNT_BACK_VERIFY = "account_back_verify"
        const val EXTRA_LOGIN_MODE = "login_mode"
        const val MODE_PASSWORD = 1
    }
    /**
     * Phone number supplied by a password-error event for the second check. When it is null, every
     * reader falls back to the text in etLoginPhoneInput.
     */
    private var pendingVerifyPhone: String? = null
    private var isPasswordMode = false
    /**
     * Read from EXTRA_ACCOUNT_BACK_VERIFY. When set, login success also broadcasts
     * FINISH_LOGIN_ACTIVITY, and pressing back from the code layout closes the screen instead of
     * returning to the input layout.
     */
    private var isAccountBackVerify = false

    /**
     * 标记当前是否处于验证码输入态
     */
    private var isVerifying = false

    @SuppressLint("CheckResult", "UnsafeIntentLaunch", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Everything below that reads GlobalNetDataHolder, including the theme lookups, runs after
        // this clear().
        GlobalNetDataHolder.getInstance().clear()
        if (intent.getBooleanExtra("needRequest", false)){
            EventMassage.sendEvent(EventBusBean(EventCode.REFRESH_MAIN_FRAGMENT,true))
        }
        StatusBarUtils.setStatusBarLightMode(this)

        screenWidth = resources.displayMetrics.widthPixels
        // Registers both @Subscribe methods. Because EventBus dispatches by parameter type, each
        // one receives every posted EventBusBean and filters by code. This must stay paired with
        // the unregister in onDestroy.
        EventMassage.register(this)

        // Calls ShareUtils only when the agreement box is ticked. onActivityResult forwards the
        // platform result to UMShareAPI, and getThreeLoginData handles authorization data posted
        // with code 4 or 5.
        mDatabind.llLoginQq.setOnClickListener {
            // 检查是否勾选协议
            if (mDatabind.checkLoginAgreement.isChecked) {
                ShareUtils.LoginThird(this, SHARE_MEDIA.QQ, null)
            } else {
                ToastUtil.toast("请先阅读并同意相关协议")
            }
        }

        mDatabind.llLoginWechat.setOnClickListener {
            if (mDatabind.checkLoginAgreement.isChecked) {
                ShareUtils.LoginThird(this, SHARE_MEDIA.WEIXIN, null)
            } else {
                ToastUtil.toast("请先阅读并同意相关协议")
            }
        }

        // initAgreement must run before the mode is applied, because it creates
        // countDownButtonHelper and the main button's click listener.
        initAgreement()
        initPhoneEdit()
        initAccountPasswordEdit()
        // setPasswordMode computes the initial enabled state from whatever is already in the
        // fields. With an empty phone field, the main button therefore starts disabled.
        applyLoginModeFromIntent()

        applyAccountBackVerifyFromIntent()
        applyThemeLinkColor()

        //获取登录按钮色值
        val themeBean = GlobalNetDataHolder.getInstance().themeBean ?: return
        val buttonThemeGradient = themeBean.buttonThemeGradient
        if (buttonThemeGradient != null) {
            // colors is force-unwrapped whenever a gradient object exists. Color.parseColor throws
            // IllegalArgumentException on an entry it cannot parse, and nothing in this block
            // catches it.
            val size = buttonThemeGradient.colors!!.size
            val colors = IntArray(size)
            for (i in 0 until buttonThemeGradient.colors!!.size) {
                colors[i] = Color.parseColor(buttonThemeGradient.colors!![i].trim())
            }
            var gradientDrawable = GradientDrawable()
            // A gradient is drawn only when valid is true, angle is non-null and there are at
            // least two colors. One color, or valid false, falls back to a solid colors[0]. Zero
            // colors leave the background unchanged.
            if (buttonThemeGradient.valid == true && buttonThemeGradient.angle != null && size >= 2) {
                val angle: Int = buttonThemeGradient.angle!!
                val orientation: GradientDrawable.Orientation = angle.getGradientOrientation()
                gradientDrawable = GradientDrawable(orientation, colors)
                //设置圆角
                gradientDrawable.cornerRadius = dp2px(this, 23).toFloat()
                //设置背景色
                mDatabind.btnLoginSendMsgCode.background = gradientDrawable
            } else {
                if (size != 0) {
                    val color = colors[0]
                    gradientDrawable.setColor(color)
                    //设置圆角
                    gradientDrawable.cornerRadius = dp2px(this, 23).toFloat()
                    //设置背景色
                    mDatabind.btnLoginSendMsgCode.background = gradientDrawable
                }
            }

            // Uses the same conditions as the block above, but builds a StateListDrawable that
            // replaces the background just assigned. The updateSms/PasswordLoginButtonState
            // methods toggle isEnabled, and that flag picks which drawable shows.
            if (buttonThemeGradient.valid == true && buttonThemeGradient.angle != null && size >= 2) {
                val angle: Int = buttonThemeGradient.angle!!
                val orientation: GradientDrawable.Orientation = angle.getGradientOrientation()
                gradientDrawable = GradientDrawable(orientation, colors)
                //设置圆角
                gradientDrawable.cornerRadius = dp2px(
                    this,
                    23
                ).toFloat()

                // 创建禁用状态的颜色数组，将所有颜色的透明度设置为50%
                val disabledColors = mutableListOf<Int>()
                for (i in colors.indices) {
                    val originalColor = colors[i]
                    // Alpha is forced to 128 (about 50%) and the original alpha is dropped. For
                    // example, #FF3366 becomes argb(128, 0xFF, 0x33, 0x66).
                    val disabledColor = Color.argb(128, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor))
                    disabledColors.add(disabledColor)
                }

                // 创建禁用状态的GradientDrawable
                var disabledGradientDrawable = GradientDrawable(buttonThemeGradient.angle!!.getGradientOrientation(), disabledColors.toIntArray())
                disabledGradientDrawable.cornerRadius = dp2px(this, 23).toFloat()

                // 创建状态列表drawable
                val lollipopStateListDrawable = StateListDrawable()
                // StateListDrawable uses the first state that matches. The disabled entry
                // (-state_enabled) is added first, so an enabled button skips it and matches the
                // second entry.
                lollipopStateListDrawable.addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    disabledGradientDrawable
                )
                lollipopStateListDrawable.addState(
                    intArrayOf(android.R.attr.state_enabled),
                    gradientDrawable
                )

                mDatabind.btnLoginSendMsgCode.background = lollipopStateListDrawable

            } else {
                // Single-color fallback: a solid normal state and the same color at alpha 128 when
                // disabled. Zero colors still leave the background unchanged.
                if (size != 0) {
                    val color = colors[0]

                    // 创建半透明颜色用于禁用状态
                    val disabledColor = Color.argb(128, Color.red(color), Color.green(color), Color.blue(color))

                    // 创建正常状态的GradientDrawable
                    val normalGradientDrawable = GradientDrawable()
                    normalGradientDrawable.setColor(color)
                    normalGradientDrawable.cornerRadius = dp2px(this, 23).toFloat()

                    // 创建禁用状态的GradientDrawable
                    val disabledGradientDrawable = GradientDrawable()
                    disabledGradientDrawable.setColor(disabledColor)
                    disabledGradientDrawable.cornerRadius = dp2px(this, 23).toFloat()

                    // 创建状态列表drawable
                    val lollipopStateListDrawable = StateListDrawable()
                    lollipopStateListDrawable.addState(
                        intArrayOf(-android.R.attr.state_enabled),
                        disabledGradientDrawable
                    )
                    lollipopStateListDrawable.addState(
                        intArrayOf(android.R.attr.state_enabled),
                        normalGradientDrawable
                    )
                    mDatabind.btnLoginSendMsgCode.background = lollipopStateListDrawable
                }
            }
        }
    }

    override fun createObserver() {
        // A null value means the send failed. A non-null value opens VerifyCodeActivity with
        // alreadySent set to true, since this screen has already requested the code.
        mViewModel.getSendVerifyCodeLiveData.observe(this) { value ->
            Log.d(TAG, "getSendVerifyCodeLiveData: value=$value, bindPhoneType=$bindPhoneType")
            if (value == null) {
                ToastUtil.warning("验证码发送失败")
                return@observe
            }
            //跳转验证码页面
            val phoneToVerify = pendingVerifyPhone ?: mDatabind.etLoginPhoneInput.text.toString()
            // bindPhoneType 4 is the SMS second check after password login and maps to
            // SCENE_PASSWORD_UPDATE. Every other path is SCENE_LOGIN_SMS.
            val scene = if (bindPhoneType == 4) {
                VerifyCodeActivity.SCENE_PASSWORD_UPDATE
            } else {
                VerifyCodeActivity.SCENE_LOGIN_SMS
            }

            // Throwable is caught so that a failed launch ends in an error toast and a log entry
            // instead of a crash.
            try {
                val intent = Intent(this, VerifyCodeActivity::class.java)
                intent.putExtra(EXTRA_PHONE, phoneToVerify)
                intent.putExtra("scene", scene)
                intent.putExtra(EXTRA_BIND_PHONE_TYPE, bindPhoneType)
                intent.putExtra(EXTRA_ACCOUNT_BACK_VERIFY, isAccountBackVerify)
                intent.putExtra("alreadySent", true)
                startActivity(intent)
                Log.d(
                    TAG,
                    "start VerifyCodeActivity: phone=$phoneToVerify, scene=$scene, bindPhoneType=$bindPhoneType, isAccountBackVerify=$isAccountBackVerify"
                )
            } catch (e: Throwable) {
                Log.e(TAG, "start VerifyCodeActivity failed: phone=$phoneToVerify, scene=$scene", e)
                ToastUtil.error("验证码页打开失败")
            }
        }
        // Null emissions are ignored, and any non-null user info is treated as a successful login
        // from any of the login paths.
        mViewModel.getUserInfoLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            ToastUtil.toast("登录成功")
            // REFRESH_MAIN_FRAGMENT is also posted from initView when the intent carries needRequest.
            EventMassage.sendEvent(EventBusBean(EventCode.REFRESH_MAIN_FRAGMENT, true))
            if (this.isAccountBackVerify) {
                // FINISH_LOGIN_ACTIVITY is the event onLoginActivityEvent finishes on, so
                // LoginActivity instances still registered close as well.
                EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
            }
            // overridePendingTransition follows finish() so that the custom exit animation applies
            // to this close.
            finish()
            //退出动画
            overridePendingTransition(R.anim.in_activity, R.anim.out_activity)
        }
        mViewModel.passwordLoginErrorLiveData.observe(this) { event ->
            if (event == null) return@observe
            handlePasswordLoginError(event)
        }
        mViewModel.logoutLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            Log.e("退出登录结果",it.toString())
        }
        // Logout is requested here, after logoutLiveData is observed, so its result gets logged.
        // endedToken is the token captured when the activity object was built.
        val intent = getIntent()
        val needRequest = intent.getBooleanExtra("needRequest", false)
        if (needRequest) {
            mViewModel.logout(endedToken)
        }
    }

    private fun initAgreement() {
        mDatabind.llCheckLoginAgreement.setOnClickListener {
            // Makes the whole agreement row toggle the checkbox, not just the box itself.
            mDatabind.checkLoginAgreement.performClick()
        }
        mDatabind.viewDelete.setOnClickListener { mDatabind.etLoginPhoneInput.setText("") }
        // The main button serves both modes. It checks the agreement first, then either submits
        // the password login or requests an SMS code.
        mDatabind.btnLoginSendMsgCode.setOnClickListener {
            if (!mDatabind.checkLoginAgreement.isChecked) {
                ToastUtil.warning("请先阅读并同意相关协议")
                return@setOnClickListener
            }
            if (isPasswordMode) {
                loginByPassword()
            } else {
                sendMsg()
            }
        }
        mDatabind.tvChangeLoginType.setOnClickListener { switchLoginMode() }
        mDatabind.tvAccountRecovery.setOnClickListener {
            startActivity(Intent(this, AccountBackTypeActivity::class.java))
        }
        mDatabind.viewAccountDelete.setOnClickListener { mDatabind.etLoginAccountInput.setText("") }
        mDatabind.viewPasswordDelete.setOnClickListener { mDatabind.etLoginPasswordInput.setText("") }
        mDatabind.ivLoginBack.setOnClickListener {
            handleLoginBackPressed()
        }
        // The resend button reuses sendMsg, so the smsAuthFlag debounce and the empty-phone check
        // apply to it as well.
        mDatabind.btnLoginSendCountDown.setOnClickListener {
            sendMsg()
        }

        // Counts down from 60 in steps of 1 on btnLoginSendCountDown. It is started only by
        // showVerifyLayout, and onDestroy cancels and recycles it, relying on the instance created
        // here.
        countDownButtonHelper = CountDownButtonHelper(mDatabind.btnLoginSendCountDown, 60, 1)
        countDownButtonHelper!!.setOnCountDownListener(object: CountDownButtonHelper.OnCountDownListener {
            // Each tick keeps resend disabled and grey and shows the seconds left. onFinished
            // re-enables it with the "resend" label.
            override fun onCountDown(time: Int) {
                mDatabind.btnLoginSendCountDown.isEnabled = false
                mDatabind.btnLoginSendCountDown.setTextColor(ResourcesCompat.getColor(resources, R.color.color_767697, null))
                mDatabind.btnLoginSendCountDown.text = getString(R.string.sent_count_str, time)
            }

            override fun onFinished() {
                mDatabind.btnLoginSendCountDown.isEnabled = true
                mDatabind.btnLoginSendCountDown.setTextColor(ResourcesCompat.getColor(resources, R.color.color_0b7a75, null))
                mDatabind.btnLoginSendCountDown.text = "重新发送"
            }
        })
        //输入完验证码
        mDatabind.etLoginVerifyCode.setOnInputListener(object :
            VerifyCodeEditText.OnInputListener {
            // Fires once the code field is full. A null inputValue stops here. bindPhoneType 4
            // sends the code to mobileSmsVerify, and every other value logs in with phone and
            // code.
            override fun onComplete(input: String) {
                val value = mDatabind.etLoginVerifyCode.inputValue ?: return
                val phone = pendingVerifyPhone ?: mDatabind.etLoginPhoneInput.text.toString()
                if (bindPhoneType == 4) {
                    mViewModel.mobileSmsVerify(phone, value, )
                } else {
                    mViewModel.loginByPhoneAndVerifyCode(phone=phone, verifyCode = value)
                }
            }
            override fun onChange(input: String) = Unit
            override fun onClear() = Unit
        })
        val agreementText = getString(R.string.language_has_read_and_agree)
        val spannable = SpannableString(agreementText)
        // 获取主题色
        var themeColor = ResourcesCompat.getColor(resources, R.color.color_8f60aa, null)
        val instance = GlobalNetDataHolder.getInstance()
        if (instance != null) {
            val themeBean = instance.themeBean
            if (themeBean != null) {
                if (themeBean.themeColor != null) {
                    themeColor = runCatching { Color.parseColor(themeBean.themeColor) }.getOrDefault(themeColor)
                }
            }
        }
        // 用户协议下标
        val indexFirstStart: Int = 7
        val indexFirstEnd: Int = 13
        // 隐私策略
        val indexSecondStart: Int = 14
        val indexSecondEnd: Int = 20
        spannable.setSpan(ForegroundColorSpan(themeColor), indexFirstStart, indexFirstEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(themeColor), indexSecondStart, indexSecondEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Each range gets both a color span and a click span. Without LinkMovementMethod the click
        // spans would get no taps, and the transparent highlight stops a colored box from flashing
        // on press.
        spannable.setSpan(ThemeColorClickSpan(this) {
            showServerAgreement()
        }, indexFirstStart, indexFirstEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ThemeColorClickSpan(this) {
            showInfoAgreement()
        }, indexSecondStart, indexSecondEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mDatabind.tvLoginAgreement.text = spannable
        mDatabind.tvLoginAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvLoginAgreement.highlightColor = Color.TRANSPARENT
    }
    private fun sendMsg() {
        // An empty phone number shows a warning and returns before the gate is taken, so the next
        // tap is not blocked.
        if (!smsAuthFlag) return
        val phone = mDatabind.etLoginPhoneInput.text.toString()
        Log.d(TAG, "sendMsg: phone=$phone, bindPhoneType=$bindPhoneType, isAccountBackVerify=$isAccountBackVerify")
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.warning("请输入手机号")
            return
        }
        // Disables the main button at once, and the delayed task below recomputes its state.
        // smsType is 1 on the second-check path and 0 otherwise.
        smsAuthFlag = false
        mDatabind.btnLoginSendMsgCode.isEnabled = false
        val smsType = if (bindPhoneType == 4) 1 else 0
        mViewModel.sendVerifyCode(phone, smsType)
        // 简单防抖：延时恢复按钮/开关
        // After 1000 ms the flag is restored and the button state is recomputed from the input,
        // whether or not the request has answered.
        Handler().postDelayed({
            smsAuthFlag = true
            if (isPasswordMode) {
                updatePasswordLoginButtonState()
            } else {
                updateSmsLoginButtonState(mDatabind.etLoginPhoneInput.text?.toString().orEmpty())
            }
        }, 1000)
    }
    private fun showVerifyLayout() {
        // Slides the input layout out to the left and the code layout in from the right. Focus and
        // the soft keyboard are applied only when the animation ends, once the code layout has
        // settled on screen.
        animateOut(mDatabind.llLoginInput, mDatabind.llLoginCode, true) {
            KeyboardUtils.showSoftInputForce(this)
            mDatabind.etLoginVerifyCode.requestFocus()
        }
        val phone = pendingVerifyPhone ?: mDatabind.etLoginPhoneInput.text.toString()
        mDatabind.tvLoginVerifyTip.text = getString(R.string.sent_tip, phone)
        // Relies on countDownButtonHelper having been created in initAgreement. Clearing the code
        // field stops an earlier code from being resubmitted.
        countDownButtonHelper!!.start()
        isVerifying = true
        mDatabind.etLoginVerifyCode.clearInputValue()
    }
    private fun showInputLayout() {
        // Does nothing unless the code layout is showing, so calling it from the input layout has
        // no effect.
        if (mDatabind.llLoginCode.visibility != View.VISIBLE) return
        animateOut(mDatabind.llLoginCode, mDatabind.llLoginInput, false, null)
        isVerifying = false
        // Restores the main button label for the current mode, since the code layout does not use
        // it.
        mDatabind.btnLoginSendMsgCode.text = getString(if (isPasswordMode) R.string.str_login_action_login else R.string.str_input_get_code)
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.forceCloseKeyboard(mDatabind.etLoginVerifyCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // handleLoginBackPressed returns true on every branch, so super.onBackPressed is not
        // reached from here.
        if (handleLoginBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    private fun handleLoginBackPressed(): Boolean {
        // There are three cases. In account recovery with the code layout showing, back closes the
        // screen. With only the code layout showing, back returns to the input layout. Otherwise
        // back closes the screen.
        if (isAccountBackVerify && mDatabind.llLoginCode.visibility == View.VISIBLE) {
            finish()
            return true
        }
        if (mDatabind.llLoginCode.visibility == View.VISIBLE) {
            showInputLayout()
            return true
        }
        finish()
        return true
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        // Stops the countdown so no further ticks update this destroyed screen's views.
        countDownButtonHelper!!.cancel()
        countDownButtonHelper!!.recycle()
        EventMassage.unregister(this)
    }

    /**
     * Both views are made visible so they animate side by side. For example, with screenWidth 1080
     * and isLeftOut true, outView moves from 0 to -1080 and inView from 1080 to 0 over 1000 ms. On
     * end, outView is set to GONE and callBack receives the animator.
     */
    private fun animateOut(outView: View, inView: View, isLeftOut: Boolean, callBack: CommonCallBack<Animator?>?) {
        outView.visibility = View.VISIBLE
        inView.visibility = View.VISIBLE
        //out
        val objectAnimatorOut = ObjectAnimator.ofFloat(outView, "translationX", 0F, (if (isLeftOut) -screenWidth else screenWidth).toFloat())
        //in
        val objectAnimatorIn = ObjectAnimator.ofFloat(inView, "translationX", (if (isLeftOut) screenWidth else -screenWidth).toFloat(), 0F)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(objectAnimatorOut, objectAnimatorIn)
        animatorSet.setDuration(1000).start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后隐藏移出的视图
                outView.visibility = View.GONE
                inView.visibility = View.VISIBLE
                callBack?.onCallBack(animation)
            }
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
    }

    /**
     * 初始化手机号输入框
     */
    private fun initPhoneEdit() {
        // Only SMS mode reacts to phone edits. In password mode the phone field is hidden and the
        // button state depends on the account fields.
        mDatabind.etLoginPhoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (isPasswordMode) return
                updateSmsLoginButtonState(s.toString())
            }
        })
    }

    /**
     * 初始化账号/密码输入框，驱动按钮状态与清除按钮
     */
    private fun initAccountPasswordEdit() {
        mDatabind.etLoginAccountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            // The clear icon follows the text in either mode, but the button state is recomputed
            // only in password mode.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                mDatabind.viewAccountDelete.visibility = if (ValidateUtils.isNotEmptyString(s.toString())) View.VISIBLE else View.GONE
                if (isPasswordMode) updatePasswordLoginButtonState()
            }
        })
        mDatabind.etLoginPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                mDatabind.viewPasswordDelete.visibility = if (ValidateUtils.isNotEmptyString(s.toString())) View.VISIBLE else View.GONE
                if (isPasswordMode) updatePasswordLoginButtonState()
            }
        })
    }

    /**
     * 根据 Intent 中登录方式决定展示短信/密码模式
     */
    private fun applyLoginModeFromIntent() {
        // getIntExtra defaults to 0, which is not MODE_PASSWORD, so an intent without the extra
        // opens SMS mode.
        val mode = intent.getIntExtra(EXTRA_LOGIN_MODE, 0)
        val openPasswordMode = mode == MODE_PASSWORD

        setPasswordMode(openPasswordMode)
    }

    /**
     * 根据 Intent 判断是否为找回密码流程
     */
    private fun applyAccountBackVerifyFromIntent() {
        isAccountBackVerify = intent.getBooleanExtra(EXTRA_ACCOUNT_BACK_VERIFY, false)
    }

    /**
     * 切换短信/密码登录模式
     */
    private fun switchLoginMode() {
        setPasswordMode(!isPasswordMode)
    }

    /** * 设置登录模式
     * @param passwordMode 是否密码登录模式
     */
    private fun setPasswordMode(passwordMode: Boolean) {
        // Leaving password mode drops the second-check state. The next SMS send then uses smsType
        // 0, SCENE_LOGIN_SMS and the typed phone.
        isPasswordMode = passwordMode
        if (!passwordMode) {
            // 重置验证码状态
            bindPhoneType = 0
            pendingVerifyPhone = null
        }

        mDatabind.flLoginPhone.visibility = if (passwordMode) View.GONE else View.VISIBLE
        mDatabind.flLoginAccount.visibility = if (passwordMode) View.VISIBLE else View.GONE
        mDatabind.flLoginPassword.visibility = if (passwordMode) View.VISIBLE else View.GONE
        mDatabind.tvLoginTipRegister.visibility = if (passwordMode) View.GONE else View.VISIBLE
        mDatabind.tvChangeLoginType.text = getString(
            if (passwordMode) R.string.str_login_switch_to_sms else R.string.str_login_switch_to_pw
        )
        mDatabind.btnLoginSendMsgCode.text =
            getString(if (passwordMode) R.string.str_login_action_login else R.string.str_input_get_code)
        // The enabled state is recomputed from the fields of the mode being entered, so switching
        // never leaves the button state from the other mode.
        if (passwordMode) {
            updatePasswordLoginButtonState()
        } else {
            updateSmsLoginButtonState(mDatabind.etLoginPhoneInput.text?.toString().orEmpty())
        }
    }

    private fun updateSmsLoginButtonState(phone: String) {
        mDatabind.viewDelete.visibility = if (ValidateUtils.isNotEmptyString(phone)) View.VISIBLE else View.GONE
        // The button enables only for a non-empty phone of exactly 11 characters that also passes
        // ValidateUtils.isMobilPhone. For example, a 10-digit entry keeps it disabled. Both
        // isEnabled, which drives the drawable state, and isClickable are set.
        val enable = ValidateUtils.isNotEmptyString(phone) && phone.length == 11 && ValidateUtils.isMobilPhone(phone)
        mDatabind.btnLoginSendMsgCode.isEnabled = enable
        mDatabind.btnLoginSendMsgCode.isClickable = enable
    }

    private fun updatePasswordLoginButtonState() {
        val account = mDatabind.etLoginAccountInput.text?.toString().orEmpty()
        val password = mDatabind.etLoginPasswordInput.text?.toString().orEmpty()
        // Neither field is trimmed here. An all-space account enables the button, and
        // loginByPassword then rejects it after trimming.
        val enable = account.isNotEmpty() && password.isNotEmpty()
        mDatabind.btnLoginSendMsgCode.isEnabled = enable
        mDatabind.btnLoginSendMsgCode.isClickable = enable
    }

    /**
     * 应用主题色到链接文案
     */
    private fun applyThemeLinkColor() {
        // A missing or unparsable theme color leaves both links in their layout colors.
        val themeColor = GlobalNetDataHolder.getInstance().themeBean?.themeColor ?: return
        val color = runCatching { Color.parseColor(themeColor) }.getOrNull() ?: return
        mDatabind.tvChangeLoginType.setTextColor(color)
        mDatabind.tvAccountRecovery.setTextColor(color)
    }

    /**
     * 发起账号密码登录
     */
    private fun loginByPassword() {
        // The account is trimmed and the password is not. Checks run in the order empty account,
        // empty password, then ValidateUtils.isValidPassword, and only the first failure is shown.
        val account = mDatabind.etLoginAccountInput.text?.toString()?.trim().orEmpty()
        val password = mDatabind.etLoginPasswordInput.text?.toString().orEmpty()
        if (account.isEmpty()) {
            ToastUtil.warning(getString(R.string.language_hint_longin_account_str))
            return
        }
        if (password.isEmpty()) {
            ToastUtil.warning(getString(R.string.language_hint_longin_password_str))
            return
        }
        if (!ValidateUtils.isValidPassword(password)) {
            ToastUtil.warning(getString(R.string.str_password_invalid))
            return
        }
        mViewModel.loginByPassword(account, password)
    }

    private fun handlePasswordLoginError(event: LoginViewModel.PasswordLoginErrorEvent) {
        // A non-empty server message is toasted before branching, so it shows for every code,
        // including those not handled below.
        if (!event.desc.isNullOrEmpty()) {
            ToastUtil.toast(event.desc)
        }
        when (event.code) {
            "M0001", "M0002" -> {
                // 走短信二次校验
                bindPhoneType = 4
                pendingVerifyPhone = event.phone
                mViewModel.sendVerifyCode(event.phone, 1)
            }
            "M0003" -> {
                // Opens BindPhoneActivity with bind type 4 and loginType 5, marked as part of the
                // account-back flow.
                val intent = Intent(this, BindPhoneActivity::class.java)
                intent.putExtra(EXTRA_BIND_PHONE_TYPE, 4)
                intent.putExtra("loginType", 5)
                intent.putExtra("accountBackFlow", true)
                startActivity(intent)
            }
            else -> Unit
        }
    }

    override fun needTranslucentStatusBar(): Boolean {
        return true
    }

    override fun onPause() {
        Log.d(TAG, "onPause")
        super.onPause()
        // Runs after super.onPause so the keyboard is closed whenever this screen loses the
        // foreground.
        forceHideKeyboard(this)
    }

    private fun forceHideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 获取当前有焦点的视图
        var focusedView = activity.currentFocus
        // 如果没有焦点视图，新建一个临时 View
        if (focusedView == null) {
            focusedView = View(activity)
        }
        focusedView.clearFocus() // 清除焦点
        imm.hideSoftInputFromWindow(focusedView.windowToken, 0) // 收起键盘
    }

    override fun updateToken(): Tokens? {
        // Posts the package name and AppUtil.SIGNATURE_MD5 and waits for the reply on the calling
        // thread. An empty body or JSON that fails to parse returns null without a toast.
        val param = UpdateTokenRequest(packageName, AppUtil.SIGNATURE_MD5)
        val response = OkHttpUtils.post("${Constants.API_BASE_URL}login/getSmsAuthToken", param)

        if (TextUtils.isEmpty(response)) {
            return null
        }
        val result: BaseResponse<UpdateTokenResponse> = try {
            JsonUtil.fromJson(response, object : TypeToken<BaseResponse<UpdateTokenResponse>>() {}.type)
        } catch (_: Exception) {
            return null
        }

        // On success, copies the five token fields into a new Tokens. Otherwise it shows an error
        // toast and returns null.
        return if (result.success()) {
            val tokens = Tokens()
            tokens.setBizToken(result.data.bizToken)
            tokens.setStsToken(result.data.stsToken)
            tokens.setAccessKeyId(result.data.stsAccessKeyId)
            tokens.setAccessKeySecret(result.data.stsAccessKeySecret)
            tokens.setExpiredTimeMills(result.data.expireTime)
            tokens
        } else {
            ToastUtil.error("短信模块初始化失败，请稍后再试")
            null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginActivityEvent(event: EventBusBean<Boolean>) {
        Log.d(TAG, "onLoginActivityEvent: code=${event.code}, data=${event.data}")
        // Every registered LoginActivity receives this, including the one whose login observer
        // posted it, so all open login screens close together.
        if (event.code == EventCode.FINISH_LOGIN_ACTIVITY) {
            Log.d(TAG, "onLoginActivityEvent: finish()")
            finish()
            //退出动画
            overridePendingTransition(R.anim.in_activity, R.anim.out_activity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to UMShareAPI so it can complete QQ or WeChat authorization
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getThreeLoginData(eventBusBean: EventBusBean<Map<String?, String?>?>) {
        // 4：QQ 授权数据，5：微信授权数据
        if (eventBusBean.code == 4 || eventBusBean.code == 5) {
            // With null data, every extracted field is null and a request is still sent with those
            // nulls.
            val map =  eventBusBean.data
            val province = eventBusBean.data?.get("province")
            val country = eventBusBean.data?.get("country")
            val city = eventBusBean.data?.get("city")
            val unionid = eventBusBean.data?.get("unionid")
            val openid = eventBusBean.data?.get("openid")
            val gender = eventBusBean.data?.get("gender")
            val name = eventBusBean.data?.get("name")
            val iconUrl = eventBusBean.data?.get("iconurl")
            val bean = ThirdPartyLoginRequestBean()
            bean.setCity(city)
            bean.setCountry(country)
            bean.setProvince(province)
            bean.setHeadImgUrl(iconUrl)
            bean.setNickName(name)
            if (eventBusBean.code == 4) {
                // QQ reports gender as text, which is mapped to 0 or 1 here. Anything else,
                // including null, becomes -1. The request goes out with loginType 4.
                if (gender == "男") {
                    bean.setSex(0)
                } else if (gender == "女") {
                    bean.setSex(1)
                } else {
                    bean.setSex(-1)
                }
                bean.setOpenId(openid)
                bean.setUnionId(unionid)
                val loginRequest = LoginByPhoneAndVerifyCodeRequest()
                loginRequest.setLoginType(4)
                loginRequest.setGender(bean.getSex())
                loginRequest.setOpenId(bean.openId)
                loginRequest.setUnionId(bean.unionId)
                loginRequest.setNickname(bean.nickName)
                loginRequest.setAvatar(bean.headImgUrl)
                loginRequest.setAccessToken(map?.get("accessToken"))
                mViewModel.loginByThirdParty(this, loginRequest)
            }else{
                // WeChat gender must parse as an integer. Null or non-numeric text throws
                // NumberFormatException, which yields -1. The request goes out with loginType 3.
                try {
                    bean.setSex(Integer.valueOf(gender))
                } catch (e:Exception) {
                    bean.setSex(-1)
                }
                bean.setOpenId(openid)
                bean.setUnionId(unionid)
                bean.setOpenId(openid)
                bean.setUnionId(unionid)
                val loginRequest = LoginByPhoneAndVerifyCodeRequest()
                loginRequest.setLoginType(3)
                loginRequest.setGender(bean.getSex())
                loginRequest.setOpenId(bean.openId)
                loginRequest.setUnionId(bean.unionId)
                loginRequest.setNickname(bean.nickName)
                loginRequest.setAvatar(bean.headImgUrl)
                // accessToken is read directly from the map under the key "accessToken" rather
                // than from the bean.
                loginRequest.setAccessToken(map?.get("accessToken"))
                mViewModel.loginByThirdParty(this, loginRequest)
            }
        }
    }

    /**
     * Opens the service agreement page in a web fragment. It is reached from the first click span
     * in initAgreement.
     */
    private fun showServerAgreement() {
        val url = "https://cdn.app.example/h5/agreement/service.html"
        WebViewFragment.startWebFragmentInActivity(this, url, true)
    }

    /**
     * Opens the privacy policy page the same way. It is reached from the second click span.
     */
    private fun showInfoAgreement() {
        val url = "https://cdn.app.example/h5/agreement/privacy.html"
        WebViewFragment.startWebFragmentInActivity(this, url, true)
    }


}
