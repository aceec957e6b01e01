/*
 * Installs an APK once the system DownloadManager reports a finished download. A single receiver
 * is kept in a static field and registered on the application context, so it does not depend on
 * the calling screen's lifetime. registerBroadcast does nothing while a receiver is already
 * registered, and unregisterBroadcast clears the field so that a later register call works again.
 */
package com.zenbefen.evterio.base.utils.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Installs the new app version once its download ends: the home screen registers this while it
 * lives.
 */
public class DownloadApk {

    private static BroadcastReceiver receiver;

    public static void registerBroadcast(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager dm = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
                // A missing DownloadManager, or an id with no successfully downloaded file, gives
                // a null URI, and the broadcast is then ignored.
                Uri apk = dm == null ? null : dm.getUriForDownloadedFile(id);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is needed because ctx may not be an Activity, and the read grant
                    // lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ctx.startActivity(install);
                }
            }
        };
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static void unregisterBroadcast(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
