// Stand-in for UMeng share (com.umeng.socialize.UMShareAPI): no platform login here, so a login
// is reported cancelled, on the main thread after the call returns (as the platform's screen would answer).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Third-party login and the answer of the platform's screen. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(platform, 0));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
