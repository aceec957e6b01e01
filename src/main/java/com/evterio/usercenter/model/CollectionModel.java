/*
 * Plain data holder for one collected or browsed entry. It has a getter and setter per field and
 * no logic of its own.
 */
package com.evterio.usercenter.model;

/**
 * A collected or browsed item of the user's lists.
 */
public class CollectionModel {

    /**
     * The followed item's name and id are both plain strings, and nothing here checks that they
     * are set.
     */
    private String beFollowedName;
    private String thumbnail;
    private String author;
    /**
     * ctime and type are kept as raw strings, so any parsing or formatting is left to whoever
     * reads them.
     */
    private String ctime;
    private String type;
    private String beFollowedId;

    public String getBeFollowedName() {
        return beFollowedName;
    }

    public void setBeFollowedName(String beFollowedName) {
        this.beFollowedName = beFollowedName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBeFollowedId() {
        return beFollowedId;
    }

    public void setBeFollowedId(String beFollowedId) {
        this.beFollowedId = beFollowedId;
    }
}
