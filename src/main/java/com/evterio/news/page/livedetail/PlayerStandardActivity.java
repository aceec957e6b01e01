/*
 * Plays one video URL in a player that can switch between window and fullscreen. launch puts the
 * URL in the intent under "VIDEO_URL", and onCreate reads it back, turns off saved progress, sets
 * up the player and starts playback by simulating a start-button click. The fullscreen button
 * toggles between window and fullscreen, and back handling leaves fullscreen before finishing.
 * onPause and onResume share the onPause flag, so playback is resumed only after a pause this
 * activity has seen.
 */
package com.evterio.news.page.livedetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.evterio.news.R;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.ui.player.PlayerStandardFullscreen;

public class PlayerStandardActivity extends BaseActivity {

    private PlayerStandardFullscreen jzPlayer;
    private String videoUrl;

    /**
     * Set in onPause and cleared in onResume, so the resume call is skipped on the first onResume
     * after creation.
     */
    private boolean onPause = false;


    public static void launch(Context context, String data) {
        Intent intent = new Intent(context, PlayerStandardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_standard);

        jzPlayer = findViewById(R.id.jz_player);

        videoUrl = getIntent().getStringExtra("VIDEO_URL");

        // A static player setting, so it applies to every player in the process, not only this
        // one.
        JZVideoPlayer.SAVE_PROGRESS = false;
        jzPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        // Simulating a click on the start button begins playback as soon as the screen is created,
        // without waiting for the user.
        jzPlayer.startButton.performClick();
        jzPlayer.backButton.setVisibility(View.VISIBLE);
        jzPlayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back button closes the player, in fullscreen too.
                PlayerStandardActivity.this.finish();
                jzPlayer.release();
            }
        });
        jzPlayer.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In fullscreen the button exits through backPress and sets portrait as the
                // normal-window orientation. Otherwise it enters fullscreen and sets sensor
                // landscape as the fullscreen orientation. Both are static player settings.
                if (jzPlayer.currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                    PlayerStandardFullscreen.backPress();
                    JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    jzPlayer.startWindowFullscreen();
                    JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onPause) {
            // A static call that takes no player reference, so it acts on whatever player the
            // library currently tracks.
            PlayerStandardFullscreen.goOnPlayOnResume();
            onPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause = true;
        PlayerStandardFullscreen.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen the back key leaves fullscreen first. Otherwise the player is released
        // after the activity starts finishing.
        if (PlayerStandardFullscreen.backPress()) {
            return;
        }
        super.onBackPressed();
        jzPlayer.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player on every path that destroys the activity, including ones that never
        // go through the back key or the back button.
        jzPlayer.release();
    }
}
