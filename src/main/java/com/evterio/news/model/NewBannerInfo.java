/*
 * Holds one banner picture: twenty-seven String fields and one boolean. Together they cover the
 * content shown, the places a tap can lead to, the live room's state, the topic owner's details
 * and an advert flag. Each field has a getter and setter that store and return it unchanged.
 * Nothing here ties which fields are filled to type or adv, so callers read only the fields their
 * case needs and find null in the rest.
 */
package com.evterio.news.model;

/**
 * One picture of a banner: what it shows and where a tap leads (article, live room, topic, link or advert).
 */
public class NewBannerInfo {

    /**
     * _id, docid and contentId are three separate identifiers; none is derived from another, so
     * each must be set on its own.
     */
    private String _id;
    private String docid;
    private String contentId;
    private String title;
    private String desc;
    private String thumbnail;
    /**
     * type and viewType are free text; no values are checked or listed here, so an unknown value
     * is stored as it is.
     */
    private String type;
    private String viewType;
    /**
     * src, srclink, h5url and outerUrl are four independent link strings; nothing here picks one
     * of them or checks that it is a valid address.
     */
    private String src;
    private String srclink;
    private String h5url;
    private String outerUrl;
    private String companyId;
    /**
     * cuserId, cuserName and userName are stored separately; setting one does not fill the others.
     */
    private String cuserId;
    private String cuserName;
    private String userName;
    private String roomName;
    /**
     * liveStatus, liveTemplate and startTime are Strings, so no status range or time format is
     * enforced.
     */
    private String liveStatus;
    private String liveTemplate;
    private String startTime;
    /**
     * isOpen is a String, not a boolean; getIsOpen returns the stored text, or null when it was
     * never set.
     */
    private String isOpen;
    private String specialType;
    /**
     * putid is spelled all lowercase, unlike putId in the picture module, so its accessors are
     * getPutid and setPutid.
     */
    private String putid;
    /**
     * The four person fields are plain text kept together; nothing requires them to be set as a
     * group.
     */
    private String personHead;
    private String personName;
    private String personBiography;
    private String personDescription;
    /**
     * False unless set; it is the only field that is not a String, so it alone reads a value
     * rather than null when a banner has no setting for it.
     */
    private boolean adv;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrclink() {
        return srclink;
    }

    public void setSrclink(String srclink) {
        this.srclink = srclink;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public void setOuterUrl(String outerUrl) {
        this.outerUrl = outerUrl;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTemplate() {
        return liveTemplate;
    }

    public void setLiveTemplate(String liveTemplate) {
        this.liveTemplate = liveTemplate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getPutid() {
        return putid;
    }

    public void setPutid(String putid) {
        this.putid = putid;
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

    public boolean isAdv() {
        return adv;
    }

    public void setAdv(boolean adv) {
        this.adv = adv;
    }
}
