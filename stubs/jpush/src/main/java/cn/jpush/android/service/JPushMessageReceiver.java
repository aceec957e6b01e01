// Stand-in for the JPush SDK (cn.jpush.android.service.JPushMessageReceiver).
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/** Receives the SDK's push events; the app overrides what it handles. */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    /** The notification to show for a message; null lets the SDK build its own. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }
}
