/*
 * Reports page views from activity lifecycle callbacks. A resume begins a page through
 * QuickTrackingEvents and stores a PageSession for that activity; the next pause removes the
 * session and ends the page with the stored epoch. A count of started activities marks the app as
 * backgrounded when it drops to zero. The first start after that sets a flag, which turns the next
 * tracked resume into a restore. All state lives in this object and is shared by every activity.
 */
package com.belnolio.webApplication.track

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.belnolio.comon.track.QuickTrackingPageMetaProvider
import java.util.WeakHashMap

/**
 * 统一收集各 Activity 的「页面展示开始/结束」并上报（2001 为页面展示）。
 * 目标页需实现 [QuickTrackingPageMetaProvider]；非业务页由 [TrackingPageFilter] 过滤。
 * 进程从后台回到前台时恢复当前页面，不重复上报 2001。
 */
object QuickTrackingActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    private const val TAG = "QuickTrackingPage"

    /**
     * A snapshot taken at resume, so that the pause ends exactly the page that was begun.
     */
    private data class PageSession(
        val pageKey: String,
        val pageName: String,
        val pageTitle: String,
        val channelName: String,
        /** [QuickTrackingEvents.beginPage] 返回的代次，结束页面时回传给 [QuickTrackingEvents.endPage] */
        val epoch: Long? = null,
    )

    /**
     * Weak keys let an activity that is garbage-collected drop its entry even if no pause or
     * destroy removed it.
     */
    private val sessions = WeakHashMap<Activity, PageSession>()

    @Volatile
    private var appWasBackgrounded = false

    /** 已 start 的 Activity 数，用于判断 0→1 是否从后台回前台 */
    private var startedActivityCount = 0

    /**
     * 本轮为「进程从后台回到前台」且需跳过 [QuickTrackingEvents.beginPage] 的 Activity 标记。
     */
    @Volatile
    private var skipBeginBecauseAppForeground = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

    override fun onActivityStarted(activity: Activity) {
        // Only a start from zero started activities, after a stop brought the count to zero,
        // counts as a return from background. At cold start appWasBackgrounded is false, so the
        // first activity begins a page normally.
        if (startedActivityCount == 0 && appWasBackgrounded) {
            skipBeginBecauseAppForeground = true
        }
        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        if (!TrackingPageFilter.shouldTrackPage(activity)) {
            Log.d(
                TAG,
                "onActivityResumed: skip report (filtered non-business page) activity=${activity.javaClass.simpleName}"
            )
            // Each early return clears the skip flag. A return to foreground that lands on a
            // filtered or untracked activity therefore does not turn a later tracked resume into a
            // restore.
            skipBeginBecauseAppForeground = false
            return
        }

        val provider = activity as? QuickTrackingPageMetaProvider
        if (provider == null) {
            Log.d(
                TAG,
                "onActivityResumed: skip report (not QuickTrackingPageMetaProvider) activity=${activity.javaClass.simpleName}"
            )
            skipBeginBecauseAppForeground = false
            return
        }

        // A null or blank id becomes "", and the page is then not tracked.
        val pageId = provider.quickTrackingPageId()?.trim().orEmpty()
        if (pageId.isEmpty()) {
            Log.d(
                TAG,
                "onActivityResumed: skip report (empty pageId) activity=${activity.javaClass.simpleName}"
            )
            skipBeginBecauseAppForeground = false
            return
        }
        val pageName = provider.quickTrackingPageName()
        val pageTitle = provider.quickTrackingPageTitle()
        val channelName = provider.quickTrackingChannelName()?.trim().orEmpty()
        // The channel name is put first, so page args with the key current_channel_name overwrite
        // it; the linked map keeps insertion order.
        val pageProps = linkedMapOf<String, Any?>().apply {
            if (channelName.isNotEmpty()) {
                put("current_channel_name", channelName)
            }
            // 追加页面自身提供的上报属性
            putAll(provider.quickTrackingPageArgsForTrack())
        }

        // Both flags are cleared before reporting, so only this one resume is handled as a
        // restore.
        val fromBackground = skipBeginBecauseAppForeground
        skipBeginBecauseAppForeground = false
        appWasBackgrounded = false

        if (fromBackground) {
            Log.d(
                TAG,
                "onActivityResumed: restore after background (no new 2001) activity=${activity.javaClass.simpleName} pageId=$pageId"
            )
            QuickTrackingEvents.restorePageAfterAppForeground(
                pageId = pageId,
                pageName = pageName,
                pageTitle = pageTitle,
                extraProperties = pageProps,
            )
            // A restored session has no epoch, so the matching pause passes epoch = null to
            // endPage.
            sessions[activity] = PageSession(pageId, pageName, pageTitle, channelName)
            return
        }

        Log.d(
            TAG,
            "onActivityResumed: activity=${activity.javaClass.simpleName} pageId=$pageId pageName=$pageName pageTitle=$pageTitle"
        )
        // 传入 activity 作为页面上报的上下文
        val epoch = QuickTrackingEvents.beginPage(
            pageId = pageId,
            pageName = pageName,
            pageTitle = pageTitle,
            extraProperties = pageProps,
            context = activity,
        )
        // When beginPage returns null, no session is stored, so the matching pause finds nothing
        // and sends no end.
        if (epoch != null) {
            sessions[activity] = PageSession(pageId, pageName, pageTitle, channelName, epoch)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (!TrackingPageFilter.shouldTrackPage(activity)) {
            // A filtered activity drops any session it still has without ending the page.
            sessions.remove(activity)
            return
        }
        val session = sessions.remove(activity) ?: return
        Log.d(
            TAG,
            "onActivityPaused: endPage pageId=${session.pageKey} activity=${activity.javaClass.simpleName}"
        )
        // The end event carries only the channel name, not the page args sent at begin.
        val leaveProps = linkedMapOf<String, Any?>().apply {
            if (session.channelName.isNotBlank()) {
                put("current_channel_name", session.channelName)
            }
        }
        QuickTrackingEvents.endPage(
            pageId = session.pageKey,
            pageName = session.pageName,
            pageTitle = session.pageTitle,
            extraProperties = leaveProps,
            epoch = session.epoch,
        )
    }

    override fun onActivityStopped(activity: Activity) {
        // The floor at zero covers a stop with no counted start, such as an activity that started
        // before these callbacks were registered.
        startedActivityCount = (startedActivityCount - 1).coerceAtLeast(0)
        if (startedActivityCount == 0) {
            appWasBackgrounded = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityDestroyed(activity: Activity) {
        // A session still present here is dropped without an end event.
        sessions.remove(activity)
    }
}
