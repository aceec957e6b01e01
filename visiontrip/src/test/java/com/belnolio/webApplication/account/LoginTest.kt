/*
 * Drives the login flows end to end under Robolectric, from a fresh app start, and checks what
 * each one leaves in the shared GlobalNetDataHolder. Every test begins as a guest because the
 * @Before step clears that holder. Screens are reached by clicking a view and then building the
 * activity it asked for with AccountSteps.start, so each click must come before the start call
 * that picks up its intent. Server answers arrive asynchronously, so steps that depend on them
 * poll with StartDriver.await before asserting. Most tests try a wrong input before the right one,
 * so one test covers both the refusal and the success.
 */
package com.belnolio.webApplication.account

import android.view.View
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.login.AccountBackInfoActivity
import com.belnolio.webApplication.activity.login.AccountBackPhoneActivity
import com.belnolio.webApplication.activity.login.AccountBackTypeActivity
import com.belnolio.webApplication.activity.login.BindPhoneActivity
import com.belnolio.webApplication.activity.login.LoginActivity
import com.belnolio.webApplication.activity.login.SetPasswordActivity
import com.belnolio.webApplication.activity.login.TransActivity
import com.belnolio.webApplication.activity.login.VerifyCodeActivity
import com.belnolio.webApplication.activity.user.CollectionActivity
import com.belnolio.webApplication.start.StartDriver
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Logging in and out, binding a phone and recovering an account, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * A getter, not a stored value: each use calls getInstance() again instead of keeping one
     * instance from construction.
     */
    private val holder get() = GlobalNetDataHolder.getInstance()

    /**
     * The holder is a process-wide singleton, so a token or userInfo left by an earlier test would
     * otherwise make the next one start logged in.
     */
    @Before
    fun guest() {
        holder.clear()
    }

    /**
     * The text goes into the widget's inner edit text. No submit tap follows in these tests: the
     * awaits after each call show that entering the code alone makes the screen check it.
     */
    private fun enterCode(screen: VerifyCodeActivity, code: String) {
        screen.findViewById<VerifyCodeEditText>(R.id.et_login_verify_code).editText.setText(code)
    }

    @Test
    fun oneKeyLoginIsUnavailableSoTheLoginScreenIsTheWayIn() {
        val home = AccountSteps.home()
        // A spot that needs a login (channel management) asks home for one-key login: no SIM here.
        StartDriver.onScreen(home.findViewById<View>(R.id.iv_channel)).performClick()
        // Runs the work the click posted to the main thread, so the asserts below see its result.
        ShadowLooper.idleMainLooper()
        // The cancel flag set, with no activity started, shows the one-key attempt gave up without
        // opening any screen.
        assertTrue(home.mViewModel.loginCancelState)
        assertNull(shadowOf(home).peekNextStartedActivity())
        // The avatar on "mine" goes on to the login screen.
        val login = AccountSteps.loginScreen(home)
        assertTrue(login is LoginActivity)
    }

    @Test
    fun aPhoneAndTheSmsCodeLogIn() {
        val home = AccountSteps.home()
        val login = AccountSteps.loginScreen(home)
        AccountSteps.type(login, R.id.et_login_phone_input, "13800000001")
        login.findViewById<View>(R.id.check_login_agreement).performClick()
        login.findViewById<View>(R.id.btn_login_send_msg_code).performClick()
        // Must follow the send tap, since start builds whichever activity the login screen last
        // asked for.
        val verify = AccountSteps.start<VerifyCodeActivity>(login)
        // The code StartDriver recorded as sent to this phone; the !! fails the test if none was
        // sent.
        val code = StartDriver.sentCode("13800000001")!!
        // Picks a code that cannot match the real one: a sent "000000" gets "111111", any other
        // code, say "482913", gets "000000".
        enterCode(verify, if (code == "000000") "111111" else "000000")
        StartDriver.await { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A refused code must not leave a token behind.
        assertNull(holder.token)
        enterCode(verify, code)
        // The verify screen finishing is the sign that the right code logged in.
        StartDriver.await { verify.isFinishing }
        assertEquals("爱旅行的小周", holder.userInfo.nickname)
        assertTrue(holder.token.isNotEmpty())
    }

    @Test
    fun anAccountAndItsPasswordLogIn() {
        val home = AccountSteps.home()
        val login = AccountSteps.loginScreen(home)
        // await is off because a wrong password never fills userInfo, so the default wait would
        // not end.
        AccountSteps.passwordLogin(login, "13800000001", "wrong2026", await = false)
        StartDriver.await { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertNull(holder.token)
        // Only the password is retyped; the password mode and ticked agreement set by
        // passwordLogin stay on this same screen, so a tap on the button is enough to resend.
        AccountSteps.type(login, R.id.et_login_password_input, "travel2026")
        login.findViewById<View>(R.id.btn_login_send_msg_code).performClick()
        StartDriver.await { login.isFinishing }
        assertEquals("10001", holder.userInfo.userId)
    }

    @Test
    fun weChatAndQqLoginAreCancelledAndTheScreenStays() {
        val home = AccountSteps.home()
        val login = AccountSteps.loginScreen(home)
        // The agreement is ticked first so the two taps reach the WeChat and QQ paths instead of
        // stopping at the agreement.
        login.findViewById<View>(R.id.check_login_agreement).performClick()
        login.findViewById<View>(R.id.ll_login_wechat).performClick()
        login.findViewById<View>(R.id.ll_login_qq).performClick()
        ShadowLooper.idleMainLooper()
        // The cancelled logins leave the login screen open and no token set.
        assertFalse(login.isFinishing)
        assertNull(holder.token)
        // The QQ trampoline the one-key page's QQ link opens closes on the cancel.
        ActivityUtil.startTransActivity(login)
        // Builds the trampoline from the intent startTransActivity just sent; it is already
        // finishing right after setup.
        val trans = AccountSteps.start<TransActivity>(login)
        assertTrue(trans.isFinishing)
    }

    @Test
    fun anAccountWithoutPhoneBindsOne() {
        val home = AccountSteps.home()
        // The default await holds here until the user's data has arrived.
        AccountSteps.passwordLogin(AccountSteps.loginScreen(home), "xiaolin_wx", "walk2026go")
        // The AI tip of "my collections" needs a bound phone.
        AccountSteps.mine(home).requireView().findViewById<View>(R.id.ll_collection).performClick()
        val collections = AccountSteps.start<CollectionActivity>(home)
        collections.findViewById<View>(R.id.tv_tips).performClick()
        val bind = AccountSteps.start<BindPhoneActivity>(collections)
        AccountSteps.type(bind, R.id.et_login_phone_input, "13700000003")
        bind.findViewById<View>(R.id.btn_login_send_msg_code).performClick()
        val verify = AccountSteps.start<VerifyCodeActivity>(bind)
        enterCode(verify, StartDriver.sentCode("13700000003")!!)
        StartDriver.await { verify.isFinishing }
        // Finishing the verify screen also closes the bind screen that opened it.
        assertTrue(bind.isFinishing)
        // The phone now opens that account.
        holder.clear()
        AccountSteps.passwordLogin(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13700000003", "walk2026go")
        // The same user id shows the phone was bound to the account that logged in before.
        assertEquals("10002", holder.userInfo.userId)
    }

    @Test
    fun aForgottenPasswordIsResetByCodeAndLogsIn() {
        val home = AccountSteps.home()
        val login = AccountSteps.loginScreen(home)
        login.findViewById<View>(R.id.tv_account_recovery).performClick()
        val type = AccountSteps.start<AccountBackTypeActivity>(login)
        // Taps the first recovery option row in the list.
        type.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_account_back_options).getChildAt(0).performClick()
        val phone = AccountSteps.start<AccountBackPhoneActivity>(type)
        AccountSteps.type(phone, R.id.et_phone, "13900000002")
        phone.findViewById<View>(R.id.btn_confirm).performClick()
        val info = AccountSteps.start<AccountBackInfoActivity>(phone)
        // The masked number keeps the first three and last four digits and replaces the middle
        // four with stars.
        assertEquals("139****0002", info.findViewById<android.widget.TextView>(R.id.tv_phone).text.toString())
        info.findViewById<View>(R.id.btn_get_code).performClick()
        val verify = AccountSteps.start<VerifyCodeActivity>(info)
        // The code is sent asynchronously after the tap, so the test waits until StartDriver has
        // recorded it before reading it.
        StartDriver.await { StartDriver.sentCode("13900000002") != null }
        enterCode(verify, StartDriver.sentCode("13900000002")!!)
        // Entering the valid code makes the verify screen ask for the set-password screen.
        val set = AccountSteps.start<SetPasswordActivity>(verify)
        AccountSteps.type(set, R.id.et_new_password, "newpass2026")
        // The eye shows the new password as typed.
        StartDriver.onScreen(set.findViewById<View>(R.id.iv_toggle_new_password)).performClick()
        // Tapping the eye switches the field to a visible-password input type, class text plus the
        // visible-password variation.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            set.findViewById<android.widget.EditText>(R.id.et_new_password).inputType)
        AccountSteps.type(set, R.id.et_confirm_password, "newpass2026")
        set.findViewById<View>(R.id.btn_submit).performClick()
        StartDriver.await { set.isFinishing }
        assertEquals("20001", holder.userInfo.userId)
        // A successful reset closes every screen of the recovery chain, not just the last one.
        assertTrue(type.isFinishing && phone.isFinishing && info.isFinishing)
        // The old password no longer opens the account, the new one does.
        holder.clear()
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // await is off because the old password is expected to fail and would never fill userInfo.
        AccountSteps.passwordLogin(again, "13900000002", "media2026x", await = false)
        StartDriver.await { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertNull(holder.token)
        AccountSteps.type(again, R.id.et_login_password_input, "newpass2026")
        again.findViewById<View>(R.id.btn_login_send_msg_code).performClick()
        // Token and user data are awaited in turn before the id is compared.
        StartDriver.await { holder.token != null }
        StartDriver.await { holder.userInfo != null }
        assertEquals("20001", holder.userInfo.userId)
    }

    @Test
    fun loggingOutClearsTheTokenAndMineAsksForALoginAgain() {
        val home = AccountSteps.home()
        AccountSteps.passwordLogin(AccountSteps.loginScreen(home), "13800000001", "travel2026")
        // A login screen started with needRequest set runs the logout path; the test waits for its
        // logout result.
        val out = Robolectric.buildActivity(LoginActivity::class.java,
            android.content.Intent(home, LoginActivity::class.java).putExtra("needRequest", true)).setup().get()
        StartDriver.await { out.mViewModel.logoutLiveData.value != null }
        assertNull(holder.token)
        // The logout screen is closed before going back to home.
        out.finish()
        // With the token gone, the avatar on "mine" leads to the login screen again.
        assertTrue(AccountSteps.loginScreen(home) is LoginActivity)
    }
}
