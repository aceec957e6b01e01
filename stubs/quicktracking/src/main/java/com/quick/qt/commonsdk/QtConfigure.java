// Stand-in for QuickTracking's com.quick.qt.commonsdk.QtConfigure (com.lydaas.qtsdk is not
// served): the SDK set-up calls; nothing is sent anywhere.
package com.quick.qt.commonsdk;

import android.content.Context;

public final class QtConfigure {
    private QtConfigure() {
    }

    public static void resetStorePath() {
    }

    public static void setCustomDomain(String primaryDomain, String standbyDomain) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /** No device id is issued by this stand-in. */
    public static String getUMIDString(Context context) {
        return "";
    }
}
