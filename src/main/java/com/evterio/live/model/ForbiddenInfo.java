/*
 * Holds one muted viewer's id, nickname and avatar URL as plain fields with getters and setters;
 * it is the element type of ForbiddenResult.Page's results list.
 */
package com.evterio.live.model;

/**
 * A viewer the anchor has muted in a room.
 */
public class ForbiddenInfo {

    /**
     * The id that marks which viewer is muted.
     */
    private String fansId;
    private String nickName;
    private String headUrl;

    public String getFansId() {
        return fansId;
    }

    public void setFansId(String fansId) {
        this.fansId = fansId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
