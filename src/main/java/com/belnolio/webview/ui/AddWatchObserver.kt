/*
 * Accepts a Boolean HTTP result through BaseHttpObserver and ignores its value, since
 * handleResponseData is empty.
 */
package com.belnolio.webview.ui

import androidx.fragment.app.FragmentActivity
import com.belnolio.comon.rx.observer.BaseHttpObserver

class AddWatchObserver(activity: FragmentActivity) : BaseHttpObserver<Boolean>(activity, false) {
    override fun handleResponseData(data: Boolean?) {}
}
