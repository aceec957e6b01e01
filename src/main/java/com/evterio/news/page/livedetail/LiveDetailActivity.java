/*
 * Hosts a live broadcast detail screen in a single LiveDetailFragment and pauses and resumes its
 * video around the activity lifecycle. A shared ViewCountApi flag decides whether onPause pauses
 * playback. onResume restarts playback only if onPause actually paused it, which isPaused tracks,
 * and then sets the flag back to true. The JZVideoPlayer orientation statics are also switched
 * between pause and resume.
 */
package com.evterio.news.page.livedetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.evterio.news.R;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.business.ViewCountApi;

public class LiveDetailActivity extends AppCompatActivity {


    private static final String LIVE_ID = "LIVE_ID";
    private LiveDetailFragment liveDetailFragment;
    private boolean isPaused = false;

    /**
     * The live id travels as the LIVE_ID extra, which onCreate reads only when it has to build a
     * new fragment.
     */
    public static void launch(Context context, String liveId) {

        Intent intent = new Intent(context, LiveDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_ID, liveId);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusTitelColor();
        setContentView(R.layout.fehome_activity_live_detail_layout);
        // After a restore, the fragment manager has already recreated the fragment in
        // R.id.rootView, so it is looked up there instead of a second copy being added.
        if (savedInstanceState != null) {
            liveDetailFragment = (LiveDetailFragment) getSupportFragmentManager().findFragmentById(R.id.rootView);
        }
        if (liveDetailFragment == null) {
            liveDetailFragment = LiveDetailFragment.newInstance(getIntent().getExtras().getString(LIVE_ID));
            getSupportFragmentManager().beginTransaction().add(R.id.rootView, liveDetailFragment).commitAllowingStateLoss();
        }
    }

    private void setStatusTitelColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the flag was false at pause time, onPause did not pause and isPaused stayed false,
        // so nothing is restarted here; either way, the flag is reset to true below.
        if (ViewCountApi.getInstance().isPausePlay()) {
            if (isPaused) {
                isPaused = false;
                // With no current player, playback is restarted through the fragment; otherwise
                // the paused player continues.
                if (JZVideoPlayerManager.getCurrentJzvd() == null) {
                    liveDetailFragment.onResumePlay();
                } else {
                    //继续播放
                    JZVideoPlayer.goOnPlayOnResume();
                }
            }
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        ViewCountApi.getInstance().setPausePlay(true);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, and then the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        JumpUtils.isStartHomeActivity(this);
        super.onBackPressed();
        // Runs after super.onBackPressed, so any video is released as the activity finishes.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ViewCountApi.getInstance().isPausePlay()) {
            isPaused = true;
            JZVideoPlayer.goOnPlayOnPause();
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

    }

    /**
     * setToDefaults resets fields such as fontScale to 1, so every resource lookup here ignores
     * the system font scale.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

}
