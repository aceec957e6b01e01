/*
 * Removes the audio notification by its fixed id, and does nothing while no app context is
 * available.
 */
package com.zenbefen.evterio.base.musicplay;

import android.app.NotificationManager;
import android.content.Context;

import com.zenbefen.evterio.base.RippleApi;

/**
 * The notification of the audio that plays; cancel() takes it away.
 */
public class Notifier {

    /**
     * Only a notification posted under this id is cancelled; any others stay.
     */
    static final int NOTIFICATION_ID = 0x111;

    public static void cancel() {
        Context context = RippleApi.getInstance().getContext();
        if (context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }
}
