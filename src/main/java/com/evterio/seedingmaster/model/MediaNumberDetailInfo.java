/*
 * Carries three counters of a media account as longs with plain getters and setters: likes,
 * followers and content items. Counters never set read 0.
 */
package com.evterio.seedingmaster.model;

/**
 * A media account in detail: name, pictures and counters.
 */
public class MediaNumberDetailInfo {

    private long likeNum;
    private long volumeOfFollowed;
    private long contentNum;

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public long getVolumeOfFollowed() {
        return volumeOfFollowed;
    }

    public void setVolumeOfFollowed(long volumeOfFollowed) {
        this.volumeOfFollowed = volumeOfFollowed;
    }

    public long getContentNum() {
        return contentNum;
    }

    public void setContentNum(long contentNum) {
        this.contentNum = contentNum;
    }
}
