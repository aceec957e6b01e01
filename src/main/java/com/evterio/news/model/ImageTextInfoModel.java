package com.evterio.news.model;

/**
 * A message of a picture-and-text live.
 */
public class ImageTextInfoModel {

    private String portrait;
    private String name;
    private String ctime;
    private String content;
    private List<String> images;
    private String liveVideos;
    private String picTextId;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getLiveVideos() {
        return liveVideos;
    }

    public void setLiveVideos(String liveVideos) {
        this.liveVideos = liveVideos;
    }

    public String getPicTextId() {
        return picTextId;
    }

    public void setPicTextId(String picTextId) {
        this.picTextId = picTextId;
    }
}
