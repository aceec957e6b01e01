/*
 * Builds a JZVideoPlayerStandard as the whole content view, plays the URL passed under VIDEO_URL,
 * lets the player handle back first, and releases every player when the screen pauses.
 */
package com.evterio.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * Plays one video of a web page full screen.
 */
public class VideoSimplePlayerActivity extends AppCompatActivity {

    private static final String VIDEO_URL = "VIDEO_URL";

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, VideoSimplePlayerActivity.class);
        intent.putExtra(VIDEO_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JZVideoPlayerStandard player = new JZVideoPlayerStandard(this);
        setContentView(player);
        // The title passed to the player is empty.
        player.setUp(getIntent().getStringExtra(VIDEO_URL), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        player.startVideo();
    }

    @Override
    public void onBackPressed() {
        // backPress reports whether the player used the press itself, for example to leave its
        // full-screen mode; only otherwise does the screen close.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback as soon as the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
