// Stand-in for the JPush SDK (cn.jpush.android.api.NotificationMessage): the opened notification.
package cn.jpush.android.api;

/** A push notification: its extras carry the app's JSON payload. */
public class NotificationMessage {
    public String notificationExtras;
}
