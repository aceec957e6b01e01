package com.evterio.news.model;

/**
 * An advert (the splash advert and the list adverts): picture, title, link and the id it is logged under.
 */
public class CustomAdvModel {

    private String title;
    private String thumbnail;
    private String link;
    private String putId;
    private String putPlaceRouterId;
    private String type;
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPutId() {
        return putId;
    }

    public void setPutId(String putId) {
        this.putId = putId;
    }

    public String getPutPlaceRouterId() {
        return putPlaceRouterId;
    }

    public void setPutPlaceRouterId(String putPlaceRouterId) {
        this.putPlaceRouterId = putPlaceRouterId;
    }

    /** How the advert is put: a picture, or a video (videoUrl). */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
