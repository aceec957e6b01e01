/*
 * A WebViewFragment whose only change is a layout with top padding. newInstance stores the URL and
 * sets both the bundle_key_title and bundle_key_drg flags to false.
 */
package com.belnolio.webview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnolio.webview.R

class PaddingToWebViewFragment: WebViewFragment() {
    companion object {
        @JvmStatic
        fun newInstance(url: String?): PaddingToWebViewFragment {
            val fragment = PaddingToWebViewFragment()
            val bundle = Bundle()
            bundle.putString("bundle_key_url", url)
            bundle.putBoolean("bundle_key_title", false)
            bundle.putBoolean("bundle_key_drg", false)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_webview_with_padding_top, container, false)
    }
}
