/*
 * Runs a foreground service that plays one audio stream URL through ExoPlayer. It is driven both
 * by intent actions and by media session callbacks. onStartCommand and the session callback route
 * PLAY_STREAM, PAUSE, RESUME and STOP to internal methods; each changes the player, then refreshes
 * the MediaSession and the single notification and broadcasts the playing flag inside the app. The
 * player, session, currentUrl and currentTitle are shared state. After stopPlaybackAndSelf
 * releases the player, later commands that need the player return early on this instance. A static
 * instance reference lets isServicePlaying query whichever service is alive.
 */
package com.belnolio.webApplication.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity

class RadioPlaybackService : Service() {
    /**
     * Null before onCreate and after releasePlayer; every method that needs it checks for null
     * first.
     */
    private var player: ExoPlayer? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Shown in the session metadata and notification text; when empty, the notification falls back
     * to the channel title string.
     */
    private var currentTitle: String = ""

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The instance is registered before the player exists, so isServicePlaying reports false
        // until playback starts.
        setInstance(this)
        createChannel()
        initPlayer()
        initMediaSession()
    }

    /**
     * A null or unknown action does nothing. A sticky restart after the process is killed delivers
     * a null intent, so the service then sits idle.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PAUSE -> pauseInternal()
            ACTION_RESUME -> resumeInternal()
            ACTION_STOP -> stopPlaybackAndSelf()
            ACTION_PLAY_STREAM -> {
                val url = intent.getStringExtra(EXTRA_STREAM_URL)?.trim().orEmpty()
                val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
                // With an empty URL, a service holding no item is stopped by stopIfUnloaded.
                // Otherwise startForeground is still called to satisfy a pending
                // startForegroundService.
                if (url.isNotEmpty()) {
                    playStreamInternal(url, title)
                } else if (!stopIfUnloaded()) {
                    startForegroundWithType(buildNotification(isPlayingNow()))
                }
            }
        }
        return START_STICKY
    }

    /**
     * The player is released before the session is deactivated. The static reference is cleared
     * only if it still points at this instance.
     */
    override fun onDestroy() {
        releasePlayer()
        mediaSession?.let {
            it.isActive = false
            it.release()
        }
        mediaSession = null
        clearInstanceIf(this)
        super.onDestroy()
    }

    /**
     * Swiping the app out of recents ends playback and the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopPlaybackAndSelf()
    }

    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build().apply {
            // Passing true makes ExoPlayer manage audio focus itself, pausing or ducking when
            // another app takes focus.
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                true,
            )
            addListener(object : Player.Listener {
                // Playing-state changes both refresh the session and notification and broadcast
                // the state. Buffering and state changes below only refresh.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    syncSessionAndNotify()
                    sendPlaybackStateBroadcast(isPlaying)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    syncSessionAndNotify()
                }
            })
        }
    }

    private fun initMediaSession() {
        mediaSession = MediaSessionCompat(this, "RadioPlayback").apply {
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS,
            )
            // Media buttons and system transport controls go through the same internal methods as
            // intents, so both paths behave the same.
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    resumeInternal()
                }

                override fun onPause() {
                    pauseInternal()
                }

                override fun onStop() {
                    stopPlaybackAndSelf()
                }
            })
            isActive = true
        }
    }

    private fun playStreamInternal(url: String, title: String) {
        val p = player ?: return
        currentTitle = title
        // With the same URL and an item already loaded and not idle, setMediaItem and prepare are
        // skipped, so play resumes the stream instead of reloading it.
        val sameStream = (url == currentUrl) && p.mediaItemCount > 0 &&
            p.playbackState != Player.STATE_IDLE
        currentUrl = url
        if (!sameStream) {
            p.setMediaItem(MediaItem.fromUri(url))
            p.prepare()
        }
        // Right after play(), isPlaying can still be false while the stream buffers. The
        // notification then first shows Play and is re-posted by the listener once playback
        // actually starts.
        p.playWhenReady = true
        p.play()
        syncSessionAndNotify()
        startForegroundWithType(buildNotification(p.isPlaying))
    }

    /**
     * The last requested URL, kept so resumeInternal can reload it; stopPlaybackAndSelf resets it
     * to null.
     */
    private var currentUrl: String? = null

    private fun pauseInternal() {
        val p = player ?: return
        // Pausing with nothing loaded stops the service instead of leaving an empty notification.
        if (stopIfUnloaded()) return
        p.playWhenReady = false
        p.pause()
        syncSessionAndNotify()
        // A paused notification is not ongoing, so the user can swipe it away; its delete intent
        // then sends STOP.
        startForegroundWithType(buildNotification(false))
        sendPlaybackStateBroadcast(false)
    }

    private fun resumeInternal() {
        val p = player ?: return
        // With no item loaded, reloads from currentUrl. If there is no URL, the service stops.
        if (p.mediaItemCount == 0) {
            currentUrl?.takeIf { it.isNotBlank() }?.let {
                p.setMediaItem(MediaItem.fromUri(it))
                p.prepare()
            }
        }
        if (stopIfUnloaded()) return
        p.playWhenReady = true
        p.play()
        // Posts the Pause action even while buffering, before isPlaying turns true.
        startForegroundWithType(buildNotification(true))
        syncSessionAndNotify()
        sendPlaybackStateBroadcast(true)
    }

    private fun stopPlaybackAndSelf() {
        // The player is released first, so no listener callback can re-post the notification after
        // it is removed. syncSessionAndNotify only posts while a player with items exists.
        releasePlayer()
        currentUrl = null
        currentTitle = ""
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        stopSelf()
        // The broadcast goes out last, after the service has asked to stop, telling listeners
        // playback is off.
        sendPlaybackStateBroadcast(false)
    }

    private fun startForegroundWithType(notification: Notification) {
        // From Android 10 the media playback type is passed, and that type must be declared for
        // this service in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    /**
     * Returns true when it stopped the service. It calls startForeground before stopping, so a
     * startForegroundService that created the service is still satisfied.
     */
    private fun stopIfUnloaded(): Boolean {
        if ((player?.mediaItemCount ?: 0) > 0) return false
        startForegroundWithType(buildNotification(false))
        stopPlaybackAndSelf()
        return true
    }

    private fun syncSessionAndNotify() {
        val playing = player?.isPlaying == true
        mediaSession?.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentTitle)
                .build(),
        )
        val state = if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY,
                )
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build(),
        )
        // notify reuses NOTIFICATION_ID, replacing the foreground notification in place instead of
        // adding a second one.
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (player != null && player!!.mediaItemCount > 0) {
            nm.notify(NOTIFICATION_ID, buildNotification(playing))
        }
    }

    private fun buildNotification(isPlaying: Boolean): Notification {
        // Tapping the notification reopens HomeActivity, reusing an existing instance instead of
        // stacking a new one.
        val contentIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
            pendingImmutable(),
        )
        // Each PendingIntent has its own request code and action, so FLAG_UPDATE_CURRENT never
        // merges them.
        val actionPause = PendingIntent.getService(
            this,
            1,
            Intent(this, RadioPlaybackService::class.java).apply { action = ACTION_PAUSE },
            pendingImmutable(),
        )
        val actionResume = PendingIntent.getService(
            this,
            2,
            Intent(this, RadioPlaybackService::class.java).apply { action = ACTION_RESUME },
            pendingImmutable(),
        )
        val actionStop = PendingIntent.getService(
            this,
            3,
            Intent(this, RadioPlaybackService::class.java).apply { action = ACTION_STOP },
            pendingImmutable(),
        )

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.radio_playback_title))
            .setContentText(if (currentTitle.isNotEmpty()) currentTitle else getString(R.string.radio_playback_title))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(isPlaying)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDeleteIntent(actionStop)

        // Only one of Pause or Play is added, always at index 0, which is the action the compact
        // media view shows; Stop is always index 1.
        if (isPlaying) {
            builder.addAction(R.drawable.icon_pause_white_big, getString(R.string.radio_playback_pause), actionPause)
        } else {
            builder.addAction(R.drawable.icon_play_white_big, getString(R.string.radio_playback_play), actionResume)
        }
        builder.addAction(
            android.R.drawable.ic_menu_close_clear_cancel,
            getString(R.string.radio_playback_stop),
            actionStop,
        )

        val token = mediaSession?.sessionToken
        // MediaStyle and lock-screen controls are applied only while the session exists.
        if (token != null) {
            builder.setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(token)
                    .setShowActionsInCompactView(0),
            )
        }
        return builder.build()
    }

    private fun pendingImmutable(): Int {
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        return PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }

    private fun createChannel() {
        // Notification channels exist only from Android 8.0; earlier versions skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            CHANNEL_ID,
            getString(R.string.radio_playback_channel),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            setSound(null, null)
        }
        nm.createNotificationChannel(channel)
    }

    private fun sendPlaybackStateBroadcast(isPlaying: Boolean) {
        val intent = Intent(ACTION_PLAYBACK_STATE_CHANGED).apply {
            // setPackage limits delivery to receivers in this app's own package.
            setPackage(packageName)
            putExtra(EXTRA_IS_PLAYING, isPlaying)
        }
        sendBroadcast(intent)
    }

    private fun isPlayingNow(): Boolean = player?.isPlaying == true

    companion object {
        private const val TAG = "RadioPlayback"
        const val CHANNEL_ID = "radio_playback_channel"
        /**
         * Shared by startForeground and notify so both always update the same notification.
         */
        private const val NOTIFICATION_ID = 71001

        const val ACTION_PLAY_STREAM = "com.zenbefen.android.gstv.radio.PLAY_STREAM"
        const val ACTION_PAUSE = "com.zenbefen.android.gstv.radio.PAUSE"
        const val ACTION_RESUME = "com.zenbefen.android.gstv.radio.RESUME"
        const val ACTION_STOP = "com.zenbefen.android.gstv.radio.STOP"
        const val ACTION_PLAYBACK_STATE_CHANGED = "com.zenbefen.android.gstv.radio.PLAYBACK_STATE"

        const val EXTRA_STREAM_URL = "extra_stream_url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_IS_PLAYING = "extra_is_playing"

        /**
         * Volatile makes writes from onCreate and onDestroy visible to isServicePlaying callers on
         * other threads.
         */
        @Volatile
        private var instance: RadioPlaybackService? = null

        fun isServicePlaying(): Boolean = instance?.isPlayingNow() == true

        fun setInstance(service: RadioPlaybackService) {
            instance = service
        }

        /**
         * An older instance's late onDestroy must not erase a newer instance that registered
         * itself since then.
         */
        fun clearInstanceIf(service: RadioPlaybackService) {
            if (instance === service) {
                instance = null
            }
        }
    }
}
