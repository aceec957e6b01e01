// Stand-in for JPush's vivo channel plug-in (cn.jpush.android.thirdpush.vivo.VivoPushManager): init only, no vendor channel.
package cn.jpush.android.thirdpush.vivo;

import android.content.Context;

/** The vivo push channel. */
public class VivoPushManager {
    public void init(Context context) {
    }
}
