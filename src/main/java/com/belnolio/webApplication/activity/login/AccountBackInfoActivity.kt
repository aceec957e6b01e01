/*
 * Shows the account found for a phone number (display name, masked mobile and round avatar) and
 * sends the user on to code verification for a password change. The user arrives as JSON in the
 * intent extra that AccountBackPhoneActivity writes; without it the views keep their layout
 * defaults and the button does nothing. The page is registered on the event bus from initView
 * until onDestroy and finishes itself when the login-finish code is posted.
 */
package com.belnolio.webApplication.activity.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import com.bumptech.glide.Glide
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.util.dp2px
import com.belnolio.comon.util.JsonUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityAccountBackInfoBinding
import com.xuexiang.xui.utils.StatusBarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountBackInfoActivity : BaseMvvmActivity<BaseViewModel, ActivityAccountBackInfoBinding>() {

    private var userInfo: UserInfoBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        EventMassage.register(this)
        userInfo = intent.getStringExtra(AccountBackPhoneActivity.EXTRA_USER_JSON)
            ?.let { JsonUtil.fromJson(it, UserInfoBean::class.java) }

        applyThemeButton()
        mDatabind.ivBack.setOnClickListener { finish() }
        bindUserInfo()
        mDatabind.btnGetCode.setOnClickListener { startAccountVerify() }
    }

    private fun bindUserInfo() {
        // With no user parsed, nothing is bound and the layout's own text and image remain.
        val info = userInfo ?: return
        // Falls back from nickname to name to userAccount and then to "--", skipping empty strings
        // only, so a string of spaces is still shown.
        val displayName = info.nickname?.takeIf { it.isNotEmpty() }
            ?: info.name?.takeIf { it.isNotEmpty() }
            ?: info.userAccount?.takeIf { it.isNotEmpty() }
            ?: "--"
        mDatabind.tvNickname.text = displayName
        mDatabind.tvPhone.text = maskMobile(info.mobile)
        Glide.with(mDatabind.ivAvatar)
            .load(info.avatar)
            .placeholder(R.drawable.ic_load)
            .error(R.drawable.ic_load)
            .circleCrop()
            .into(mDatabind.ivAvatar)
    }

    private fun startAccountVerify() {
        // Without a non-empty mobile the tap is ignored silently.
        val mobile = userInfo?.mobile?.takeIf { it.isNotEmpty() } ?: return
        // The extra keys are plain strings and have to match the names the verify page reads.
        val intent = Intent(this, VerifyCodeActivity::class.java).apply {
            putExtra("phone", mobile)
            putExtra("scene", VerifyCodeActivity.SCENE_PASSWORD_UPDATE)
            putExtra("bindPhoneType", 4)
            putExtra("account_back_verify", true)
        }
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginActivityEvent(event: EventBusBean<Boolean>) {
        // Event code FINISH_LOGIN_ACTIVITY closes this page
        if (event.code == EventCode.FINISH_LOGIN_ACTIVITY) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so the bus holds no reference after the page is
        // gone.
        EventMassage.unregister(this)
    }

    private fun applyThemeButton() {
        // With no theme colour, or one parseColor can't read, the layout's own background stays.
        val themeColor = GlobalNetDataHolder.getInstance().themeBean?.themeColor ?: return
        val color = runCatching { Color.parseColor(themeColor) }.getOrNull() ?: return
        mDatabind.btnGetCode.background = GradientDrawable().apply {
            setColor(color)
            // 23dp radius on both sides of the button.
            cornerRadius = dp2px(this@AccountBackInfoActivity, 23).toFloat()
        }
    }

    /**
     * Keeps the first 3 and last 4 characters, e.g. "13812345678" gives "138****5678". Under 7
     * characters the number is returned unmasked, and exactly 7 ("1234567") gives "123****4567"
     * with every digit visible.
     */
    private fun maskMobile(mobile: String?): String {
        if (mobile.isNullOrEmpty()) return "--"
        if (mobile.length < 7) return mobile
        return "${mobile.substring(0, 3)}****${mobile.substring(mobile.length - 4)}"
    }
}
