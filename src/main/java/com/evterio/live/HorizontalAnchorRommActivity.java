package com.evterio.live;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.evterio.live.model.LiveConfig;

/**
 * The anchor's room when the phone streams in landscape: the picture is turned by 90 degrees.
 */
public class HorizontalAnchorRommActivity extends VerticalAnchorRoomActivity {

    public static void startActivity(Context context, String roomId, String roomName, String streamUrl, LiveConfig liveConfig) {
        context.startActivity(intent(context, HorizontalAnchorRommActivity.class, roomId, roomName, streamUrl, liveConfig));
    }

    @Override
    protected void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.initView();
        mStreamer.setRotateDegrees(90);
    }
}
