/*
 * Hosts a UgcCommonFragment built from the WORD_TYPE extra. While resumed, it sets both JZ player
 * orientations to portrait. onPause releases all videos and sets fullscreen back to landscape, so
 * the static orientation fields hold portrait only while this screen is in front. Back first lets
 * the player handle it.
 */
package com.evterio.ugc;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.jzvd.JZVideoPlayer;

import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class UgcCommonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_activity_commonugc_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // wordType stays "" without extras, but becomes null when extras exist without a WORD_TYPE
        // key.
        String wordType = "";
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            wordType = extras.getString("WORD_TYPE");
        }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one. Adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, UgcCommonFragment.newInstance(wordType, "")).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onBackPressed() {
        // When backPress() returns true the player has consumed the press, so the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

}
