/*
 * Plays one video in landscape, with a JZVideoPlayerStandard filling the whole screen; onCreate
 * sets it up from the "url" and "title" extras and starts it at once.
 */
package com.evterio.news.page.fullscreen;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * A video of an article's web page, played full screen in landscape ("url", "title").
 */
public class VideoFullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        JZVideoPlayerStandard player = new JZVideoPlayerStandard(this);
        setContentView(player);
        player.setUp(getIntent().getStringExtra("url"), JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, getIntent().getStringExtra("title"));
        player.startVideo();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player library does not consume the back key itself.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback once the screen is left; since startVideo runs only in
        // onCreate, coming back does not restart the video.
        JZVideoPlayer.releaseAllVideos();
    }
}
