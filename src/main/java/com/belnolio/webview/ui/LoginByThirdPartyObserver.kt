/*
 * Completes a third-party login. It stores the returned token and AI agent token globally. If the
 * account has no phone number, it opens the phone-binding screen; otherwise it loads the user
 * info.
 */
package com.belnolio.webview.ui

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeResponse
import com.belnolio.comon.rx.observer.BaseHttpObserver
import com.belnolio.comon.util.ActivityUtil

class LoginByThirdPartyObserver(private val webViewFragment: WebViewFragment, activity: FragmentActivity) : BaseHttpObserver<LoginByPhoneAndVerifyCodeResponse>(activity, false) {
    override fun handleResponseData(data: LoginByPhoneAndVerifyCodeResponse?) {
        webViewFragment.dissmissLoading()
        // Both setters run even when data is null, and in that case they receive null.
        GlobalNetDataHolder.getInstance().setToken(data?.token)
        GlobalNetDataHolder.getInstance().setAiAgentToken(data?.aiAgentToken)
        // isEmpty treats null data, a null phone and an empty phone the same way, so each of these
        // cases goes to phone binding.
        if(TextUtils.isEmpty(data?.phone)){
            ActivityUtil.startBingPhoneActivity(webViewFragment.activity, false)
        }else{
            webViewFragment.getUserInfo()
        }
    }
}
