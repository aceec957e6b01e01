/*
 * Lets the user enter a new password twice and submit it with the phone number and verification
 * number passed in the launching Intent. One text watcher keeps the clear icons and the submit
 * button in step with both fields, and the eye toggles switch each field between hidden and
 * visible input. Submission checks the pair locally, then calls one of two view-model requests
 * chosen by the bind-phone type. The result arrives through the two LiveData observers registered
 * in createObserver; each one shows a toast, may post event-bus events, and closes the page.
 */
package com.belnolio.webApplication.activity.login

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.util.dp2px
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivitySetPasswordBinding
import com.xuexiang.xui.utils.StatusBarUtils

/**
 * 设置密码页面。
 */
class SetPasswordActivity : BaseMvvmActivity<LoginViewModel, ActivitySetPasswordBinding>() {

    /**
     * Visibility flags, one per field; each toggle flips its own flag, and the icon's selected
     * state mirrors it.
     */
    private var isNewPasswordVisible = false
    private var isConfirmPasswordVisible = false
    private var phone = ""
    private var verifyNo = ""
    /**
     * Defaults to 4 when the extra is missing, which routes submission to the login-after-verify
     * request.
     */
    private var bindPhoneType = 4
    /**
     * Read from EXTRA_ACCOUNT_BACK_VERIFY; it only decides whether the update-password observer
     * posts FINISH_LOGIN_ACTIVITY.
     */
    private var isAccountBackVerify = false

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        // Missing extras become empty strings; submitSetPassword then rejects them and closes the
        // page instead of sending a request.
        phone = intent.getStringExtra(EXTRA_PHONE).orEmpty()
        verifyNo = intent.getStringExtra(EXTRA_VERIFY_NO).orEmpty()
        bindPhoneType = intent.getIntExtra(EXTRA_BIND_PHONE_TYPE, 4)
        isAccountBackVerify = intent.getBooleanExtra(EXTRA_ACCOUNT_BACK_VERIFY, false)

        mDatabind.ivBack.setOnClickListener {
            finish()
        }

        mDatabind.viewNewPasswordDelete.setOnClickListener {
            mDatabind.etNewPassword.setText("")
        }

        mDatabind.viewConfirmPasswordDelete.setOnClickListener {
            mDatabind.etConfirmPassword.setText("")
        }

        mDatabind.ivToggleNewPassword.setOnClickListener {
            isNewPasswordVisible = !isNewPasswordVisible
            applyPasswordInputType(mDatabind.etNewPassword, isNewPasswordVisible)
            mDatabind.ivToggleNewPassword.isSelected = isNewPasswordVisible
        }

        mDatabind.ivToggleConfirmPassword.setOnClickListener {
            isConfirmPasswordVisible = !isConfirmPasswordVisible
            applyPasswordInputType(mDatabind.etConfirmPassword, isConfirmPasswordVisible)
            mDatabind.ivToggleConfirmPassword.isSelected = isConfirmPasswordVisible
        }

        mDatabind.btnSubmit.setOnClickListener {
            submitSetPassword()
        }

        // One watcher serves both fields, so editing either field refreshes both clear icons and
        // the button state.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                mDatabind.viewNewPasswordDelete.visibility =
                    if (ValidateUtils.isNotEmptyString(mDatabind.etNewPassword.text?.toString().orEmpty())) View.VISIBLE else View.GONE
                mDatabind.viewConfirmPasswordDelete.visibility =
                    if (ValidateUtils.isNotEmptyString(mDatabind.etConfirmPassword.text?.toString().orEmpty())) View.VISIBLE else View.GONE
                updateSubmitButtonState()
            }
        }
        mDatabind.etNewPassword.addTextChangedListener(watcher)
        mDatabind.etConfirmPassword.addTextChangedListener(watcher)

        applyThemeButton()
        // The first call disables the button, since both fields start empty.
        updateSubmitButtonState()
    }
    override fun createObserver() {
        // A non-null user info means the login finished. FINISH_LOGIN_ACTIVITY also closes
        // AccountBackTypeActivity.
        mViewModel.getUserInfoLiveData.observe(this) {
            it ?: return@observe
            ToastUtil.toast("登录成功")
            EventMassage.sendEvent(EventBusBean(EventCode.REFRESH_MAIN_FRAGMENT, true))
            EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
            finish()
            overridePendingTransition(R.anim.in_activity, R.anim.out_activity)
        }
        mViewModel.updatePasswordLiveData.observe(this) {
            // Both false and null are ignored; only true counts as success.
            if (it != true) return@observe
            ToastUtil.toast("修改成功")
            // In account-back verification, FINISH_LOGIN_ACTIVITY is not posted, so
            // AccountBackTypeActivity stays open.
            if (!isAccountBackVerify) {
                EventMassage.sendEvent(EventBusBean(EventCode.FINISH_LOGIN_ACTIVITY, true))
            }
            finish()
            overridePendingTransition(R.anim.in_activity, R.anim.out_activity)
        }
    }
    private fun applyPasswordInputType(editText: androidx.appcompat.widget.AppCompatEditText, visible: Boolean) {
        // Saves the text length so the cursor can be placed back at the end, since replacing
        // inputType may move it.
        val selectionStart = editText.text?.length ?: 0
        editText.inputType = if (visible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        editText.setSelection(selectionStart)
    }

    private fun updateSubmitButtonState() {
        val newPassword = mDatabind.etNewPassword.text?.toString().orEmpty()
        val confirmPassword = mDatabind.etConfirmPassword.text?.toString().orEmpty()
        // Only emptiness is checked here. Matching and password rules are left to
        // submitSetPassword, so the button is enabled even when the two fields differ.
        val enabled = newPassword.isNotEmpty() && confirmPassword.isNotEmpty()
        mDatabind.btnSubmit.isEnabled = enabled
        mDatabind.btnSubmit.isClickable = enabled
    }

    /**
     * 执行设置密码逻辑。
     */
    private fun submitSetPassword() {
        val newPassword = mDatabind.etNewPassword.text?.toString().orEmpty()
        val confirmPassword = mDatabind.etConfirmPassword.text?.toString().orEmpty()
        // Checks run in order and stop at the first failure: for "abc123" and "abc124", only the
        // mismatch warning is shown and no request is sent.
        if (newPassword != confirmPassword) {
            ToastUtil.warning("两次密码不一致")
            return
        }
        if (!ValidateUtils.isValidPassword(newPassword)) {
            ToastUtil.warning(getString(R.string.str_password_invalid))
            return
        }

        // Unlike the two checks above, a bad phone number or an empty verification number closes
        // the page, matching the toast that asks the user to get a new code.
        if (!ValidateUtils.isMobilPhone(phone) || verifyNo.isEmpty()) {
            ToastUtil.warning("验证信息已失效，请重新获取验证码")
            finish()
            return
        }

        // 类型 0 和 4 走验证后登录，其余类型直接修改密码
        if (bindPhoneType == 4 || bindPhoneType == 0) {
            mViewModel.loginByPasswordAfterVerify(phone, newPassword, verifyNo)
        } else {
            mViewModel.updatePasswordByVerifyNo(newPassword, verifyNo)
        }
    }
    private fun applyThemeButton() {
        // Without a theme color, the button keeps the background defined in its layout.
        val color = GlobalNetDataHolder.getInstance().themeBean?.themeColor ?: return
        val enabledColor = Color.parseColor(color)
        val disabledColor = Color.parseColor("#B5B5D2")
        val enabledDrawable = GradientDrawable().apply {
            setColor(enabledColor)
            cornerRadius = dp2px(this@SetPasswordActivity, 23).toFloat()
        }
        val disabledDrawable = GradientDrawable().apply {
            setColor(disabledColor)
            cornerRadius = dp2px(this@SetPasswordActivity, 23).toFloat()
        }
        mDatabind.btnSubmit.background = StateListDrawable().apply {
            // The disabled state is added first because StateListDrawable uses the first matching
            // entry. A disabled button shows the fixed gray and an enabled one shows the theme
            // color, both with 23dp corners.
            addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
            addState(intArrayOf(android.R.attr.state_enabled), enabledDrawable)
        }
    }
    companion object {
        /**
         * These are the Intent extra keys the launching screen must use; phone and verifyNo must
         * be valid for submission to go ahead.
         */
        const val EXTRA_PHONE = "phone"
        const val EXTRA_VERIFY_NO = "verifyNo"
        const val EXTRA_BIND_PHONE_TYPE = "bindPhoneType"
        const val EXTRA_ACCOUNT_BACK_VERIFY = "account_back_verify"
    }
}
