// Stand-in for VasDolly (com.tencent.vasdolly.helper.ChannelReaderUtil): reads the channel name
// packed into the APK. APKs built here carry none, so there is no channel (null).
package com.tencent.vasdolly.helper;

import android.content.Context;

/** The APK's channel. */
public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return null;
    }
}
