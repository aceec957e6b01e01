// Stand-in for JPush's OPPO channel plug-in (cn.jpush.android.thridpush.oppo.OPushManager): init only, no vendor channel.
package cn.jpush.android.thridpush.oppo;

import android.content.Context;

/** The OPPO push channel. */
public class OPushManager {
    public void init(Context context) {
    }
}
