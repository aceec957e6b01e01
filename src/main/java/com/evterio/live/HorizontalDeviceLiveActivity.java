/*
 * Reuses the portrait device-live room but asks for landscape before the parent's setup runs.
 */
package com.evterio.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * The room while a streaming device pushes it in landscape.
 */
public class HorizontalDeviceLiveActivity extends VerticalDeviceLiveActivity {

    public static void startActivity(Context context, String roomId, String roomName, String streamUrl) {
        // The extras are stored under the keys roomId, roomName and streamUrl; a null argument is
        // stored as null.
        Intent intent = new Intent(context, HorizontalDeviceLiveActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("streamUrl", streamUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Set before super.initView so the parent's setup runs with landscape already requested.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.initView();
    }
}
