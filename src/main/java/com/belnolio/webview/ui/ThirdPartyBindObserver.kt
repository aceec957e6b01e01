/*
 * Hides the fragment's loading when the bind request answers; the Boolean result itself is
 * ignored.
 */
package com.belnolio.webview.ui

import androidx.fragment.app.FragmentActivity
import com.belnolio.comon.rx.observer.BaseHttpObserver

class ThirdPartyBindObserver(private val webViewFragment: WebViewFragment, activity: FragmentActivity?) : BaseHttpObserver<Boolean>(activity, false) {
    override fun handleResponseData(data: Boolean?) {
        webViewFragment.dissmissLoading()
    }
}
