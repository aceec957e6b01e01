/*
 * Hosts the user media-number detail fragment. launch puts two ids into the intent as extras, and
 * onCreate reads them back and adds the fragment under R.id.container. A back press, including one
 * raised by a BackEvent, first goes to JZVideoPlayer, which can consume it. All video players are
 * released whenever the activity pauses.
 */
package com.evterio.medianumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jzvd.JZVideoPlayer;

import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.event.BackEvent;
import com.zenbefen.evterio.base.ui.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class UserMediaNumberDetailActivity extends BaseActivity {

    /**
     * The same key strings that ShortVideoView puts into its bundle when the header image is
     * tapped.
     */
    private static final String MEDIA_NUM_ID = "MEDIA_NUM_ID";
    private static final String FANS_ID = "FANS_ID";

    public static void launch(Context context, String mediaNumId, String fansId) {
        Intent intent = new Intent(context, UserMediaNumberDetailActivity.class);
        intent.putExtra(MEDIA_NUM_ID, mediaNumId);
        intent.putExtra(FANS_ID, fansId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mn_activity_topic_detail_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(UserMediaNumberDetailActivity.this));
        String mediaNumberId = getIntent().getStringExtra(MEDIA_NUM_ID);
        String fansId = getIntent().getStringExtra(FANS_ID);
        // The fragment is added only on first creation; on recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, UserMediaNumberDetailFragment.newInstance(mediaNumberId, fansId))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the press, for example by leaving full screen, the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A BackEvent goes through onBackPressed, so the player gets the first chance to handle it.
     */
    @Subscribe
    public void backIconClick(BackEvent event) {
        onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

}
