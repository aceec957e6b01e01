/*
 * Hides loading and, if share data came back, opens a CustomerShareDialog with it; a null response
 * stops after hiding loading.
 */
package com.belnolio.webview.ui

import androidx.fragment.app.FragmentActivity
import com.belnolio.comon.dialog.CustomerShareDialog
import com.belnolio.comon.net.ShareResponse
import com.belnolio.comon.rx.observer.BaseHttpObserver

class ShareInfoObserver(private val webViewFragment: WebViewFragment, activity: FragmentActivity) : BaseHttpObserver<ShareResponse>(activity, false) {
    override fun handleResponseData(data: ShareResponse?) {
        webViewFragment.dissmissLoading()
        if(data == null) return
        // context is not declared in this class, so it is the inherited member from
        // BaseHttpObserver rather than the fragment's context.
        CustomerShareDialog(context, data, true).show()
    }
}
