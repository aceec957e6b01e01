/*
 * Plain bean of one follower: thumbnail, user name and ctime, all strings that read null until
 * set.
 */
package com.evterio.usercenter.bean;

/**
 * A follower of the user.
 */
public class MyFansInfo {

    private String thumbnail;
    private String userName;
    private String ctime;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
