// Stand-in for Tencent ASR's com.tencent.aai.auth.LocalCredentialProvider (vendor repo only): holds the
// secret key the client would sign with.
package com.tencent.aai.auth;

public class LocalCredentialProvider {
    private final String secretKey;

    public LocalCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }
}
