/*
 * Sends RadioPlaybackService explicit intents whose action names the command; for play, the intent
 * also carries the trimmed URL and the title. The service's onStartCommand dispatches on that
 * action.
 */
package com.belnolio.webApplication.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** 对外入口：启动/暂停/恢复/停止 */
object RadioPlaybackController {

    /**
     * Uses startForegroundService because this call may have to create the service. The platform
     * then requires a startForeground call soon, and every PLAY_STREAM branch in the service makes
     * one.
     */
    fun playStream(context: Context, url: String, title: String) {
        val intent = Intent(context, RadioPlaybackService::class.java).apply {
            action = RadioPlaybackService.ACTION_PLAY_STREAM
            putExtra(RadioPlaybackService.EXTRA_STREAM_URL, url.trim())
            putExtra(RadioPlaybackService.EXTRA_TITLE, title)
        }
        ContextCompat.startForegroundService(context.applicationContext, intent)
    }

    /**
     * If the service is not running, this creates a fresh instance with nothing loaded, so
     * pauseInternal reaches stopIfUnloaded and the service stops at once. The same holds for
     * resume without a URL.
     */
    fun pause(context: Context) {
        val intent = Intent(context, RadioPlaybackService::class.java).apply {
            action = RadioPlaybackService.ACTION_PAUSE
        }
        context.applicationContext.startService(intent)
    }

    fun resume(context: Context) {
        val intent = Intent(context, RadioPlaybackService::class.java).apply {
            action = RadioPlaybackService.ACTION_RESUME
        }
        context.applicationContext.startService(intent)
    }

    fun stop(context: Context) {
        val intent = Intent(context, RadioPlaybackService::class.java).apply {
            action = RadioPlaybackService.ACTION_STOP
        }
        context.applicationContext.startService(intent)
    }
}
