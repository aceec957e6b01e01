/*
 * Hides loading, stores the fetched user info globally even when it is null, then asks the
 * fragment to refresh its token.
 */
package com.belnolio.webview.ui

import androidx.fragment.app.FragmentActivity
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.belnolio.comon.rx.observer.BaseHttpObserver

class UserInfoObserver(private val webViewFragment: WebViewFragment, activity: FragmentActivity) : BaseHttpObserver<UserInfoBean>(activity, false) {
    override fun handleResponseData(data: UserInfoBean?) {
        webViewFragment.dissmissLoading()
        GlobalNetDataHolder.getInstance().userInfo = data
        // The refresh runs after userInfo is set, so anything it reads from the global holder
        // already sees the new value.
        webViewFragment.callRefreshToken()
    }
}
