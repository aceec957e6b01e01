/*
 * Plain data holder for one picture module: five String fields, each read and written only through
 * its own getter and setter, with no checks, defaults or links between them, so any field not set
 * stays null.
 */
package com.evterio.news.model;

/**
 * A single picture module: the picture, its link, and the advert that may stand in its place.
 */
public class CustomPicModel {

    private String imgUrl;
    private String imgLink;
    /**
     * advLink and advThumbnail sit beside imgUrl and imgLink, and nothing here picks between the
     * two pairs, so callers decide which one is shown.
     */
    private String advLink;
    private String advThumbnail;
    private String putId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public String getAdvLink() {
        return advLink;
    }

    public void setAdvLink(String advLink) {
        this.advLink = advLink;
    }

    public String getAdvThumbnail() {
        return advThumbnail;
    }

    public void setAdvThumbnail(String advThumbnail) {
        this.advThumbnail = advThumbnail;
    }

    public String getPutId() {
        return putId;
    }

    public void setPutId(String putId) {
        this.putId = putId;
    }
}
