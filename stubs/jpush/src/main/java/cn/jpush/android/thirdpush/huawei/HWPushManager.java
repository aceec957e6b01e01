// Stand-in for JPush's Huawei channel plug-in (cn.jpush.android.thirdpush.huawei.HWPushManager): init only, no vendor channel.
package cn.jpush.android.thirdpush.huawei;

import android.content.Context;

/** The Huawei push channel. */
public class HWPushManager {
    public void init(Context context) {
    }
}
