/*
 * A plain bean for the logged-in user's profile, with one getter and one setter per field and no
 * other logic. GlobalNetDataHolder keeps one instance, saves it as JSON text through JsonUtil and
 * parses it back in init. The only field that code reads is userId, through
 * GlobalNetDataHolder.getUserId.
 */
package com.priredex.network.net.bean;

import java.io.Serializable;

/**
 * 用户信息（/user/info 的 data）
 */
public class UserInfoBean implements Serializable {
    /**
     * The class is Serializable but declares no serialVersionUID, so adding or removing a field
     * changes the computed one. An object serialized with Java serialization before such a change
     * then no longer reads back. The JSON text kept by GlobalNetDataHolder is a separate form.
     */
    private String userId;
    private String name;
    private String nickname;
    private String mobile;
    private String avatar;
    /**
     * isVip and memberLevel are ints, so a user built without them reads 0 rather than null.
     */
    private int isVip;
    private int memberLevel;
    private String vipDeadTime;
    /**
     * experience, nextExperience and the counts below are held as text. Compare them only after
     * parsing to numbers, because as strings "9" sorts after "10".
     */
    private String experience;
    private String nextExperience;
    private String publishedCount;
    private String likeCount;
    private String followingCount;
    private String followerCount;
    private String levelIcon;
    private String userAccount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getVipDeadTime() {
        return vipDeadTime;
    }

    public void setVipDeadTime(String vipDeadTime) {
        this.vipDeadTime = vipDeadTime;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getNextExperience() {
        return nextExperience;
    }

    public void setNextExperience(String nextExperience) {
        this.nextExperience = nextExperience;
    }

    public String getPublishedCount() {
        return publishedCount;
    }

    public void setPublishedCount(String publishedCount) {
        this.publishedCount = publishedCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(String followingCount) {
        this.followingCount = followingCount;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
