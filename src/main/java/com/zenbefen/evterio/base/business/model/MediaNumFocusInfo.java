/*
 * Plain holder with no logic, in two groups: position and focus, which callers set, and then the
 * account's id, fansId, name, thumbnail, identity and follower count. Each accessor stores or
 * returns its field as is, and the strings stay null until set.
 */
package com.zenbefen.evterio.base.business.model;

/**
 * A media account as followed: name, picture, identity and followers.
 */
public class MediaNumFocusInfo {
    private int position;
    /**
     * false until set; nothing here links it to volumeOfFollowed, so flipping it does not change
     * the count.
     */
    private boolean focus;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }


    private String _id;
    private String fansId;
    private String colorfulCloudName;
    private String thumbnail;
    /**
     * An int code with no values defined in this class.
     */
    private int identity;
    private int volumeOfFollowed;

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

    public String getColorfulCloudName() {
        return colorfulCloudName;
    }

    public void setColorfulCloudName(String colorfulCloudName) {
        this.colorfulCloudName = colorfulCloudName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getVolumeOfFollowed() {
        return volumeOfFollowed;
    }

    public void setVolumeOfFollowed(int volumeOfFollowed) {
        this.volumeOfFollowed = volumeOfFollowed;
    }
}
