/*
 * Turns activity lifecycle transitions into analytics events sent through SpmUploadUtil, which
 * makes it possible to track activity stacks, app launches, session gaps and resource contention
 * at scale. Start and stop calls keep a running count, and only its crossings of zero report the
 * app coming forward or going to the background. Resume and pause send page open and close events
 * for pages that pass TrackingPageFilter and map to a page name. The resume time is held per
 * activity until the matching pause sends it as the open time. On an activity's first resume its
 * view tree is walked after every layout pass, so that tagged views report taps. A list shared
 * through the companion keeps live activities newest first, so exit can finish them all.
 */
package com.belnolio.webApplication.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.webApplication.R
import com.belnolio.webApplication.track.SpmBusinessArgsResolver
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.track.TrackingPageFilter
import com.belnolio.webApplication.util.SpmUploadUtil

import java.util.LinkedList
import java.util.WeakHashMap

class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.i("activityName","onActivityCreated===>>"+activity.javaClass.name);
        // The newest activity goes to the front; the list lives in the companion, so every
        // instance shares it, and onActivityDestroyed removes the entry again.
        mActivityLinkedList?.addFirst(activity);

    }
    /**
     * Activities between onActivityStarted and onActivityStopped. Example: A started (1), B
     * started (2), A stopped (1); no event is sent, because the count never passed through zero.
     */
    private var activityCounter = 0
    /**
     * Resume time in epoch milliseconds as a string, keyed weakly by activity; onActivityPaused
     * reads it and clears it.
     */
    private val pageOpenTimeMap = WeakHashMap<Activity, String>()

    override fun onActivityStarted(activity: Activity) {
        // Only the 0 to 1 step reports. Moving between activities inside the app sends nothing,
        // because the next activity starts before the previous one stops.
        activityCounter++
        if (activityCounter == 1) {
            // 页面切换到前台的代码
            SpmUploadUtil.getInstance().setApplicationLifecycleEvent("1001");
        }
        Log.i(
            "activityName",
            "onActivityStarted===>>" + activity.javaClass.name + ",activityCounter=" + activityCounter
        );
    }

    /** Activities whose tagged views report their taps (自动点击埋点), each joined once. */
    private val clickTracked = WeakHashMap<Activity, Boolean>()

    override fun onActivityResumed(activity: Activity) {
        // put returns the previous value, so null means this activity was never resumed before;
        // the listener is added once per activity even though resume repeats.
        if (clickTracked.put(activity, true) == null) {
            val decor = activity.window.decorView
            // Runs after every layout pass, so views added later are also covered;
            // trackTaggedClicks skips views that already carry a delegate.
            decor.viewTreeObserver.addOnGlobalLayoutListener { trackTaggedClicks(activity, decor) }
        }
        // Filtering comes after the click hook, so excluded pages still report tagged taps but
        // never a page open.
        if (!TrackingPageFilter.shouldTrackPage(activity)) {
            Log.i("activityName", "onActivityResumed===>>skip filtered non-business page " + activity.javaClass.name)
            return
        }
        val pageTrack = activity as? SpmPageTrackProvider
        // A non-blank name from SpmPageTrackProvider wins; otherwise the class name is mapped, and
        // an empty result means the page is not tracked.
        val pageName = pageTrack?.spmPageNameForTrack()?.trim()?.takeIf { it.isNotEmpty() }
            ?: resolvePageNameByClass(activity.javaClass.simpleName, activity.javaClass.name)
        if (pageName.isEmpty()) {
            Log.i("activityName", "onActivityResumed===>>skip unmapped page " + activity.javaClass.name)
            return
        }
        val spmPositionBean = SpmPositionBean()
        // Example: HomeActivity with no provider gives app_root.0.0.
        spmPositionBean.cntSpm = "${pageName}.0.0"
        val openTime = System.currentTimeMillis().toString()
        pageOpenTimeMap[activity] = openTime
        // Provider args take precedence; a null from the provider falls back to
        // SpmBusinessArgsResolver.
        SpmUploadUtil.getInstance().setPageOpenEvent(
            spmPositionBean,
            pageTrack?.spmPageArgsForTrack()
                ?: SpmBusinessArgsResolver.resolveActivityArgs(activity)
        );
        Log.i("activityName","onActivityResumed===>>"+activity.javaClass.name);

    }
    override fun onActivityPaused(activity: Activity) {
        // Uses the same filter and name lookup as onActivityResumed, so close events pair with
        // open events; skipped pages still drop any stored time.
        if (!TrackingPageFilter.shouldTrackPage(activity)) {
            pageOpenTimeMap.remove(activity)
            Log.i("activityName", "onActivityPaused===>>skip filtered non-business page " + activity.javaClass.name)
            return
        }
        val pageTrack = activity as? SpmPageTrackProvider
        val pageName = pageTrack?.spmPageNameForTrack()?.trim()?.takeIf { it.isNotEmpty() }
            ?: resolvePageNameByClass(activity.javaClass.simpleName, activity.javaClass.name)
        if (pageName.isEmpty()) {
            pageOpenTimeMap.remove(activity)
            Log.i("activityName", "onActivityPaused===>>skip unmapped page " + activity.javaClass.name)
            return
        }
        val spmPositionBean = SpmPositionBean()
        spmPositionBean.cntSpm = "${pageName}.0.0"
        // remove both reads and clears the time; if resume stored none, the current time is used,
        // so the open and close times coincide.
        val openTime = pageOpenTimeMap.remove(activity) ?: System.currentTimeMillis().toString()
        SpmUploadUtil.getInstance().setPageCloseEvent(
            spmPositionBean,
            openTime,
            pageTrack?.spmPageArgsForTrack()
                ?: SpmBusinessArgsResolver.resolveActivityArgs(activity)
        );
        Log.i("activityName","onActivityPaused===>>"+activity.javaClass.name);
    }

    override fun onActivityStopped(activity: Activity) {
        // Mirrors onActivityStarted: only the 1 to 0 step reports, when the last visible activity
        // stops.
        activityCounter--
        if (activityCounter == 0) {
            // 应用切换到后台
            SpmUploadUtil.getInstance().setApplicationLifecycleEvent("1002");
        }
        Log.i(
            "activityName",
            "onActivityStopped===>>" + activity.javaClass.name + ",activityCounter=" + activityCounter
        );
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.i("activityName","onActivitySaveInstanceState===>>"+activity.javaClass.name);
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.i("activityName","onActivityDestroyed===>>"+activity.javaClass.name);
        pageOpenTimeMap.remove(activity)
        mActivityLinkedList?.remove(activity);
    }

    /**
     * A view tagged with R.id.spm_business_args_tag (and no accessibility delegate of its own)
     * gets one that turns its click into SpmUploadUtil's click event with the tag's args.
     */
    private fun trackTaggedClicks(activity: Activity, view: View) {
        // The tag must be present when a layout pass reaches the view. The delegate check keeps
        // any existing delegate and also stops re-wrapping this view on later layouts.
        if (view.getTag(R.id.spm_business_args_tag) != null && !ViewCompat.hasAccessibilityDelegate(view)) {
            view.accessibilityDelegate = object : View.AccessibilityDelegate() {
                // View.performClick sends TYPE_VIEW_CLICKED through the delegate, so an ordinary
                // tap reaches this override; super runs first so the default accessibility
                // handling is kept.
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType != AccessibilityEvent.TYPE_VIEW_CLICKED) return
                    // The tag is read at click time, so later changes to it are used; a tag that
                    // is not a Map gives null args, and the string fields below become empty.
                    val args = host.getTag(R.id.spm_business_args_tag) as? Map<*, *>
                    // Arguments in order: element_type from the tag, the view id's resource entry
                    // name (empty when lookup throws), element_name or else the TextView text, the
                    // activity's simple name, the enclosing fragment's simple name (empty when
                    // findFragment throws for a view outside any fragment), and the raw args.
                    SpmUploadUtil.getInstance().setClickAutoEvent(
                        args?.get("element_type")?.toString().orEmpty(),
                        runCatching { host.resources.getResourceEntryName(host.id) }.getOrDefault(""),
                        (args?.get("element_name") ?: (host as? TextView)?.text)?.toString().orEmpty(),
                        activity.javaClass.simpleName,
                        runCatching { FragmentManager.findFragment<Fragment>(host).javaClass.simpleName }.getOrDefault(""),
                        args
                    )
                }
            }
        }
        // Depth-first over the whole tree below the decor view.
        if (view is ViewGroup) for (i in 0 until view.childCount) trackTaggedClicks(activity, view.getChildAt(i))
    }

    /**
     * True only while no activity is between start and stop.
     */
    fun isAppRunningBackground(): Boolean {
        return activityCounter == 0
    }
    fun isAppReStartWelcome(): Boolean {

        // True when at least two activities are between start and stop, for example during a
        // switch where the next one has started and the previous has not yet stopped.
        return activityCounter >= 2

    }
    /**
     * 退出所有的activity
     */
    fun exit() {
        // Finishes every listed activity; the entries leave the list later, in
        // onActivityDestroyed.
        mActivityLinkedList?.forEach {
            it.finish();
        }
    }
    private fun resolvePageNameByClass(simpleName: String, fullName: String): String {
        val name = simpleName.trim()
        val normalizedFull = fullName.lowercase()
        // The first matching branch wins, so order matters: NewSearchActivity must precede the
        // general Search test, and a name containing both Login and Search maps to login. Example:
        // TvSingleDetailsActivity gives content_series, and an unmatched class whose full name
        // contains webview in any case gives web.
        return when {
            name == "HomeActivity" -> "app_root"
            name.contains("Login") || name.contains("BindPhone") || name.contains("VerifyCode") || name.contains("SetPassword") || name.contains("AccountBack") -> "login"
            name == "NewSearchActivity" -> "search_result"
            name.contains("Search") -> "search"
            name.contains("LiveDetails") -> "content_live"
            name.contains("TvDetails") || name.contains("TvSingleDetails") -> "content_series"
            name.contains("ShortVideo") -> "content_short"
            name.contains("MediaActivity") -> "content_media"
            name.contains("Vip") -> "mine_vip"
            name.contains("Collection") -> "mine_collect"
            name.contains("History") -> "mine_history"
            name.contains("Publish") || name.contains("UGCFragment") -> "ugc_edit"
            name.contains("UGCResult") -> "ugc_result"
            normalizedFull.contains("webview") -> "web"
            else -> ""
        }
    }
    companion object {
        private var single: ActivityLifecycleCallbacksImpl? = null
        private val mActivityLinkedList = LinkedList<Activity>()

        @JvmStatic
        fun getInstance(): ActivityLifecycleCallbacksImpl {
            // Double-checked creation: the lock is taken only while no instance exists, and the
            // second read inside it stops two threads from both creating one.
            var  instance = single;
            if (instance == null) {
                synchronized(ActivityLifecycleCallbacksImpl::class.java) {
                    instance = single;
                    if (instance == null) {
                        instance = ActivityLifecycleCallbacksImpl()
                        single = instance;
                    }

                }
            }
            return instance!!
        }
    }
}
