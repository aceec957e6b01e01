/*
 * Hides the fragment's loading once the bind response arrives, whatever the Boolean value is.
 */
package com.belnolio.webview.ui

import androidx.fragment.app.FragmentActivity
import com.belnolio.comon.rx.observer.BaseHttpObserver

class ThirdPartyBindObserverAlt(private val webViewFragment: WebViewFragment, activity: FragmentActivity?) : BaseHttpObserver<Boolean>(activity, false) {
    override fun handleResponseData(data: Boolean?) {
        webViewFragment.dissmissLoading()
    }
}
