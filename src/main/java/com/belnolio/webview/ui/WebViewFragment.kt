package com.belnolio.webview.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.belnolio.comon.base.BaseMvvmDialogFragmentActivity
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webview.R
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * H5 page host: shows the url of its arguments in a web view. Hosted by BaseMvvmFragmentActivity
 * (or the dialog variant), or added as a page of a pager (PaddingToWebViewFragment).
 * Views are looked up by id in whatever layout onCreateView inflated, so a subclass may swap
 * the layout.
 */
open class WebViewFragment : BaseMvvmFragment<WebViewModel, ViewDataBinding>() {

    companion object {
        const val BUNDLE_KEY_URL = "bundle_key_url"
        const val BUNDLE_KEY_TITLE = "bundle_key_title"
        const val BUNDLE_KEY_DRG = "bundle_key_drg"
        const val BUNDLE_KEY_NEED_CONTROL_JUMP = "bundle_key_need_control_jump"
        const val BUNDLE_KEY_RESOURCE_ID = "bundle_key_resource_id"
        const val BUNDLE_KEY_CONTENT_SHOW_TYPE = "bundle_key_content_show_type"

        /**
         * Opens the url in a new BaseMvvmFragmentActivity hosting this fragment.
         */
        @JvmStatic
        @JvmOverloads
        fun startWebFragmentInActivity(
            context: Context?,
            url: String?,
            needControlJump: Boolean = false,
            resourceId: String? = null,
            contentShowType: String? = null
        ) {
            if (context == null) return
            val intent = BaseMvvmFragmentActivity.getIntent(context, WebViewFragment::class.java, false)
            putWebExtras(intent, url, needControlJump, resourceId, contentShowType)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Opens the url in the dialog-styled host (BaseMvvmDialogFragmentActivity).
         */
        @JvmStatic
        fun startWebFragmentForDialog(
            activity: FragmentActivity,
            url: String?,
            needTranslucent: Boolean,
            keyData: String
        ) {
            val intent = BaseMvvmDialogFragmentActivity.getIntent(
                activity, WebViewFragment::class.java, needTranslucent, keyData
            )
            putWebExtras(intent, url, false, null, null)
            activity.startActivity(intent)
        }

        private fun putWebExtras(
            intent: Intent, url: String?, needControlJump: Boolean,
            resourceId: String?, contentShowType: String?
        ) {
            intent.putExtra(BUNDLE_KEY_URL, url)
            intent.putExtra(BUNDLE_KEY_TITLE, false)
            intent.putExtra(BUNDLE_KEY_DRG, false)
            intent.putExtra(BUNDLE_KEY_NEED_CONTROL_JUMP, needControlJump)
            intent.putExtra(BUNDLE_KEY_RESOURCE_ID, resourceId)
            intent.putExtra(BUNDLE_KEY_CONTENT_SHOW_TYPE, contentShowType)
        }
    }

    var webView: WebView? = null
    private var url: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val root = requireView()
        url = arguments?.getString(BUNDLE_KEY_URL)
        val titleBar = root.findViewById<View>(R.id.web_title_bar)
        if (arguments?.getBoolean(BUNDLE_KEY_TITLE, false) == true) {
            titleBar?.visibility = View.VISIBLE
            root.findViewById<View>(R.id.web_iv_back)?.setOnClickListener { onBack() }
        }
        val web = WebView(requireContext())
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                root.findViewById<TextView>(R.id.web_tv_title)?.text = title
            }
        }
        root.findViewById<FrameLayout>(R.id.web_container).addView(
            web, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        webView = web
        url?.let { web.loadUrl(it) }
    }

    private fun onBack() {
        if (!onBackPress()) activity?.finish()
    }

    /**
     * Back first walks the page's own history.
     */
    override fun onBackPress(): Boolean {
        val web = webView ?: return false
        if (web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }
}
