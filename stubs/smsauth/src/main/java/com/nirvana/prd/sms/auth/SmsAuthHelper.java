// Stand-in for Aliyun SMS auth's com.nirvana.prd.sms.auth.SmsAuthHelper (vendor AAR): it keeps the
// token updater the app registers; no SMS is sent through the vendor here (the app sends its codes
// through its own server).
package com.nirvana.prd.sms.auth;

import android.content.Context;

public class SmsAuthHelper {
    private final Context context;
    private final String appId;
    private TokenUpdater tokenUpdater;

    public SmsAuthHelper(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void setTokenUpdater(TokenUpdater tokenUpdater) {
        this.tokenUpdater = tokenUpdater;
    }
}
