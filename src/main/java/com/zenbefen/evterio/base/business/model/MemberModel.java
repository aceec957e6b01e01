/*
 * Plain holder of four strings with one-line accessors and no checks.
 */
package com.zenbefen.evterio.base.business.model;

/**
 * A member of a circle.
 */
public class MemberModel {

    private String memberId;
    private String nickName;
    private String thumbnail;
    /**
     * A String rather than a boolean, so callers compare its text themselves; it is null until
     * set.
     */
    private String isManager;

    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getIsManager() { return isManager; }
    public void setIsManager(String isManager) { this.isManager = isManager; }
}
