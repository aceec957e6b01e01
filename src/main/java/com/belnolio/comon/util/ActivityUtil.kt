/*
 * Keeps a registry of screen classes in a singleton object and turns launch requests into Intents
 * that start them. registerScreenClasses fills most of the fields, and each start method then
 * builds an Intent aimed at one stored class, attaches extras under fixed string keys, and starts
 * it from the caller. The fields are read when a start method runs, not when it is declared, so
 * registration has to happen first, and registering again redirects every later launch. One method
 * posts a bus event instead of an Intent, and another wraps a fragment class through
 * BaseMvvmDialogFragmentActivity.
 */
package com.belnolio.comon.util

import android.app.Activity
import android.content.Context
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmDialogFragmentActivity
import com.belnolio.comon.base.fragment.BaseVmFragment
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeRequest
import com.belnolio.comon.net.ThirdPartyLoginRequestBean
import com.belnolio.comon.net.WeChatInfoRequest
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import kotlin.jvm.JvmStatic

object ActivityUtil {
    /**
     * Every class reference starts as null and stays null until something assigns it; the public
     * ones can also be set directly from outside this object.
     */
    var mMediaActivityClass: Class<out Activity>? = null
    var mLoginActivityClass: Class<out Activity>? = null
    private var mAccountLoginActivityClass: Class<out Activity>? = null
    private var mHomeActivityClass: Class<out Activity>? = null
    var mShortVideoActivityClass: Class<out Activity>? = null
    var mShortVideoPortActivity: Class<out Activity>? = null
    var mAiVoiceActivityClass: Class<out Activity>? = null
    var mTvDetailsActivityClass: Class<out Activity>? = null
    var mSubjectDetailsActivityClass: Class<out Activity>? = null
    var mLiveDetailsActivityClass: Class<out Activity>? = null
    var mBigImageActivity: Class<out Activity>? = null
    /**
     * Fragment classes are kept separately because they are bounded by BaseVmFragment rather than
     * Activity.
     */
    var mFeedBackFragmentClass: Class<out BaseVmFragment<*>>? = null

    private var mHotelDetailsFragment: Class<out BaseVmFragment<*>>? = null

    var mUgcFragmentClass: Class<out BaseVmFragment<*>>? = null

    private var mOrderActivityClass: Class<out Activity>? = null
    private var mBindPhoneActivity: Class<out Activity>? = null
    private var mPayActivity: Class<out Activity>? = null
    private var registerSuccessActivity: Class<out Activity>? = null
    private var checkAccountLoginActivity: Class<out Activity>? = null
    private var transActivity: Class<out Activity>? = null
    private var mBaseMvvmDialogFragmentActivity: Class<out Activity>? = null
    private var vlog: Class<out Activity>? = null
    private var vlogUpdate: Class<out Activity>? = null


    /**
     * Overwrites all fourteen mapped fields on each call, so passing null for a parameter clears
     * its screen. Parameter order does not match assignment order; each parameter maps to exactly
     * one field.
     */
    @JvmStatic
    fun registerScreenClasses(
        mediaActivity: Class<out Activity>?,
        bindActivity: Class<out Activity>?,
        loginActivity: Class<out Activity>?,
        homeActivity: Class<out Activity>?,
        shortVideoActivity: Class<out Activity>?,
        aiVoiceActivity: Class<out Activity>?,
        tvDetailsActivity: Class<out Activity>?,
        subjectDetailsActivity: Class<out Activity>?,
        feedBackFragmentClass: Class<out BaseVmFragment<*>>?,
        ugcFragmentClass: Class<out BaseVmFragment<*>>?,
        trans: Class<out Activity>?,
        shortVideoPortActivity: Class<out Activity>?,
        bigImageActivity: Class<out Activity>?,
        liveDetailsActivity: Class<out Activity>?
    ) {
        mBindPhoneActivity = bindActivity
        mMediaActivityClass = mediaActivity
        mLoginActivityClass = loginActivity
        mHomeActivityClass = homeActivity
        mShortVideoActivityClass = shortVideoActivity
        mAiVoiceActivityClass = aiVoiceActivity
        mTvDetailsActivityClass = tvDetailsActivity
        mSubjectDetailsActivityClass = subjectDetailsActivity
        mLiveDetailsActivityClass = liveDetailsActivity
        mFeedBackFragmentClass = feedBackFragmentClass
        mUgcFragmentClass = ugcFragmentClass
        transActivity = trans
        mShortVideoPortActivity = shortVideoPortActivity
        mBigImageActivity = bigImageActivity
    }

    fun startBindPhoneActivity(
        from: Activity,
        platformType: String?,
        thirdPartybean: ThirdPartyLoginRequestBean?
    ) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing bind screen in the task forward and clears
        // whatever sits above it, instead of stacking a second copy.
        val intent = android.content.Intent(from, mBindPhoneActivity)
        // The key "thireBean" is shared with startBingPhoneActivity and startCheckAccountActivity,
        // so the receiving screen may find different bean types under it.
        intent.putExtra("thireBean", thirdPartybean)
        intent.putExtra("platformType", platformType)
        intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
        from.startActivity(intent)
    }

    fun startLoginActivity(from: Activity, listener: MaterialDialog.SingleButtonCallback?) {
        // The callback given to DialogUtil.showConfirmDialog runs the caller's listener first and
        // then opens login with needRequest set to true. The !! assertions mean a null dialog or
        // action passed to the callback throws before login starts.
        DialogUtil.showConfirmDialog(from, "提示", "是否登出账号", "登出", { dialog, action ->
            if (listener != null) {
                listener.onClick(dialog!!, action!!)
            }
            from.startActivity(android.content.Intent(from, mLoginActivityClass).putExtra("needRequest", true))
        }, "取消")
    }

    /**
     * Launches for a result under Constants.INTENT_REQUEST_CODE_LOGIN, so the caller's
     * onActivityResult can tell the login result apart from its other requests.
     */
    @JvmStatic
    fun startLoginActivity(from: Activity) {
        val intent = android.content.Intent(from, mLoginActivityClass)
        intent.flags = android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
        from.startActivityForResult(intent, Constants.INTENT_REQUEST_CODE_LOGIN)
    }

    @JvmStatic
    fun startAccountLoginActivity(from: Activity) {
        // Reuses the general login class and sets login_mode to 1 to pick the account form, rather
        // than reading mAccountLoginActivityClass.
        val intent = android.content.Intent(from, mLoginActivityClass)
        intent.putExtra("login_mode", 1)
        from.startActivity(intent)
    }

    @JvmStatic
    fun startHomeActivity(from: Activity) {
        val intent = android.content.Intent(from, mHomeActivityClass)
        // Index 0 is sent as INTENT_KEY_DATA, which gives the same result as calling the Context
        // overload with index 0 and empty data.
        intent.putExtra("INTENT_KEY_DATA", 0)
        from.startActivity(intent)
    }

    @JvmStatic
    fun startOrderActivity(from: Activity) {
        val intent = android.content.Intent(from, mOrderActivityClass)
        intent.putExtra("index", 4)
        from.startActivity(intent)
    }
    
    /**
     * Starts nothing itself: it posts an EventBusBean with code 17 and the given data through
     * EventMassage, leaving the reaction to whatever handles that code.
     */
    @JvmStatic
    fun startHomeActivityWithEvent(data: String?) {
        EventMassage.sendEvent(com.belnolio.comon.event.EventBusBean(17, data))
    }

    @JvmStatic
    fun startHomeActivity(from: Context, data: String?, index: Int) {
        val intent = android.content.Intent(from, mHomeActivityClass)
        intent.putExtra("INTENT_KEY_DATA", index)
        // RESULT_KEY_DATA is attached only when ValidateUtils finds data non-empty, so the
        // receiver sees the key as absent rather than blank.
        if (!ValidateUtils.isEmptyString(data)) {
            intent.putExtra("RESULT_KEY_DATA", data)
        }
        from.startActivity(intent)
    }

    @JvmStatic
    fun startPayActivity(from: Activity?, request: WeChatInfoRequest?) {
        val intent = android.content.Intent(from, mPayActivity)
        intent.putExtra("INTENT_KEY_DATA", request)
        from?.startActivity(intent)
    }

    @JvmStatic
    fun startVlogActivity(from: Activity?, data: String?) {
        // Logs the incoming template id under the tag "JavaScript" before launching.
        com.belnolio.comon.util.LogUtil.d("JavaScript", data)
        val intent = android.content.Intent(from, vlog)
        intent.putExtra("journeyTemplateId", data)
        from?.startActivity(intent)
    }

    /**
     * needRegister defaults to false and is always written, so the receiver gets an explicit value
     * even when the caller omits it.
     */
    @JvmStatic
    fun startRegisterActivity(
        fromActivity: Activity?,
        json: String,
        needRegister: Boolean = false
    ) {
        val intent = android.content.Intent(fromActivity, registerSuccessActivity)
        intent.putExtra("jsonObj", json)
        intent.putExtra("needRegister", needRegister)
        fromActivity?.startActivity(intent)
    }

    @JvmStatic
    fun startTransActivity(fromActivity: Activity?) {
        val intent = android.content.Intent(fromActivity, transActivity)
        fromActivity?.startActivity(intent)
    }

    /**
     * Unlike startBindPhoneActivity, this overload adds no launch flags and carries a
     * LoginByPhoneAndVerifyCodeRequest under the same "thireBean" key.
     */
    @JvmStatic
    fun startBingPhoneActivity(
        fromActivity: Activity?,
        body: LoginByPhoneAndVerifyCodeRequest?
    ) {
        val intent = android.content.Intent(fromActivity, mBindPhoneActivity)
        intent.putExtra("thireBean", body)
        fromActivity?.startActivity(intent)
    }

    /**
     * Sends only the isFromH5 flag, with no bean attached.
     */
    @JvmStatic
    fun startBingPhoneActivity(fromActivity: Activity?, isFromH5: Boolean) {
        val intent = android.content.Intent(fromActivity, mBindPhoneActivity)
        intent.putExtra("isFromH5", isFromH5)
        fromActivity?.startActivity(intent)
    }

    @JvmStatic
    fun startCheckAccountActivity(
        fromActivity: Activity?,
        json: String,
        loginType: Int,
        thirdPartybean: ThirdPartyLoginRequestBean?,
        platformType: String = ""
    ) {
        // All four extras are written unconditionally, including a null bean and the default
        // platformType.
        val intent = android.content.Intent(fromActivity, checkAccountLoginActivity)
        intent.putExtra("jsonObj", json)
        intent.putExtra("loginType", loginType)
        intent.putExtra("thireBean", thirdPartybean)
        intent.putExtra("platformType", platformType)

        fromActivity?.startActivity(intent)
    }

    /**
     * Hosts the hotel details fragment inside BaseMvvmDialogFragmentActivity through its getIntent
     * factory, passing json through. mHotelDetailsFragment must be set beforehand, or the !!
     * throws a NullPointerException.
     */
    @JvmStatic
    fun startHotelDetailPage(fromActivity: Activity?, json: String) {
        fromActivity?.startActivity(
            BaseMvvmDialogFragmentActivity.getIntent(
                fromActivity,
                mHotelDetailsFragment!!,
                true,
                json
            )
        )
    }

    @JvmStatic
    fun startVlogUpdateActivity(
        fromActivity: Activity?,
        sceneId: String
    ) {
        // sceneId is non-null here, so the receiver always finds the key present.
        val intent = android.content.Intent(fromActivity, vlogUpdate)
        intent.putExtra("sceneId", sceneId)
        fromActivity?.startActivity(intent)
    }
}
