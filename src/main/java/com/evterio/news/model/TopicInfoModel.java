/*
 * Holds one topic as received: twenty-one String fields for its names, owner, links, times, list
 * picture and person details, two floats for the cover's size, an int view count and a list of
 * SubSpecialBean sub-topics. Every getter returns what its setter stored, with no checks and no
 * derived values. TopicDetailsModel carries this class as its data.
 */
package com.evterio.news.model;

import java.util.List;

/**
 * A topic (special): its page, picture, owner and sub-topics.
 */
public class TopicInfoModel {

    private String _id;
    private String name;
    /**
     * companyId and companyName are set separately; nothing keeps them matching.
     */
    private String companyId;
    private String companyName;
    /**
     * cuserId, cuserName, userName and uuserName are four independent strings; setting one fills
     * none of the others.
     */
    private String cuserId;
    private String cuserName;
    private String userName;
    private String uuserName;
    private String thumbnailUrl;
    /**
     * Both sizes default to 0.0f, so a width-to-height ratio taken from a topic without them is
     * 0.0f / 0.0f, which is NaN in Java; with 750 and 375 set, the same ratio is 2.0.
     */
    private float thumbnailWidth;
    private float thumbnailHeight;
    /**
     * outerUrl, remark and describe are free text; no link format or length is checked.
     */
    private String outerUrl;
    private String remark;
    private String describe;
    private String specialType;
    private String roomName;
    /**
     * startTime and endTime are Strings, so nothing here checks their format or that the start
     * comes before the end.
     */
    private String startTime;
    private String endTime;
    /**
     * listImg is a separate picture address from thumbnailUrl; neither falls back to the other.
     */
    private String listImg;
    private String personHead;
    private String personName;
    private String personBiography;
    private String personDescription;
    /**
     * An int that reads 0 when unset; nothing here increments it.
     */
    private int viewCount;
    /**
     * Null until set and kept by reference; the getter returns the stored list, so edits made
     * through it change this topic.
     */
    private List<SubSpecialBean> subSpecial;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCuserId() {
        return cuserId;
    }

    public void setCuserId(String cuserId) {
        this.cuserId = cuserId;
    }

    public String getCuserName() {
        return cuserName;
    }

    public void setCuserName(String cuserName) {
        this.cuserName = cuserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUuserName() {
        return uuserName;
    }

    public void setUuserName(String uuserName) {
        this.uuserName = uuserName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public float getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(float thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public float getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(float thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public void setOuterUrl(String outerUrl) {
        this.outerUrl = outerUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getPersonHead() {
        return personHead;
    }

    public void setPersonHead(String personHead) {
        this.personHead = personHead;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonBiography() {
        return personBiography;
    }

    public void setPersonBiography(String personBiography) {
        this.personBiography = personBiography;
    }

    public String getPersonDescription() {
        return personDescription;
    }

    public void setPersonDescription(String personDescription) {
        this.personDescription = personDescription;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public List<SubSpecialBean> getSubSpecial() {
        return subSpecial;
    }

    public void setSubSpecial(List<SubSpecialBean> subSpecial) {
        this.subSpecial = subSpecial;
    }
}
