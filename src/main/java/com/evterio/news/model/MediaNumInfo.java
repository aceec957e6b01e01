/*
 * Plain data holder for one media account in a list: String id, fan id, nickname, picture,
 * company, authentication and position, an int follower count and a follow marker, all set and
 * read through getters and setters that apply no checks.
 */
package com.evterio.news.model;

/**
 * A media account (融媒号) of a list: name, picture, followers and whether the user follows it.
 */
public class MediaNumInfo {

    private String _id;
    private String fansId;
    private String nickname;
    private String thumbnail;
    private String companyId;
    private String authenticate;
    /**
     * position is kept as text; nothing here converts it to a number or range-checks it.
     */
    private String position;
    /**
     * An int that reads 0 when never set and can hold at most Integer.MAX_VALUE; nothing here
     * changes it when isFollow changes.
     */
    private int volumeOfFollowed;
    /**
     * isFollow is a String rather than a boolean, so it holds whatever text is stored; nothing
     * here maps it to true or false.
     */
    private String isFollow;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getFansId() {
        return fansId;
    }

    public void setFansId(String fansId) {
        this.fansId = fansId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getAuthenticate() {
        return authenticate;
    }

    public void setAuthenticate(String authenticate) {
        this.authenticate = authenticate;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getVolumeOfFollowed() {
        return volumeOfFollowed;
    }

    public void setVolumeOfFollowed(int volumeOfFollowed) {
        this.volumeOfFollowed = volumeOfFollowed;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}
