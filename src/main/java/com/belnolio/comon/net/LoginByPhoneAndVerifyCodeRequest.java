/*
 * Mutable login request that holds one flat set of fields for every login method. Nothing in the
 * class ties fields to a login type or checks them, so the caller fills only the fields its method
 * needs. Because it is Serializable, the whole object can be put in an Intent or Bundle.
 */
package com.belnolio.comon.net;

import java.io.Serializable;

/**
 * 登录请求：手机号 + 验证码 / 密码，或第三方登录（loginType 区分）
 */
public class LoginByPhoneAndVerifyCodeRequest implements Serializable {
    private String phone;
    private String verifyCode;
    private String password;
    private String verifyNo;
    /**
     * Defaults to 0 when never set, so a caller that skips setLoginType sends type 0.
     */
    private int loginType;
    /**
     * String fields that are never set, such as this one, stay null rather than empty.
     */
    private String accessToken;
    /**
     * Also defaults to 0; the class gives its values no meaning.
     */
    private int gender;
    private String openId;
    private String unionId;
    private String nickname;
    private String avatar;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerifyNo() {
        return verifyNo;
    }

    public void setVerifyNo(String verifyNo) {
        this.verifyNo = verifyNo;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
