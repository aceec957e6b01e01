/*
 * Receives a third-party authorization result and, when it carries data, sends a bindThirdInfo
 * request built from that data. The request subscribes on the IO scheduler and is observed on the
 * main thread by ThirdPartyBindObserver. Start, error and cancel events are ignored.
 */
package com.belnolio.webview.ui

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.belnolio.comon.net.BindThirdInfoRequestBean
import com.belnolio.webview.net.WebHttpServerHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ThirdPartyBindListener(private val webViewFragment: WebViewFragment) : UMAuthListener {
    override fun onStart(p0: SHARE_MEDIA?) {
    }

    override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {
        // A null data map ends the flow without sending any request.
        p2?:return
        // Gender is mapped so that the value 男 becomes 0 and anything else, including a missing
        // value, becomes 1; the last argument is fixed at 1.
        WebHttpServerHolder.getInstance().server.bindThirdInfo(BindThirdInfoRequestBean(if(p2["gender"] == "男") "0" else "1", p2["name"], p2["openid"], "1")).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ThirdPartyBindObserver(webViewFragment, webViewFragment.activity))
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
    }

    override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
    }
}
