/*
 * Handles the result of a permission request. When every permission is granted, it opens the AI
 * voice activity and passes along the fragment's tip announcements and page data. Otherwise it
 * shows a toast saying this feature needs the recording permission.
 */
package com.belnolio.webview.ui

import android.content.Intent
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.ToastUtil

internal class AiVoicePermissionCallback(private val webViewFragment: WebViewFragment) : Function3<Boolean, MutableList<String?>, MutableList<String?>, Unit> {
    override fun invoke(
        allGranted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        if(allGranted){
            val intent = Intent(webViewFragment.context, ActivityUtil.mAiVoiceActivityClass)
            if(webViewFragment.mTvTips != null){
                // The tips are copied into a new ArrayList because putStringArrayListExtra takes
                // that type; the extra is left out entirely when mTvTips is null.
                intent.putStringArrayListExtra("tips", ArrayList(webViewFragment.mTvTips!!.getAnnouncements()))
            }
            webViewFragment.h5PageData?.let {
                // h5PageData is sent as its toString() text, so the receiving activity gets a
                // string, not the object.
                intent.putExtra("h5PageData", it.toString())
            }
            webViewFragment.startActivity(intent)

        }else{
            ToastUtil.toast("当前功能需要您同意录音权限")
        }
    }
}
