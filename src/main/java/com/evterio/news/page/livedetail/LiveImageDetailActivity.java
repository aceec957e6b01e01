/*
 * Hosts a live image detail screen in a LiveImageDetailFragment. Unlike LiveDetailActivity, it
 * keeps no pause state: onPause releases all videos outright, so nothing resumes on return, and
 * onResume only sets the JZVideoPlayer orientation statics.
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

import com.evterio.news.R;
import com.evterio.news.utils.JumpUtils;

public class LiveImageDetailActivity extends AppCompatActivity {


    private static final String LIVE_ID = "LIVE_ID";
    private LiveImageDetailFragment liveDetailFragment;

    public static void launch(Context context, String liveId) {

        Intent intent = new Intent(context, LiveImageDetailActivity.class);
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
        // A new fragment is added only on first creation; on restore, the fragment manager brings
        // back the existing one in R.id.rootView.
        if (savedInstanceState == null) {
            liveDetailFragment = LiveImageDetailFragment.newInstance(getIntent().getExtras().getString(LIVE_ID));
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

        // Full-screen playback uses fixed landscape while this screen is in front; onPause
        // switches it to sensor landscape.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        JumpUtils.isStartHomeActivity(this);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Resetting the configuration to defaults, such as a fontScale of 1, makes this screen's
     * resources ignore the system font scale.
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
