/*
 * Plays one Music at a time through a MediaPlayer that the service owns and creates anew for each
 * play call. play first stops whatever was playing, then prepares the new stream asynchronously
 * and starts it once it is prepared, unless a pause arrived in the meantime. playPause toggles
 * either that pending start or the live player. stop releases the player, clears the music's
 * playing flag and cancels the notification. Both completion and a failed setup end in stop, so
 * afterwards the service holds no player.
 */
package com.zenbefen.evterio.base.musicplay;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the news audio and radio streams in the background. The home screen binds it and hands
 * it on (RippleApi.setPlayService); one Music plays at a time.
 */
public class PlayService extends Service {

    private static final String TAG = "PlayService";

    private final PlayBinder binder = new PlayBinder();
    private MediaPlayer player;
    private Music playingMusic;
    /**
     * Together with startWhenPrepared, this flag lets a tap during preparation decide whether
     * onPrepared starts playback.
     */
    private boolean prepared;
    private boolean startWhenPrepared;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Starts music (stopping what played before). */
    public void play(Music music) {
        // Releases the previous player and clears the old Music's flag before the fields are
        // replaced.
        stop();
        playingMusic = music;
        player = new MediaPlayer();
        prepared = false;
        startWhenPrepared = true;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            player.setDataSource(music.getPath());
            player.prepareAsync();
            // The flag is set before preparation ends, so the bar shows the music as playing while
            // the stream loads; isPlaying still returns false until start is called.
            music.setPlaying(true);
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "cannot play " + music.getPath(), e);
            // stop releases the player and leaves the music's flag false.
            stop();
        }
    }

    /** Pauses what plays, or plays on what was paused. */
    public void playPause() {
        if (player == null || playingMusic == null) {
            return;
        }
        if (!prepared) {
            // Still preparing: the tap decides whether it starts once prepared, as the bar shows.
            startWhenPrepared = !startWhenPrepared;
            playingMusic.setPlaying(startWhenPrepared);
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            playingMusic.setPlaying(false);
        } else {
            player.start();
            playingMusic.setPlaying(true);
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playingMusic != null) {
            playingMusic.setPlaying(false);
            playingMusic = null;
        }
        Notifier.cancel();
    }

    public boolean isPlaying() {
        // Returns false while the stream is still preparing, even when a start is pending.
        return player != null && player.isPlaying();
    }

    public Music getPlayingMusic() {
        return playingMusic;
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
