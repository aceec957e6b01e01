/*
 * First step of account recovery: the user types a mobile number, the confirm button is enabled
 * only for an 11-character number that ValidateUtils.isMobilPhone accepts, and a tap asks
 * LoginViewModel.findAccount for the matching account. A non-null user from findAccountLiveData is
 * turned into JSON and passed under EXTRA_USER_JSON to AccountBackInfoActivity, which parses it
 * back. Bus registration lasts from initView until onDestroy.
 */
package com.belnolio.webApplication.activity.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.util.dp2px
import com.belnolio.comon.util.JsonUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.databinding.ActivityAccountBackPhoneBinding
import com.xuexiang.xui.utils.StatusBarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountBackPhoneActivity : BaseMvvmActivity<LoginViewModel, ActivityAccountBackPhoneBinding>() {

    companion object {
        /**
         * Shared key that AccountBackInfoActivity reads to rebuild the user.
         */
        const val EXTRA_USER_JSON = "extra_user_json"
        private const val TAG = "LoginFlow/AccountBackPhoneActivity"
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        EventMassage.register(this)

        applyThemeButton()
        mDatabind.ivBack.setOnClickListener { finish() }
        // Clearing the text also runs afterTextChanged, which hides this delete view and disables
        // the button.
        mDatabind.viewPhoneDelete.setOnClickListener { mDatabind.etPhone.setText("") }
        mDatabind.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mobile = s?.toString().orEmpty()
                mDatabind.viewPhoneDelete.visibility = if (mobile.isEmpty()) View.GONE else View.VISIBLE
                // Length is checked first, so "1381234567" with 10 characters stays disabled
                // whatever the validator says.
                val valid = mobile.length == 11 && ValidateUtils.isMobilPhone(mobile)
                mDatabind.btnConfirm.isEnabled = valid
                mDatabind.btnConfirm.isClickable = valid
            }
        })
        mDatabind.btnConfirm.setOnClickListener {
            // Unlike the watcher, the click path trims the text and checks only the validator, not
            // the length.
            val mobile = mDatabind.etPhone.text?.toString()?.trim().orEmpty()
            if (!ValidateUtils.isMobilPhone(mobile)) {
                ToastUtil.warning("请输入手机号")
                return@setOnClickListener
            }
            mViewModel.findAccount(mobile)
        }
    }

    override fun createObserver() {
        mViewModel.findAccountLiveData.observe(this) { userInfo ->
            userInfo ?: return@observe
            val intent = Intent(this, AccountBackInfoActivity::class.java).apply {
                putExtra(EXTRA_USER_JSON, JsonUtil.toJson(userInfo))
            }
            startActivity(intent)
        }
    }

    private fun applyThemeButton() {
        val themeColor = GlobalNetDataHolder.getInstance().themeBean?.themeColor ?: return
        val enabledColor = runCatching { Color.parseColor(themeColor) }.getOrNull() ?: return
        // The grey disabled colour is used only when a theme colour parses; otherwise the layout's
        // background stays for both states.
        val disabledColor = Color.parseColor("#B5B5D2")
        val enabledDrawable = GradientDrawable().apply {
            setColor(enabledColor)
            cornerRadius = dp2px(this@AccountBackPhoneActivity, 23).toFloat()
        }
        val disabledDrawable = GradientDrawable().apply {
            setColor(disabledColor)
            cornerRadius = dp2px(this@AccountBackPhoneActivity, 23).toFloat()
        }
        // A StateListDrawable uses the first entry that matches, so the disabled entry is listed
        // before the enabled one.
        mDatabind.btnConfirm.background = StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
            addState(intArrayOf(android.R.attr.state_enabled), enabledDrawable)
        }
    }

    /**
     * This page and AccountBackInfoActivity both finish on FINISH_LOGIN_ACTIVITY, so one event
     * closes the whole flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginActivityEvent(event: EventBusBean<Boolean>) {
        // Logs every bus event this page receives, whatever its code.
        Log.d(TAG, "onLoginActivityEvent: code=${event.code}, data=${event.data}")
        // Event code FINISH_LOGIN_ACTIVITY closes this page
        if (event.code == EventCode.FINISH_LOGIN_ACTIVITY) {
            Log.d(TAG, "onLoginActivityEvent: finish()")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventMassage.unregister(this)
    }
}
