// Stand-in for the JPush SDK (cn.jpush.android.service.JCommonService): the service the app extends
// so the SDK can run in its process. Nothing binds to it here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's common service; no push connection is kept. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
