// Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.TokenResultListener (vendor AAR):
// the answer of an environment check or a token request, as the SDK's JSON text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
