/*
 * Holds a user profile from WeChat or QQ login. Callers fill it through the setters and read it
 * back through the getters, with no checks or conversion between them. Because it is Serializable,
 * it can travel in an Intent extra or be stored through SPUtils.savaObject.
 */
package com.belnolio.comon.net;

import java.io.Serializable;

/**
 * 第三方（微信、QQ）授权得到的用户信息
 */
public class ThirdPartyLoginRequestBean implements Serializable {
    private String city;
    private String country;
    private String province;
    private String headImgUrl;
    private String nickName;
    /**
     * sex is a primitive int, so a bean whose setter was never called reports 0, while the String
     * fields stay null until set.
     */
    private int sex;
    private String openId;
    private String unionId;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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
}
