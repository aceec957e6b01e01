// Stand-in for Aliyun SMS auth's com.nirvana.prd.sms.auth.TokenUpdater (vendor AAR): the app hands
// the SDK fresh STS tokens through it.
package com.nirvana.prd.sms.auth;

public interface TokenUpdater {
    Tokens updateToken();
}
