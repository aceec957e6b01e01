// Stand-in for JPush's Xiaomi channel plug-in (cn.jpush.android.thirdpush.xiaomi.XMPushManager): init only, no vendor channel.
package cn.jpush.android.thirdpush.xiaomi;

import android.content.Context;

/** The Xiaomi push channel. */
public class XMPushManager {
    public void init(Context context) {
    }
}
