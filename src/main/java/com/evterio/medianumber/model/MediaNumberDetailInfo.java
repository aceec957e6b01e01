/*
 * Plain bean for a media account. MediaNumberDetailApi.queryDetail fills it with fastjson from the
 * data object of its answer, and a listener receives it. Each field has only a getter and a
 * setter, with nothing checked or derived. Keys missing from the answer leave strings null and
 * counts 0.
 */
package com.evterio.medianumber.model;

/**
 * A media account (融媒号) as its profile page shows it: name, pictures, description, counts.
 */
public class MediaNumberDetailInfo {

    /**
     * The underscore is kept in get_id and set_id, so the bean property is named _id, the same as
     * the _id key that MediaNumberDetailApi sends.
     */
    private String _id;
    private String fansId;
    private String colorfulCloudName;
    private String thumbnail;
    private String colorfulCloudBackGround;
    private String backImgLinkUrl;
    private String userDesc;
    /**
     * companyId and companyid are two separate fields, each with its own getter and setter.
     */
    private String companyId;
    private String companyid;
    private int identity;
    /**
     * contentNum, likeNum and volumeOfAttention are longs; volumeOfFollowed is an int.
     */
    private long contentNum;
    private long likeNum;
    private int volumeOfFollowed;
    private long volumeOfAttention;

    public String get_id() { return _id; }
    public void set_id(String _id) { this._id = _id; }
    public String getFansId() { return fansId; }
    public void setFansId(String fansId) { this.fansId = fansId; }
    public String getColorfulCloudName() { return colorfulCloudName; }
    public void setColorfulCloudName(String colorfulCloudName) { this.colorfulCloudName = colorfulCloudName; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getColorfulCloudBackGround() { return colorfulCloudBackGround; }
    public void setColorfulCloudBackGround(String colorfulCloudBackGround) { this.colorfulCloudBackGround = colorfulCloudBackGround; }
    public String getBackImgLinkUrl() { return backImgLinkUrl; }
    public void setBackImgLinkUrl(String backImgLinkUrl) { this.backImgLinkUrl = backImgLinkUrl; }
    public String getUserDesc() { return userDesc; }
    public void setUserDesc(String userDesc) { this.userDesc = userDesc; }
    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
    public String getCompanyid() { return companyid; }
    public void setCompanyid(String companyid) { this.companyid = companyid; }
    public int getIdentity() { return identity; }
    public void setIdentity(int identity) { this.identity = identity; }
    public long getContentNum() { return contentNum; }
    public void setContentNum(long contentNum) { this.contentNum = contentNum; }
    public long getLikeNum() { return likeNum; }
    public void setLikeNum(long likeNum) { this.likeNum = likeNum; }
    public int getVolumeOfFollowed() { return volumeOfFollowed; }
    public void setVolumeOfFollowed(int volumeOfFollowed) { this.volumeOfFollowed = volumeOfFollowed; }
    public long getVolumeOfAttention() { return volumeOfAttention; }
    public void setVolumeOfAttention(long volumeOfAttention) { this.volumeOfAttention = volumeOfAttention; }
}
