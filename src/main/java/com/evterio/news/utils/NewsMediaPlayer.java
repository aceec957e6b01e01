/*
 * Plays one audio url at a time with MediaPlayer. player releases any earlier player, prepares the
 * new one asynchronously and starts it once it is ready. playOrPause toggles only a prepared
 * player, and completion or stopPlay releases it. Every change goes through changed, which keeps
 * isPlay and the listener in step.
 */
package com.evterio.news.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Reads an article aloud: plays the article's audio, pauses and goes on; the listener hears
 * whether it plays.
 */
public class NewsMediaPlayer {

    /** Playing or paused now. */
    public interface PlayerListener {
        void onPlayOrPause(boolean isPlaying);
    }

    public boolean isPlay;

    private MediaPlayer player;
    private PlayerListener playerListener;
    /**
     * Set only in the prepared callback, so playOrPause ignores taps while the audio is still
     * loading.
     */
    private boolean prepared;

    public static NewsMediaPlayer getMediaPlayer(Context context) {
        return new NewsMediaPlayer();
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /** Starts the audio at url. */
    public void player(String url) {
        // Releasing first means the listener hears false before the new audio starts.
        stopPlay();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            changed(true);
        });
        player.setOnCompletionListener(mp -> stopPlay());
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e("NewsMediaPlayer", "cannot play " + url, e);
            stopPlay();
        }
    }

    public void playOrPause() {
        if (player == null || !prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            changed(false);
        } else {
            player.start();
            changed(true);
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
        // Runs even with no player, so the listener always ends up hearing false.
        changed(false);
    }

    private void changed(boolean playing) {
        isPlay = playing;
        if (playerListener != null) {
            playerListener.onPlayOrPause(playing);
        }
    }
}
