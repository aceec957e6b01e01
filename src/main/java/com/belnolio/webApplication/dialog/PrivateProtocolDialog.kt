/*
 * Shows a full-screen consent dialog whose body text comes from a string resource. Two bracketed
 * titles inside that text are colored and made tappable, and each opens a web page through
 * WebViewFragment. The agree and disagree buttons only forward the dialog to ProtocolCallBack, so
 * dismissing it and acting on the choice are left to that listener. With a null listener, both
 * buttons do nothing.
 */
package com.belnolio.webApplication.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.belnolio.webApplication.R
import com.belnolio.webApplication.widget.ThemeColorClickSpan
import com.belnolio.webview.ui.WebViewFragment

class PrivateProtocolDialog(context: Context,listener:ProtocolCallBack?) : Dialog(context) {
    private var mActivity: Activity? = null
    private var mCallBack= listener
    init {
        if (context is Activity) {
            mActivity = context
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_private_protocol, null)
        setContentView(view)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val tvProtocol=view.findViewById<TextView>(R.id.tv_dialog_private_content)
        val btnDisagree=view.findViewById<Button>(R.id.btn_dialog_private_disagree)
        val btnAgree=view.findViewById<Button>(R.id.btn_dialog_private_agree)
        btnAgree.setOnClickListener {
            mCallBack?.onAgree(this)
        }
        btnDisagree.setOnClickListener {
            mCallBack?.onDisagree(this)
        }
        val content=context.getString(R.string.private_protocol_content)
        val servicePosition:Int
        val privatePosition:Int

        // Both markers must occur in the resource text, because indexOf returns -1 when one is
        // missing and setSpan rejects a negative start. Only the first occurrence of each marker
        // is styled.
        servicePosition=content.indexOf("《用户协议》")
        privatePosition=content.indexOf("《隐私政策》")
        val spannable = SpannableString(content)
        // Each marker gets two spans over the same range. For text "x《用户协议》", servicePosition is 1
        // and the end is 1 + 6 = 7, since the bracketed title is six characters.
        spannable.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(context.resources,R.color.color_orange_lite,null)),
            servicePosition,
            servicePosition + "《用户协议》".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(context.resources,R.color.color_orange_lite,null)),
            privatePosition,
            privatePosition + "《隐私政策》".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ThemeColorClickSpan(context) {
                openWebView("用户协议", "https://cdn1.app.example/h5AndMini/gansu-2025/index.html")
            },
            servicePosition,
            servicePosition + "《用户协议》".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ThemeColorClickSpan(context) {
                openWebView("隐私政策", "https://cdn1.app.example/h5AndMini/gansu-2025/index-ys2.html")
            },
            privatePosition,
            privatePosition + "《隐私政策》".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvProtocol.text=spannable
        // LinkMovementMethod routes taps on the TextView to the click spans; without it the spans
        // render but never fire. The transparent highlight hides the tint drawn over a tapped
        // range.
        tvProtocol.movementMethod=LinkMovementMethod.getInstance()
        tvProtocol.highlightColor=Color.TRANSPARENT
    }


    /**
     * Only the context and URL reach WebViewFragment.startWebFragmentInActivity, with true passed
     * as its third argument.
     */
    private fun openWebView(webTitle: String, webUrl: String) {
        WebViewFragment.startWebFragmentInActivity(context,webUrl,true)
    }
    /**
     * Both callbacks receive the dialog itself so the listener can dismiss it. They fire only from
     * the buttons, not on back press or outside touch.
     */
    interface ProtocolCallBack{
        fun onAgree(dialog:Dialog)
        fun onDisagree(dialog:Dialog)
    }
}
