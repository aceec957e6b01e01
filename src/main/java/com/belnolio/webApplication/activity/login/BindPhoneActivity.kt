/*
 * Runs the phone step of the login flow: the user enters a phone number, requests an SMS code, and
 * then either binds that phone or, when bindPhoneType is 4, verifies it. initView reads the intent
 * extras and sets up the listeners and the themed send button. A phone watcher enables sending
 * only for a valid 11-digit mobile number, and sendMsg asks the view model for a code. The send
 * result opens VerifyCodeActivity, and a bind result closes this page and the one-key login page.
 * The page registers on the event bus in initView, unregisters in onDestroy, and also closes when
 * a FINISH_LOGIN_ACTIVITY or FINISH_BIND_PHONE_ACTIVITY event arrives.
 */
package com.belnolio.webApplication.activity.login

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat

import com.nirvana.prd.sms.auth.SmsAuthHelper
import com.nirvana.prd.sms.auth.TokenUpdater
import com.nirvana.prd.sms.auth.Tokens
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.getGradientOrientation
import com.belnolio.comon.ext.util.dp2px
import com.belnolio.comon.net.ThirdPartyLoginRequestBean
import com.belnolio.comon.util.OneKeyLoginUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.callback.CommonCallBack
import com.belnolio.webApplication.databinding.DataActivityBindPhoneBinding
import com.xuexiang.xui.utils.CountDownButtonHelper
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xui.utils.StatusBarUtils
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import com.xuexiang.xutil.common.StringUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements TokenUpdater so an SmsAuthHelper created in initSmsHelper can call back into this
 * page for tokens.
 */
class BindPhoneActivity : BaseMvvmActivity<LoginViewModel, DataActivityBindPhoneBinding>(),
    TokenUpdater {
    /**
     * Holds the screen width in pixels, read in initView, and used by animateOut as the sliding
     * distance.
     */
    private var screenWidth: Int = 0
    private var phone_area: MaterialSpinner? = null
    private var ed_yzm: MaterialEditText? = null
    private var btn_bind: ShadowButton? = null
    private var platformType: String? = null
    private var thirdPartybean: ThirdPartyLoginRequestBean? = null

    /**
     * Read from the "isFromH5" extra; when true, the skip and back buttons just finish this page
     * without posting FINISH_LOGIN_ACTIVITY or closing the login page.
     */
    private var isFromH5 = false
    /**
     * The value 4 selects the verify scenario: a different title, a hidden skip button, the
     * SCENE_PASSWORD_UPDATE scene, send type 1 and mobileSmsVerify. Any other value takes the bind
     * path.
     */
    private var bindPhoneType = 0
    /**
     * Read from EXTRA_LOGIN_TYPE with a default of 1, and logged in initView.
     */
    private var postLoginType = 1

    // 是否来自账号回流补验证流程（不需要跳转 H5）
    private var isAccountBackFlow = false
    /**
     * Ensures that applyPresetPhoneForAccountBack requests a code automatically at most once per
     * activity instance.
     */
    private var hasAutoRequestedCode = false

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onPause() {
        Log.d(TAG, "onPause")
        super.onPause()
    }

    override fun onStop() {
        Log.d(TAG, "onStop")
        super.onStop()
    }

    override fun needTranslucentStatusBar(): Boolean = true

    /**
     * Extras must be read before the helpers below run, because applyBindPhoneUi and
     * applyPresetPhoneForAccountBack branch on bindPhoneType and isAccountBackFlow. initPhoneEdit
     * comes before the preset so that the watcher sees the prefilled number.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        screenWidth = resources.displayMetrics.widthPixels
        isFromH5 = intent.getBooleanExtra("isFromH5", false)
        bindPhoneType = intent.getIntExtra(EXTRA_BIND_PHONE_TYPE, 0)
        postLoginType = intent.getIntExtra(EXTRA_LOGIN_TYPE, 1)
        isAccountBackFlow = intent.getBooleanExtra(EXTRA_ACCOUNT_BACK_FLOW, false)
        Log.d(
            TAG,
            "initView: bindPhoneType=$bindPhoneType, postLoginType=$postLoginType, isAccountBackFlow=$isAccountBackFlow"
        )
        // Calls the private no-argument overload, which registers on the event bus and wires the
        // buttons, the theme, the countdown and the code input.
        initView()
        applyBindPhoneUi()
        initPhoneEdit()
        applyPresetPhoneForAccountBack()
    }

    override fun createObserver() {
        // Reacts to the send-code result by opening VerifyCodeActivity. A null value counts as
        // failure and keeps the user on this page, where sendMsg's one-second delay has already
        // re-enabled sending.
        mViewModel.getSendVerifyCodeLiveData.observe(this) { value ->
            val scene = if (bindPhoneType == 4) {
                VerifyCodeActivity.SCENE_PASSWORD_UPDATE
            } else {
                VerifyCodeActivity.SCENE_BIND_PHONE
            }
            Log.d(TAG, "getSendVerifyCodeLiveData: value=$value, bindPhoneType=$bindPhoneType")
            if (value == null) {
                ToastUtil.warning("验证码发送失败")
                return@observe
            }
            // The number is read from the input field when the result arrives, not at the moment
            // of sending.
            val phone = mDatabind.etLoginPhoneInput.text.toString()
            // alreadySent is true because sendMsg has already issued the request. bindPhoneType
            // and the account-back flag are forwarded so the next page can tell which scenario it
            // is in.
            val intent = Intent(this, VerifyCodeActivity::class.java).apply {
                putExtra("phone", phone)
                putExtra("scene", scene)
                putExtra(EXTRA_BIND_PHONE_TYPE, bindPhoneType)
                putExtra("account_back_verify", isAccountBackFlow)
                putExtra("alreadySent", true)
            }
            // runCatching turns a failure to start the activity into a log entry and an error
            // toast instead of an exception.
            runCatching { startActivity(intent) }
                .onSuccess {
                    Log.d(
                        TAG,
                        "start VerifyCodeActivity: phone=$phone, scene=$scene, bindPhoneType=$bindPhoneType, isAccountBackFlow=$isAccountBackFlow"
                    )
                }
                .onFailure {
                    Log.e(
                        TAG,
                        "start VerifyCodeActivity failed: phone=$phone, scene=$scene",
                        it
                    )
                    ToastUtil.error("验证码页打开失败")
                }
        }
        //绑定账号
        mViewModel.bindPhoneLiveData.observe(this) {
            // Ignores null, so only a non-null bind result closes this page and the login page.
            if (it == null) return@observe
            // This page also subscribes to FINISH_LOGIN_ACTIVITY, so posting it closes this page
            // through onLoginActivityEvent as well as through the finish below.
            EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
            // 关闭登录页
            OneKeyLoginUtil.getInstance().getmPhoneNumberAuthHelper().quitLoginPage()
            finish()
            // Applies the same enter and exit animations that onLoginActivityEvent uses.
            overridePendingTransition(R.anim.in_activity, R.anim.out_activity)
        }
    }

    /**
     * 界面转动动画
     */
    private fun animateOut(
        outView: View,
        inView: View,
        isLeftOut: Boolean,
        callBack: CommonCallBack<Animator>?
    ) {
        // Both views are made visible first so the incoming view is drawn while it slides in. The
        // outgoing view is hidden only when the animation ends.
        outView.visibility = View.VISIBLE
        inView.visibility = View.VISIBLE
        // For example, with isLeftOut true and screenWidth 1080, direction is -1. The outgoing
        // view moves from 0 to -1080 and the incoming view moves from 1080 to 0, so both slide
        // left together.
        val direction = if (isLeftOut) -1 else 1
        val animatorOut = ObjectAnimator.ofFloat(outView, "translationX", 0f, (direction * screenWidth).toFloat())
        val animatorIn = ObjectAnimator.ofFloat(inView, "translationX", (-direction * screenWidth).toFloat(), 0f)
        AnimatorSet().apply {
            playTogether(animatorOut, animatorIn)
            // setDuration returns the set, so one second is applied and the set starts in the same
            // expression.
            setDuration(1000).start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The callback runs only here, after the outgoing view is GONE, so callers can
                // safely move focus to the incoming view.
                override fun onAnimationEnd(animation: Animator) {
                    outView.visibility = View.GONE
                    inView.visibility = View.VISIBLE
                    callBack?.onCallBack(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * 显示验证码布局
     */
    private fun showVerifyLayout() {
        animateOut(mDatabind.llLoginInput, mDatabind.llBindCode, true) { callback ->
            KeyboardUtils.showSoftInputForce(this)
            mDatabind.etLoginVerifyCode.requestFocus()
        }

        mDatabind.tvLoginVerifyTip.text = getString(
            R.string.sent_tip, mDatabind.etLoginPhoneInput.text
        )
        countDownButtonHelper!!.start()
        isVerifying = true
        mDatabind.etLoginVerifyCode.clearInputValue()
    }

    /**
     * 显示输入布局
     *
     */
    private fun showInputLayout() {
        // Slides the code layout out to the right and the input layout in from the left. Clearing
        // isVerifying makes the next system back use default handling.
        animateOut(mDatabind.llBindCode, mDatabind.llLoginInput, false, null)
        isVerifying = false
        //强制关闭键盘
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.forceCloseKeyboard(mDatabind.etLoginVerifyCode)
        }
    }

    private var countDownButtonHelper: CountDownButtonHelper? = null
    private var isVerifying = false

    private fun initView() {
        // Paired with EventMassage.unregister in onDestroy. Without it, onLoginActivityEvent would
        // never receive the finish events.
        EventMassage.register(this)
        //暂不绑定
        mDatabind.tvNoBind.setOnClickListener {
            // Skip button: an H5 entry only closes this page. Otherwise it posts
            // FINISH_LOGIN_ACTIVITY and closes the one-key login page as well.
            if (isFromH5) {
                finish()
                return@setOnClickListener
            }
            EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
            // 关闭登录页
            OneKeyLoginUtil.getInstance().getmPhoneNumberAuthHelper().quitLoginPage()
            finish()
        }
        //返回
        mDatabind.ivLoginBack.setOnClickListener {
            // The header back button first returns from the code layout to the input layout. Only
            // when the input layout is showing does it leave the page.
            val isShowCodeLayout = mDatabind.llBindCode.visibility == View.VISIBLE
            if (isShowCodeLayout) {
                showInputLayout()
            } else {
                // The account-back flow and the H5 entry both just close this page. Only the
                // native login path posts FINISH_LOGIN_ACTIVITY and closes the login page.
                if (isAccountBackFlow) {
                    finish()
                    return@setOnClickListener
                }
                if (isFromH5) {
                    finish()
                    return@setOnClickListener
                }
                // 表示是原生登录的需要登录finish页面
                EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
                // 关闭登录页
                OneKeyLoginUtil.getInstance().getmPhoneNumberAuthHelper().quitLoginPage()
                finish()
            }
        }

        mDatabind.viewDelete.setOnClickListener { mDatabind.etLoginPhoneInput.setText("") }

        // Color.parseColor throws IllegalArgumentException for a malformed colour string, so
        // themeColor must be a colour string it accepts.
        GlobalNetDataHolder.getInstance()?.themeBean?.apply {
            themeColor?.let {
                mDatabind.tvNoBind.setTextColor(Color.parseColor(it))
            }

        }
        // Parses every configured colour string once, after trimming, into realColors. Both blocks
        // below build the send button background from it, and colors must not be null.
        GlobalNetDataHolder.getInstance().themeBean?.buttonThemeGradient?.also { gradientBean ->
            val colorStrings = gradientBean.colors!!
            val size = colorStrings.size
            val realColors = IntArray(size)
            for (i in 0 until size) {
                realColors[i] = Color.parseColor(colorStrings[i].trim())
            }
            // 渐变色背景
            if (gradientBean.valid == true && gradientBean.angle != null && size >= 2) {
                val orientation = gradientBean.angle!!.getGradientOrientation()
                val gradientDrawable = GradientDrawable(orientation, realColors).apply {
                    cornerRadius = dp2px(23).toFloat()
                }
                mDatabind.btnLoginSendMsgCode.setBackgroundDrawable(gradientDrawable)
            } else {
                if (size != 0) {
                    mDatabind.btnLoginSendMsgCode.setBackgroundDrawable(GradientDrawable().apply {
                        setColor(realColors[0])
                        cornerRadius = dp2px(23).toFloat()
                    })
                }
            }
            // 渐变色背景
            if (gradientBean.valid == true && gradientBean.angle != null && size >= 2) {
                val orientation =
                    gradientBean.angle!!.getGradientOrientation()
                // 正常背景
                val normalDrawable = GradientDrawable(orientation, realColors).apply {
                    cornerRadius = dp2px(23).toFloat()
                }

                // 50% 透明颜色替换所有渐变颜色
                val disabledColors = IntArray(size) { i ->
                    val color = realColors[i]
                    Color.argb(128, Color.red(color), Color.green(color), Color.blue(color))
                }
                // 禁用背景
                val disabledDrawable = GradientDrawable(orientation, disabledColors).apply {
                    cornerRadius = dp2px(23).toFloat()
                }
                // StateListDrawable 里设置状态
                val stateDrawable = StateListDrawable().apply {
                    addState(
                        intArrayOf(-android.R.attr.state_enabled), // disabled
                        disabledDrawable
                    )
                    addState(
                        intArrayOf(android.R.attr.state_enabled),  // enabled
                        normalDrawable
                    )
                }
                mDatabind.btnLoginSendMsgCode.setBackgroundDrawable(stateDrawable)
            } else {
                // With no gradient, the first colour gives a solid enabled background plus a 50%
                // faded disabled one. With an empty colour list the background is left as it was.
                if (size != 0) {
                    val baseColor = realColors[0]
                    val disabledColor = Color.argb(
                        128,
                        Color.red(baseColor),
                        Color.green(baseColor),
                        Color.blue(baseColor)
                    )
                    // 正常背景
                    val enableDrawable = GradientDrawable().apply {
                        setColor(baseColor)
                        cornerRadius = dp2px(23).toFloat()
                    }
                    // 禁用背景 50% 透明
                    val disableDrawable = GradientDrawable().apply {
                        setColor(disabledColor)
                        cornerRadius = dp2px(23).toFloat()
                    }
                    // StateListDrawable 里设置状态
                    val stateDrawable = StateListDrawable().apply {
                        addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)
                        addState(intArrayOf(android.R.attr.state_enabled), enableDrawable)
                    }
                    mDatabind.btnLoginSendMsgCode.setBackgroundDrawable(stateDrawable)
                }
            }
        }
        // The main send button and the resend countdown button share sendMsg, so both are
        // throttled by smsAuthFlag.
        mDatabind.btnLoginSendMsgCode.setOnClickListener {
            sendMsg()
        }
        mDatabind.btnLoginSendCountDown.setOnClickListener {
            sendMsg()
        }
        // Built on the resend button with 60 and 1. The listener disables that button and shows
        // the remaining time on each tick, then re-enables it and restores its colour and text on
        // finish.
        countDownButtonHelper = CountDownButtonHelper(mDatabind.btnLoginSendCountDown, 60, 1)
            .apply {
                setOnCountDownListener(object : CountDownButtonHelper.OnCountDownListener {
                    override fun onCountDown(time: Int) {
                        mDatabind.btnLoginSendCountDown.isEnabled = false
                        mDatabind.btnLoginSendCountDown.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_767697,
                                null // Resources.Theme，传 null 使用默认主题
                            )
                        )
                        mDatabind.btnLoginSendCountDown.text = getString(R.string.sent_count_str, time)
                    }

                    override fun onFinished() {
                        mDatabind.btnLoginSendCountDown.isEnabled = true
                        mDatabind.btnLoginSendCountDown.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_0b7a75,
                                null
                            )
                        )
                        mDatabind.btnLoginSendCountDown.text = "重新获取验证码"
                    }
                })
            }

        mDatabind.etLoginVerifyCode.setOnInputListener(object :
            VerifyCodeEditText.OnInputListener {
            override fun onComplete(input: String) {
                // Reads the completed code from inputValue and returns quietly if it is null. The
                // bind outcome arrives later through bindPhoneLiveData.
                val verCode = mDatabind.etLoginVerifyCode.inputValue ?: return
                val phone = mDatabind.etLoginPhoneInput.text.toString()
                // The verify scenario checks the code with mobileSmsVerify instead of binding the
                // phone.
                if (bindPhoneType == 4) {
                    mViewModel.mobileSmsVerify(phone, verCode)
                } else {
                    // 授权绑定手机号
                    mViewModel.bindPhone(phone, verCode)
                }
            }

            override fun onChange(input: String) {
            }

            override fun onClear() {
            }

        })
    }

    private fun bindAccout() {
        // 获取并清理手机号
        val phoneNumber = mPhoneEdit!!.text.toString().trim { char -> char <= ' ' }
        // 获取并清理验证码
        val verificationCode = ed_yzm!!.text.toString().trim { char -> char <= ' ' }

        // 校验
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtil.warning("请输入手机号")
            return
        }
        if (StringUtils.isEmpty(verificationCode)) {
            ToastUtil.warning("请输入验证码")
        }
    }

    /** 根据绑手机场景调整登录页 UI 文案。 */
    private fun applyBindPhoneUi() {
        // Only the verify scenario changes the UI: it replaces the title and hides the
        // skip-binding button, since skipping does not apply there.
        if (bindPhoneType == 4) {
            mDatabind.tvTitle.text = getString(R.string.str_login_verify_phone_title)
            mDatabind.tvNoBind.visibility = View.GONE
        }
    }

    /**
     * 账号回流补验证流程：预填手机号并自动触发一次发码，直接落到验证码界面。
     */
    private fun applyPresetPhoneForAccountBack() {
        // Runs only in the account-back flow, and only when the "phone" extra passes isMobilPhone.
        // A missing extra becomes an empty string and fails that check.
        if (!isAccountBackFlow) return
        val presetPhone = intent.getStringExtra("phone").orEmpty()
        if (!ValidateUtils.isMobilPhone(presetPhone)) return
        // The number is prefilled on every call. Only the first call requests a code, because the
        // flag is set before sending.
        mDatabind.etLoginPhoneInput.setText(presetPhone)
        if (hasAutoRequestedCode) return
        hasAutoRequestedCode = true
        // Posting to the handler defers sendMsg to a later message on this thread's looper, after
        // initView has finished setting up the page.
        Handler().post { sendMsg() }
    }

    private fun sendMsg() {
        // smsAuthFlag allows one request per second. It is cleared here and restored 1000 ms later
        // whatever the outcome, together with the send button's enabled state.
        if (!smsAuthFlag) return
        //获取数据
        val phone = mDatabind.etLoginPhoneInput.text.toString()
        Log.d(TAG, "sendMsg: phone=$phone, bindPhoneType=$bindPhoneType, isAccountBackFlow=$isAccountBackFlow")
        // An empty field stops here with a warning, and the flag stays set so the user can retry
        // at once.
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.warning("请输入手机号")
            return
        }

        smsAuthFlag = false
        mDatabind.btnLoginSendMsgCode.setEnabled(false)
        // The request type is 1 for the verify scenario (bindPhoneType 4) and 0 for binding.
        val type = if (bindPhoneType == 4) 1 else 0
        mViewModel.sendVerifyCode(phone, type)
        Handler().postDelayed({
            smsAuthFlag = true
            mDatabind.btnLoginSendMsgCode.setEnabled(true)
        }, 1000)
    }


    private var mSmsAuthHelper: SmsAuthHelper? = null
    private var smsVerifyToken: String? = null
    private fun initSmsHelper() {
        mSmsAuthHelper = SmsAuthHelper(this, "YOUR_SMS_AUTH_APP_ID")
        mSmsAuthHelper?.setTokenUpdater(this)
    }

    private var mCountDownTv: TextView? = null
    private var mPhoneEdit: AppCompatEditText? = null
    /**
     * True while sending is allowed. sendMsg clears it and restores it one second later.
     */
    private var smsAuthFlag = true
    private var smsCode = 86

    /**
     * Finds the same EditText the binding exposes as etLoginPhoneInput, so text set through either
     * reference triggers this watcher.
     */
    private fun initPhoneEdit() {
        mPhoneEdit = findViewById(R.id.et_login_phone_input)
        mPhoneEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // 显示/隐藏 delete
                val delete = mDatabind.viewDelete
                // The delete button appears only while the field has text. Tapping it clears the
                // field, which hides the button again.
                if (ValidateUtils.isNotEmptyString(s.toString())) {
                    delete.visibility = View.VISIBLE
                } else {
                    delete.visibility = View.GONE
                }
                // 手机号长度校验
                if (ValidateUtils.isNotEmptyString(s.toString()) && s.length == 11 && ValidateUtils.isMobilPhone(s.toString())) {
                    mDatabind.btnLoginSendMsgCode.setEnabled(true)
                    mDatabind.btnLoginSendMsgCode.isClickable = true
                } else {
                    mDatabind.btnLoginSendMsgCode.setEnabled(false)
                    mDatabind.btnLoginSendMsgCode.isClickable = false
                }
            }
        })
    }


    override fun onBackPressed() {
        // Outside the code layout, system back uses default handling. Unlike ivLoginBack, it posts
        // no FINISH_LOGIN_ACTIVITY and does not close the login page.
        if (isVerifying) {
            // isVerifying is cleared by showInputLayout, so a second system back goes to the
            // default handling.
            showInputLayout()
            return
        }
        super.onBackPressed()
    }


    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        // Cancels and recycles the countdown so its listener stops updating the button of a
        // destroyed page. The helper is non-null here because initView creates it.
        countDownButtonHelper!!.cancel()
        countDownButtonHelper!!.recycle()
        EventMassage.unregister(this)
    }


    /**
     * ThreadMode.MAIN delivers events on the main thread, so finish and the transition run there
     * even when the event is posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginActivityEvent(event: EventBusBean<Boolean>) {
        Log.d(TAG, "onLoginActivityEvent: code=${event.code}, data=${event.data}")
        // FINISH_LOGIN_ACTIVITY and FINISH_BIND_PHONE_ACTIVITY both close this page with the same
        // transition used after a successful bind.
        if (event.code == EventCode.FINISH_LOGIN_ACTIVITY || event.code == EventCode.FINISH_BIND_PHONE_ACTIVITY) {
            Log.d(TAG, "onLoginActivityEvent: finish()")
            finish()
            overridePendingTransition(R.anim.in_activity, R.anim.out_activity)
        }
    }

    override fun updateToken(): Tokens? {
        return null
    }

    companion object {
        private const val TAG = "LoginFlow/BindPhoneActivity"

        const val RET_CODE_SUCCESS: String = "600000"

        /**
         * 绑定手机页场景：bindPhoneType。
         */
        const val EXTRA_BIND_PHONE_TYPE: String = "bindPhoneType"

        /**
         * 绑定手机页的 loginType。
         */
        const val EXTRA_LOGIN_TYPE: String = "loginType"

        /**
         * 标记是否为“账号回流补验证”流程。
         */
        const val EXTRA_ACCOUNT_BACK_FLOW: String = "accountBackFlow"
    }
}
