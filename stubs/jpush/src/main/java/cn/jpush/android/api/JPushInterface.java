// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): only the calls app B makes.
// There is no push service here: the calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

/** Entry of the push SDK: start it and name this device (alias) for the server's pushes. */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
