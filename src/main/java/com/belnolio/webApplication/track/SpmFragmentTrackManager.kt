/*
 * Reports SPM page open and close events when a fragment's visibility changes, through a callback
 * that init registers on FragmentVisibilityTrackBridge, so init must run before any events arrive.
 * Each change resolves a page name from the fragment's provider or its class name, and arguments
 * from the provider or the fragment's Bundle. These build the position "<page>.0.0". A weak map
 * records each fragment's open time. A close is sent only for a fragment with a recorded open, and
 * repeated visible signals are ignored until that close.
 */
package com.belnolio.webApplication.track

import androidx.fragment.app.Fragment
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.track.FragmentVisibilityTrackBridge
import com.belnolio.webApplication.util.SpmUploadUtil
import java.util.WeakHashMap

object SpmFragmentTrackManager {

    /**
     * Weak keys let a fragment be garbage collected without a close; the value is epoch
     * milliseconds as a string, passed on to the close event.
     */
    private val fragmentOpenTimeMap = WeakHashMap<Fragment, String>()

    fun init() {
        FragmentVisibilityTrackBridge.setCallback { fragment: Fragment, visible: Boolean ->
            onFragmentVisibleChanged(fragment, visible)
        }
    }

    /** Fragment / Tab 可见性变化（open/close） */
    private fun onFragmentVisibleChanged(fragment: Fragment, visible: Boolean) {
        if (!shouldTrack(fragment)) return
        val provider = fragment as? SpmFragmentTrackProvider
        // Only an explicit false disables tracking; fragments that do not implement the provider
        // are tracked.
        if (provider?.spmFragmentTrackEnabled() == false) return
        val pageName = resolvePageName(fragment, provider)
        // Class names with no mapping resolve to "", so no event is sent.
        if (pageName.isEmpty()) return
        // A provider that returns null falls back to the fragment's Bundle arguments.
        val args = provider?.spmFragmentPageArgsForTrack() ?: SpmBusinessArgsResolver.resolveFragmentArgs(fragment)
        val spm = SpmPositionBean("$pageName.0.0")
        if (visible) {
            if (fragmentOpenTimeMap.containsKey(fragment)) return
            fragmentOpenTimeMap[fragment] = System.currentTimeMillis().toString()
            SpmUploadUtil.getInstance().setPageOpenEvent(spm, args)
        } else {
            // A close with no recorded open is dropped.
            val openTime = fragmentOpenTimeMap.remove(fragment) ?: return
            SpmUploadUtil.getInstance().setPageCloseEvent(spm, openTime, args)
        }
    }

    /**
     * Fragments that are not added are skipped for both open and close.
     */
    private fun shouldTrack(fragment: Fragment): Boolean {
        // Report page lifecycle once fragment is attached.
        return fragment.isAdded
    }

    private fun resolvePageName(fragment: Fragment, provider: SpmFragmentTrackProvider?): String {
        // A null or blank provider name falls back to the class-name mapping.
        provider?.spmFragmentPageNameForTrack()?.trim()?.let {
            if (it.isNotEmpty()) return it
        }
        return resolveFragmentPageNameByClass(
            simpleName = fragment.javaClass.simpleName,
            fullName = fragment.javaClass.name,
        )
    }

    private fun resolveFragmentPageNameByClass(simpleName: String, fullName: String): String {
        val className = simpleName.trim()
        val clsLower = fullName.lowercase()
        // The first match wins, so "LiveSonLiveFragment" maps to "media_live_list" before the
        // broader "LiveSon" rule can map it to "media".
        return when {
            className.contains("MainFragment") || className.contains("MainSon") -> "home"
            className.contains("LiveSonLiveFragment") -> "media_live_list"
            className.contains("LiveSonTvFragment") -> "media_tv"
            className.contains("LiveSonRadioFragment") -> "media_radio"
            className.contains("LiveFragment") || className.contains("LiveSon") -> "media"
            className.contains("ServeFragment") -> "service"
            className.contains("UserFragment") -> "mine"
            className.contains("MainShortVideoFragment") -> "content_short"
            // MainSonMediaFragment, a home channel, is taken by the MainSon check above.
            className.contains("MediaFragment") -> "content_media"
            // This test uses the lowercased fully qualified name, so "webview" anywhere in the
            // package or class name matches.
            clsLower.contains("webview") -> "web"
            else -> ""
        }
    }
}
