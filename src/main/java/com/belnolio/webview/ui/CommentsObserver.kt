/*
 * Takes the loaded comment list for a resource, stores it in the fragment's dataCommentList and
 * opens the comment dialog with it. All of this runs in the fragment's lifecycleScope on the main
 * dispatcher.
 */
package com.belnolio.webview.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.belnolio.comon.rx.observer.BaseHttpObserver
import com.belnolio.webview.net.bean.QueryCommentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommentsObserver(private val webViewFragment: WebViewFragment, private val resourceId: String, activity: FragmentActivity) : BaseHttpObserver<java.util.ArrayList<QueryCommentResponse>>(activity, false){
    override fun handleResponseData(data: java.util.ArrayList<QueryCommentResponse>?) {
        // lifecycleScope ties this UI work to the fragment's lifecycle, and withContext(Main)
        // keeps the list and dialog updates on the main thread.
        webViewFragment.lifecycleScope.launch {
            withContext(Dispatchers.Main){
                webViewFragment.dissmissLoading()
                // A null response only empties the cached list and shows no dialog; a non-null but
                // empty list still opens the dialog.
                if (data == null) {
                    webViewFragment.dataCommentList.clear()
                } else {
                    webViewFragment.dataCommentList.clear()
                    webViewFragment.dataCommentList.addAll(data)
                    webViewFragment.showCommentDialog(data, resourceId)
                }
            }
        }
    }
}
