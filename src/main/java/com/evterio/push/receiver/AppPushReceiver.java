/*
 * Receives JPush SDK events and, when the user opens a notification, passes that notification's
 * extras to HandleJumpUtils to choose where to navigate.
 */
package com.evterio.push.receiver;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.evterio.push.HandleJumpUtils;

public class AppPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        HandleJumpUtils.jump(context,message.notificationExtras);
    }
}
