// Stand-in for Aliyun SMS auth's com.nirvana.prd.sms.auth.Tokens (vendor AAR): the STS token set
// the app fills in from its server's answer.
package com.nirvana.prd.sms.auth;

public class Tokens {
    private String bizToken;
    private String stsToken;
    private String accessKeyId;
    private String accessKeySecret;
    private long expiredTimeMills;

    public String getBizToken() {
        return bizToken;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public String getStsToken() {
        return stsToken;
    }

    public void setStsToken(String stsToken) {
        this.stsToken = stsToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public long getExpiredTimeMills() {
        return expiredTimeMills;
    }

    public void setExpiredTimeMills(long expiredTimeMills) {
        this.expiredTimeMills = expiredTimeMills;
    }
}
