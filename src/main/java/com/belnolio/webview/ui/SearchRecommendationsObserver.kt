/*
 * Puts the content of each search recommendation into the fragment's tip view as its
 * announcements.
 */
package com.belnolio.webview.ui

import androidx.fragment.app.FragmentActivity
import com.belnolio.comon.rx.observer.BaseHttpObserver
import com.belnolio.webview.net.bean.RecommendationsResponse

class SearchRecommendationsObserver(private val webViewFragment: WebViewFragment, activity: FragmentActivity) : BaseHttpObserver<java.util.ArrayList<RecommendationsResponse>>(activity, false) {
    override fun handleResponseData(data: java.util.ArrayList<RecommendationsResponse>?) {
        // A null response keeps the current announcements, an empty list replaces them with none,
        // and nothing happens when mTvTips is null.
        if(data == null) return
        webViewFragment.mTvTips?.setAnnouncements(data.map {
            it.content
        })
    }
}
