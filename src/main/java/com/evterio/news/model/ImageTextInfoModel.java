/*
 * Holds one message of a picture-and-text live. Plain String fields carry the author and text,
 * images holds picture addresses, and the nested LiveVideosBean carries a video address with its
 * cover; every getter returns what its setter stored.
 */
package com.evterio.news.model;

import java.util.List;

/**
 * A message of a picture-and-text live: text, pictures or a video.
 */
public class ImageTextInfoModel {

    private String picTextId;
    private String name;
    private String portrait;
    private String content;
    /**
     * ctime is stored as text; no time format is parsed or enforced here.
     */
    private String ctime;
    /**
     * Kept by reference: the setter stores the given list and the getter returns that same list,
     * so changes made through either are seen by this object; it stays null until set.
     */
    private List<String> images;
    /**
     * Null unless a video was set; nothing here makes text, images and video exclusive, so one
     * message may carry several of them.
     */
    private LiveVideosBean liveVideos;

    public String getPicTextId() {
        return picTextId;
    }

    public void setPicTextId(String picTextId) {
        this.picTextId = picTextId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public LiveVideosBean getLiveVideos() {
        return liveVideos;
    }

    public void setLiveVideos(LiveVideosBean liveVideos) {
        this.liveVideos = liveVideos;
    }

    /** The video of a message and its cover. */
    public static class LiveVideosBean {
        private String url;
        private String thumbUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }

}
