// Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (vendor
// AAR): one-key login needs a carrier SIM, which this host does not have, so the environment
// check and every token request fail with the SDK's "environment unavailable" answer.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static final String ENV_UNAVAILABLE = "{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}";

    private static PhoneNumberAuthHelper sInstance;

    private TokenResultListener mListener;
    /** The authorization page's set-up; the page would show it, but it never opens here. */
    private final List<AuthRegisterXmlConfig> mXmlConfigs = new ArrayList<>();
    private AuthUIConfig mUIConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public void checkEnvAvailable(int serviceType) {
        if (mListener != null) {
            mListener.onTokenFailed(ENV_UNAVAILABLE);
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (mListener != null) {
            mListener.onTokenFailed(ENV_UNAVAILABLE);
        }
    }

    public boolean queryCheckBoxIsChecked() {
        return false;
    }

    public void quitLoginPage() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        mXmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        mXmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }
}
