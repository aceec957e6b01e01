/*
 * Hosts the master detail fragment and adjusts the shared JZVideoPlayer orientation settings while
 * this screen is visible. launch packs the id, label type and name into extras under the keys that
 * onCreate reads back, and onCreate passes them to MasterDetailFragment.newInstance.
 */
package com.evterio.seedingmaster.page.masterdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.jzvd.JZVideoPlayer;

import com.evterio.seedingmaster.R;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * 达人详情页。某达人发布的笔记列表页。
 */
public class MasterDetailActivity extends BaseActivity {

    public static void launch(Context context, String id, int labelType, String name) {
        Intent intent = new Intent(context, MasterDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LABEL_INFO", id);
        bundle.putInt("LABEL_TYPE", labelType);
        bundle.putString("NAME_PINYIN", name);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sm_activity_masterdetail_layout);
        // Expects the extras written by launch, so the activity must be started through it.
        String id = getIntent().getExtras().getString("LABEL_INFO");
        int labelType = getIntent().getExtras().getInt("LABEL_TYPE");
        String name = getIntent().getExtras().getString("NAME_PINYIN");
        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            MasterDetailFragment fragment = MasterDetailFragment.newInstance(id, labelType, name);
            getSupportFragmentManager().beginTransaction().add(R.id.contentContainer, fragment).commitAllowingStateLoss();
        }
    }


    @Override
    protected boolean showStatusBarPlaceView() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These static fields are global to the player library. They are set on every resume and
        // changed back in onPause, so fullscreen playback stays portrait only while this screen is
        // in front.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }



    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back, for example leaving fullscreen, and the
        // activity closes only when the player declines.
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
