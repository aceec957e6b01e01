/*
 * Plain holder for one preview video of a live room: name, time, cover and video address as
 * Strings, plus a play flag.
 */
package com.evterio.news.model;

/**
 * A preview video of a live room.
 */
public class PreviewInfoModel {

    private String name;
    private String ctime;
    private String thumbURL;
    private String vh5url;
    /**
     * play is false until set and is not tied to any other field; setting it changes only this
     * object.
     */
    private boolean play;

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

    public String getThumbURL() {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    public String getVh5url() {
        return vh5url;
    }

    public void setVh5url(String vh5url) {
        this.vh5url = vh5url;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
