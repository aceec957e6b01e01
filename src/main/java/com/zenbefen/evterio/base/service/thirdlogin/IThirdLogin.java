/*
 * Declares third-party login through an Activity and an IShare.Platform. A single listener is told
 * of the start, of completion with a JSON string, of an error, or of a cancel.
 */
package com.zenbefen.evterio.base.service.thirdlogin;

import android.app.Activity;

import com.zenbefen.evterio.base.service.share.IShare;

public interface IThirdLogin {
    void login(Activity activity, IShare.Platform platform);
    void addLoginListener(ILoginListener listener);
    void removeLoginListener();
    public interface ILoginListener{
        void start();
        void onComplete(String json);
        void error(String msg);
        void onCancel();
    }
}
